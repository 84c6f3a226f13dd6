/*
 * Forwards Aria download task events (running, complete, failed) to the matching VideoInfoActivity
 * methods; setListener must run first, or each callback throws on the null obj.
 */
package com.peldazo.diaoyu.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class VideoInfoActivity$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
    private VideoInfoActivity obj;

    @Override public void onTaskRunning(DownloadTask task) {

        obj.running(task);
    }

    @Override public void onTaskComplete(DownloadTask task) {

        obj.taskComplete(task);
    }

    @Override public void onTaskFail(DownloadTask task, Exception e) {

        obj.taskFail(task,e);
    }

    @Override public void setListener(Object obj) {
            this.obj= (VideoInfoActivity)obj;
    }
}
