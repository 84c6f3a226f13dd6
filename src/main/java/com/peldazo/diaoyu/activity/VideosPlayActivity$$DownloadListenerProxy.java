/*
 * Forwards Aria's running, complete and fail callbacks to the matching methods of a
 * VideosPlayActivity. setListener must store the activity before any callback arrives, or the
 * forwarding calls hit a null field.
 */
package com.peldazo.diaoyu.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class VideosPlayActivity$$DownloadListenerProxy
    extends NormalTaskListener<DownloadTask> {
  private VideosPlayActivity activity;

  @Override public void onTaskRunning(DownloadTask task) {
    activity.running(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    activity.taskComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    activity.taskFail(task,e);
  }

  @Override public void setListener(Object target) {
    activity = (VideosPlayActivity) target;
  }
}
