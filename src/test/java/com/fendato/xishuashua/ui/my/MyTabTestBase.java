package com.fendato.xishuashua.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.fendato.xishuashua.AppTestBase;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.DialogAddressItemBean;
import com.fendato.xishuashua.ui.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import static com.fendato.xishuashua.ui.shopcart.CartOrderPayTest.text;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the profile, security, address and settings tests: the My tab as a user reaches it. */
abstract class MyTabTestBase extends AppTestBase {

    /** Opens the My tab of the home screen and waits until it shows the user's name. */
    static MainActivity open(final String name) throws Exception {
        final MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_tab_my));
        waitFor("the My tab", () -> text(main, R.id.userName).contains(name));
        return main;
    }

    /** My tab, then the settings icon. */
    static SettingActivity settings(String name) throws Exception {
        MainActivity main = open(name);
        tap(main, R.id.relySetting);
        return next(main, SettingActivity.class);
    }

    /** The screen shows again as the one it opened closes: Android pauses it, then resumes it. */
    static void backTo(Activity screen) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(screen);
        system.callActivityOnResume(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks a region by name in the province / city / district dialog once its list has loaded. */
    static void pickRegion(Dialog dialog, final String name) {
        final ListView list = listIn(dialog.getWindow().getDecorView());
        waitFor(name, () -> {
            if (list.getAdapter() == null) {
                return false;
            }
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((DialogAddressItemBean.ResultBean) list.getAdapter().getItem(i)).getName())) {
                    tapRow(list, i);
                    return true;
                }
            }
            return false;
        });
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
