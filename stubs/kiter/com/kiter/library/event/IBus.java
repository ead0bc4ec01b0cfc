/*
 * Small replacement for the in-house library's event bus facade (com.kiter.library, not published anywhere),
 * written from the app's callers: the bus they post events to.
 */
package com.kiter.library.event;

public interface IBus {
    void post(Object event);
}
