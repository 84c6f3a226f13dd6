/*
 * Forwards Aria download callbacks to an RVideosFragment: setListener stores the fragment, then
 * the running, complete and fail callbacks call its running, taskComplete and taskFail.
 */
package com.peldazo.diaoyu.fragment;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class RVideosFragment$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private RVideosFragment obj;

  @Override
  public void onTaskRunning(DownloadTask task) {
      // Each callback dereferences obj, so setListener must have run first.
      obj.running(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
      obj.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
      obj.taskFail(task, e);
  }

  @Override
  public void setListener(Object target) {
      this.obj = ((RVideosFragment) target);
  }
}
