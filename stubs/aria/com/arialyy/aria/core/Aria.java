// Stand-in for com.arialyy.aria.core.Aria (Aria core, not served in a fitting version):
// Aria.download(obj).register() makes obj receive the download events through its generated
// <class>$$DownloadListenerProxy (as Aria's scheduler, every registered object hears every task,
// whichever object started it); Aria.download(obj).load(url).setFilePath(path).start() downloads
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

    /** One listener telling the proxies of all registered objects, or null when none is registered. */
    public static AbsSchedulerListener<Object> proxyFor(Object starter) {
        final List<AbsSchedulerListener<Object>> all = new ArrayList<>();
        synchronized (REGISTERED) {
            for (Object obj : REGISTERED) {
                AbsSchedulerListener<Object> proxy = proxy(obj);
                if (proxy != null) all.add(proxy);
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

    /** A fresh proxy bound to obj. */
    @SuppressWarnings("unchecked")
    private static AbsSchedulerListener<Object> proxy(Object obj) {
        try {
            AbsSchedulerListener<Object> proxy = (AbsSchedulerListener<Object>)
                    listenerFor(obj.getClass()).getDeclaredConstructor().newInstance();
            proxy.setListener(obj);
            return proxy;
        } catch (ReflectiveOperationException e) {
            return null;
        }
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
