package com.fendato.xishuashua.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog base with no title and a transparent window, whose width, height and gravity are set by
 * the subclass and applied to the window just before it shows.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;
    private int dialogWidth = WindowManager.LayoutParams.WRAP_CONTENT;
    private int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
    private int dialogGravity = Gravity.CENTER;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * @param width a size in pixels, or -1 (MATCH_PARENT) / -2 (WRAP_CONTENT)
     */
    protected void setDialogWidth(int width) {
        this.dialogWidth = width;
    }

    /**
     * @param height a size in pixels, or -1 (MATCH_PARENT) / -2 (WRAP_CONTENT)
     */
    protected void setDialogHeight(int height) {
        this.dialogHeight = height;
    }

    protected void setDialogGravity(int gravity) {
        this.dialogGravity = gravity;
    }

    /**
     * Applies the width, height and gravity to the window. Subclasses call it from show().
     */
    protected void applyWindowAttributes() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = dialogWidth;
        params.height = dialogHeight;
        params.gravity = dialogGravity;
        window.setAttributes(params);
    }

    /**
     * The window's enter and exit animation style, e.g. R.style.dialog_style.
     */
    public void setmAnimations(int animations) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(animations);
        }
    }

    /**
     * Same as applyWindowAttributes.
     */
    protected void prepareContent() {
        applyWindowAttributes();
    }
}
