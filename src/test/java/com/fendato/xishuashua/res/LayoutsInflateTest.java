/*
 * Inflates each layout the app defines under src/main/res/layout with AppTheme, collecting every
 * failure so that one run lists them all in the assertion message.
 */
package com.fendato.xishuashua.res;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.fendato.xishuashua.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every layout of the app (not its libraries') inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> broken = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            // The relative path resolves against the test's working directory, normally the module
            // folder; R.layout also holds merged library layouts, which have no file here.
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) {
                continue; // a library's own layout
            }
            try {
                // The R fields are static, hence getInt(null); a parent passed with attachToRoot
                // false lets layout params resolve without adding the view to it.
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
            } catch (RuntimeException e) {
                broken.add(field.getName() + ": " + e);
            }
        }
        assertEquals(String.join("\n", broken), 0, broken.size());
    }
}
