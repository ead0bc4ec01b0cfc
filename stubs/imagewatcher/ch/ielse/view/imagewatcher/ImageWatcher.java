/*
 * Small replacement for ImageWatcher (ch.ielse, not served by Maven Central), written from its one caller
 * (view.MyImageWatch, which extends it and overrides onPageSelected): a full-screen layer holding a
 * ViewPager whose page changes it listens to, keeping the current page.
 */
package ch.ielse.view.imagewatcher;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ImageWatcher extends FrameLayout implements ViewPager.OnPageChangeListener {

    protected final ViewPager vPager;
    private int mCurrentPosition;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        vPager = new ViewPager(context);
        addView(vPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        vPager.addOnPageChangeListener(this);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
