/*
 * Wraps EventBus's default instance so subscribers can register and unregister repeatedly without
 * errors.
 */
package com.obridor.baselib.common.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (EventBus's default instance).
 */
public class EventBusUtil {
    /** Registering twice is ignored. */
    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // The check keeps unregistering an object that was never registered harmless.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        // The event is delivered to subscribers of its class on the default bus.
        EventBus.getDefault().post(event);
    }
}
