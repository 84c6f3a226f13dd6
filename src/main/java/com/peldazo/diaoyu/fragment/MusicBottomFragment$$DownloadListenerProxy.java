/*
 * Forwards Aria's download callbacks for running, complete and failed tasks to the matching
 * MusicBottomFragment methods. setListener must supply the fragment before any callback arrives,
 * or the calls hit a null field.
 */
package com.peldazo.diaoyu.fragment;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class MusicBottomFragment$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private MusicBottomFragment fragment;

  @Override public void onTaskRunning(DownloadTask task) {
    fragment.running(task);

  }

  @Override public void onTaskComplete(DownloadTask task) {
    fragment.taskComplete(task);

  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    fragment.taskFail(task, e);

  }

  @Override public void setListener(Object obj) {
    fragment = (MusicBottomFragment) obj;
  }

  }
