// Stand-in for com.arialyy.aria.core.Aria (Aria core, not served in a fitting version):
// Aria.download(obj).register() makes obj receive its downloads' events through its generated
// <class>$$DownloadListenerProxy; Aria.download(obj).load(url).setFilePath(path).start() downloads
// the URL over HTTP (okhttp) on a worker thread, reporting running/complete/fail on the main thread.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.Collections;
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

    /** A fresh proxy bound to obj, or null when obj is not registered. */
    @SuppressWarnings("unchecked")
    public static AbsSchedulerListener<Object> proxyFor(Object obj) {
        if (obj == null || !REGISTERED.contains(obj)) return null;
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
