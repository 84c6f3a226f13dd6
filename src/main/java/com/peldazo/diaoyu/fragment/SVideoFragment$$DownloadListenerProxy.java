/*
 * Forwards Aria download running, completion and failure callbacks to an SVideoFragment.
 * setListener must be called first to store the fragment, because every callback dereferences it.
 */
package com.peldazo.diaoyu.fragment;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class SVideoFragment$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private SVideoFragment obj;

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task, e);
  }

  @Override public void setListener(Object tempObj) {
    this.obj = (SVideoFragment) tempObj;
  }
}
