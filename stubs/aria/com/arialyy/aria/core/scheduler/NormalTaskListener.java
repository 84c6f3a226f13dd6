// Stand-in for com.arialyy.aria.core.scheduler.NormalTaskListener (Aria core, not served in a
// fitting version): the base of the generated $$DownloadListenerProxy classes for single tasks.
package com.arialyy.aria.core.scheduler;

public abstract class NormalTaskListener<T> extends AbsSchedulerListener<T> {
}
