/*
 * Forwards Aria download callbacks for running, complete and fail to the matching SeVideoFragment
 * methods. The fragment reference is set only through setListener, which casts its argument, so
 * any callback before that reaches a null field.
 */
package com.peldazo.diaoyu.fragment;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class SeVideoFragment$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {

  private SeVideoFragment fragment;

  @Override
  public void onTaskRunning(DownloadTask downloadTask) {

    fragment.running(downloadTask);
  }

  @Override
  public void onTaskComplete(DownloadTask downloadTask) {

    fragment.taskComplete(downloadTask);
  }

  @Override
  public void onTaskFail(DownloadTask downloadTask, Exception e) {

    fragment.taskFail(downloadTask, e);
  }

  @Override
  public void setListener(Object obj) {

    fragment = (SeVideoFragment) obj;
  }
}
