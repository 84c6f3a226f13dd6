/*
 * Relays Aria download callbacks to a DynamicFragment. setListener stores the fragment, and the
 * running, complete and failure callbacks pass each task to its running, taskComplete and taskFail
 * methods, so setListener has to be called before any callback arrives.
 */
package com.peldazo.diaoyu.fragment;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class DynamicFragment$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private DynamicFragment obj;

  @Override
  public void onTaskRunning(DownloadTask target) {
    obj.running(target);
  }

  @Override
  public void onTaskComplete(DownloadTask target) {
    obj.taskComplete(target);
  }

  @Override
  public void onTaskFail(DownloadTask target, Exception e) {
    obj.taskFail(target, e);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (DynamicFragment)obj;
  }
}
