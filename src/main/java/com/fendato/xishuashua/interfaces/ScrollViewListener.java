/*
 * Receives scroll changes from an ObservableScrollView with new and previous x and y offsets.
 */
package com.fendato.xishuashua.interfaces;

import com.fendato.xishuashua.view.ObservableScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}
