/*
 * Describes one swipe-menu button. Callers set its fields through the public setters, and code in
 * the same package reads them back through the package-private getters.
 */
package com.fendato.xishuashua.swipelistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of a SwipeMenu: background, width in pixels, title, title size in sp and colour.
 */
public class SwipeMenuItem {

    private Context context;
    private Drawable background;
    /**
     * Stays 0 until setWidth is called, so a button whose width is never set gets no width of its
     * own.
     */
    private int width;
    private String title;
    /**
     * Title size 14 and white title text are the defaults used when setTitleSize or setTitleColor
     * is never called.
     */
    private int titleSize = 14;
    private int titleColor = Color.WHITE;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    Context getContext() {
        return context;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }

    String getTitle() {
        return title;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getTitleColor() {
        return titleColor;
    }
}
