/*
 * Forwards Aria's download callbacks for running, completed and failed tasks to the matching
 * FriendFragment methods. setListener must supply the fragment before any callback fires, since
 * obj starts null and every forward dereferences it.
 */
package com.peldazo.diaoyu.fragment;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

/**
 * Download Listener Proxy
 */
public final class FriendFragment$$DownloadListenerProxy
    extends NormalTaskListener<DownloadTask> {

  private FriendFragment obj;

  @Override public void onTaskRunning(DownloadTask t) {
    this.obj.running(t);
  }

  @Override public void onTaskComplete(DownloadTask t) {
    this.obj.taskComplete(t);
  }

  @Override public void onTaskFail(DownloadTask t, Exception e) {
    this.obj.taskFail(t,e);
  }


  @Override public void setListener(Object obj) {
    this.obj = (FriendFragment) obj;
  }

}
