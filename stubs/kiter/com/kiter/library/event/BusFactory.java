/*
 * Small replacement for the in-house library's event bus facade (com.kiter.library, not published anywhere),
 * written from the app's callers: its bus posts to greenrobot EventBus's default bus, where the app's
 * @Subscribe methods are registered.
 */
package com.kiter.library.event;

import org.greenrobot.eventbus.EventBus;

public class BusFactory {

    private static final IBus BUS = new IBus() {
        @Override
        public void post(Object event) {
            EventBus.getDefault().post(event);
        }
    };

    private BusFactory() {
    }

    public static IBus getBus() {
        return BUS;
    }
}
