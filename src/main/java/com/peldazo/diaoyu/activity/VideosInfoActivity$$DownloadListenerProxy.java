/*
 * Forwards Aria's running, complete and fail callbacks for download tasks to the
 * VideosInfoActivity given to setListener. Each callback dereferences that activity, so
 * setListener must run before any task event.
 */
package com.peldazo.diaoyu.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class VideosInfoActivity$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private VideosInfoActivity activity;

  @Override public void onTaskRunning(DownloadTask task) {
    activity.running(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    activity.taskComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    activity.taskFail(task, e);
  }

  @Override public void setListener(Object obj) {
    this.activity = (VideosInfoActivity) obj;
  }
}
