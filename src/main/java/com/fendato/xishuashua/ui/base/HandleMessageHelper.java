package com.fendato.xishuashua.ui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The one helper that BaseActivity and BaseFragment hand out through getMessageHelper(). It
 * puts messages on the screen's UI handler, where they arrive in onHandleMessage, and opens or
 * closes the soft keyboard for a view.
 */
public class HandleMessageHelper {

    /**
     * obj travels as msg.obj and what as msg.what.
     */
    public void sendHandleSimpleMessage(Handler handler, Object obj, int what) {
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessage(msg);
    }

    /**
     * Like the three-argument form; arg1 travels as msg.arg1 (e.g. the load type).
     */
    public void sendHandleSimpleMessage(Handler handler, Object obj, int what, int arg1) {
        Message msg = handler.obtainMessage(what, obj);
        msg.arg1 = arg1;
        handler.sendMessage(msg);
    }

    public void sendEmptyMessage(Handler handler, int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendEmptyMessageDelayed(Handler handler, int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(Handler handler, int what) {
        handler.removeMessages(what);
    }

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public void showInputSoft(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Closes the soft keyboard opened for the view's window.
     */
    public void hideInputWindow(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
