/*
 * Small replacement for PageTransformerHelp's AlphaAndScalePageTransformer (not served by Maven Central),
 * written from its caller: pages beside the centre one are drawn smaller and fainter, growing back to full
 * size and opacity as they reach the centre.
 */
package com.ocnyang.pagetransformerhelp.cardtransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaAndScalePageTransformer implements ViewPager.PageTransformer {

    private static final float SCALE_MAX = 0.8f;
    private static final float ALPHA_MAX = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - SCALE_MAX) * offset;
        float alpha = 1f - (1f - ALPHA_MAX) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(alpha);
    }
}
