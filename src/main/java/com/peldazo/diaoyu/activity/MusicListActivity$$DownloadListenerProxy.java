/*
 * Relays Aria download events for MusicListActivity: running, complete and fail callbacks go to
 * the activity's running, taskComplete and taskFail methods.
 */
package com.peldazo.diaoyu.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class MusicListActivity$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private MusicListActivity obj;

  public final void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  public final void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  public final void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task,e);
  }

  /**
   * Must be called with the activity before any event arrives, because each callback dereferences
   * obj.
   */
  public void setListener(Object obj) {
    this.obj=(MusicListActivity) obj;
  }
}
