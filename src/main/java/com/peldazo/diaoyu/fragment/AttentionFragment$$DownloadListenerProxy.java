/*
 * Relays download task progress, completion and failure callbacks to a bound AttentionFragment's
 * handlers; setListener must run first, since obj starts null.
 */
package com.peldazo.diaoyu.fragment;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class AttentionFragment$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private AttentionFragment obj;

  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task, e);
  }

  public void setListener(Object proxy) {
// Throws ClassCastException unless proxy is an AttentionFragment.
this.obj = (AttentionFragment) proxy;
}
}
