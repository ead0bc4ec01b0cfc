/*
 * Callbacks reporting a scroll action with its y offset, and a boolean passed to imageWhacher.
 */
package com.fendato.xishuashua.interfaces;

public interface ScrollMainListener {
    void scrollMainListener(int action, int y);

    void imageWhacher(boolean isImageWhacher);
}
