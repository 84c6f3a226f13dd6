// Stand-in for com.arialyy.aria.core.scheduler.AbsSchedulerListener (Aria core, not served in a
// fitting version): what a generated $$DownloadListenerProxy receives for one task.
package com.arialyy.aria.core.scheduler;

public abstract class AbsSchedulerListener<T> {
    public void onTaskRunning(T task) {
    }

    public void onTaskComplete(T task) {
    }

    public void onTaskFail(T task, Exception e) {
    }

    /** Hands the proxy the object whose annotated methods it calls. */
    public abstract void setListener(Object obj);
}
