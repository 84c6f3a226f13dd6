// Stand-in for com.arialyy.aria.core.Aria (Aria core, not served in a fitting version):
// Aria.download(obj).register() makes obj receive download events through its generated
// <class>$$DownloadListenerProxy (every registered object hears of every task, whichever object
// started it); Aria.download(obj).load(url).setFilePath(path).start() downloads
// the URL over HTTP (okhttp) on a worker thread, reporting running/complete/fail on the main thread.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class Aria {
    private static final Set<Object> REGISTERED = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }

    public static void register(Object obj) {
        if (listenerFor(obj.getClass()) != null) REGISTERED.add(obj);
    }

    public static void unRegister(Object obj) {
        REGISTERED.remove(obj);
    }

    /**
     * What a task reports to: every registered object, through a fresh proxy each (as Aria tells
     * all registered receivers about a task, whoever started it); null when none is registered.
     */
    @SuppressWarnings("unchecked")
    public static AbsSchedulerListener<Object> proxies() {
        final List<AbsSchedulerListener<Object>> all = new ArrayList<>();
        synchronized (REGISTERED) {
            for (Object obj : REGISTERED) {
                try {
                    AbsSchedulerListener<Object> proxy = (AbsSchedulerListener<Object>)
                            listenerFor(obj.getClass()).getDeclaredConstructor().newInstance();
                    proxy.setListener(obj);
                    all.add(proxy);
                } catch (ReflectiveOperationException ignored) {
                    // not a receiver
                }
            }
        }
        if (all.isEmpty()) return null;
        return new AbsSchedulerListener<Object>() {
            @Override
            public void onTaskRunning(Object task) {
                for (AbsSchedulerListener<Object> l : all) l.onTaskRunning(task);
            }

            @Override
            public void onTaskComplete(Object task) {
                for (AbsSchedulerListener<Object> l : all) l.onTaskComplete(task);
            }

            @Override
            public void onTaskFail(Object task, Exception e) {
                for (AbsSchedulerListener<Object> l : all) l.onTaskFail(task, e);
            }

            @Override
            public void setListener(Object obj) {
            }
        };
    }

    private static Class<?> listenerFor(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return Class.forName(c.getName() + "$$DownloadListenerProxy", false, c.getClassLoader());
            } catch (ClassNotFoundException ignored) {
                // try the superclass
            }
        }
        return null;
    }
}
