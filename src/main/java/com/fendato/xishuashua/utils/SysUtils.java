/*
 * Screen-size, density and package-lookup helpers, plus a tab-width adjustment for a TabLayout.
 * Each method is static and stateless and reads what it needs from the Context or view it is
 * given.
 */
package com.fendato.xishuashua.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Screen and package helpers.
 */
public class SysUtils {

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For example,
     * 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so the result is 28.
     */
    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds a fresh DisplayMetrics on each call and has the default display fill it in, so
     * getScreenWidth and getScreenHeight read the size the display reports at that moment.
     */
    private static DisplayMetrics metrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * 判断手机是否安装了该应用: true when the package is installed.
     */
    public static boolean uninstallSoftware(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that exception alone produces false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Makes each tab as wide as its text with a 10dp margin either side, so the indicator under
     * the selected tab is as wide as its title. Reaches the tab strip and tab text by reflection.
     */
    public static void reflex(final TabLayout tabLayout) {
        // Posting defers the work until the TabLayout has been laid out, so each tab's TextView
        // usually already has a real width to copy.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tab strip and each tab's text view are private fields reached by name.
                    // If either field is missing or of another type, the catch below logs it and
                    // the tabs keep their default widths.
                    Field stripField = TabLayout.class.getDeclaredField("slidingTabIndicator");
                    stripField.setAccessible(true);
                    LinearLayout strip = (LinearLayout) stripField.get(tabLayout);
                    int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                            tabLayout.getResources().getDisplayMetrics());
                    for (int i = 0; i < strip.getChildCount(); i++) {
                        View tabView = strip.getChildAt(i);
                        Field textField = tabView.getClass().getDeclaredField("textView");
                        textField.setAccessible(true);
                        TextView textView = (TextView) textField.get(tabView);
                        // The tab's own padding is zeroed so that the width set below equals the
                        // text width, and the 10dp margins alone provide the spacing.
                        tabView.setPadding(0, 0, 0, 0);
                        int width = textView.getWidth();
                        if (width == 0) {
                            // measure(0, 0) passes UNSPECIFIED specs, so the text reports its
                            // natural width even though it has not been laid out yet.
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
