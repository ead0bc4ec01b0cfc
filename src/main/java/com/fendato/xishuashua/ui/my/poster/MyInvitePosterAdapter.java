/*
 * Turns the picture addresses of a PersonalPosterBean into ViewPager pages, one inflated view per
 * address, each with its picture loaded with rounded corners. setmData swaps in a new list and
 * notifies the pager. Because getItemPosition reports POSITION_NONE, each page already built is
 * destroyed and rebuilt from the new list. The view returned by instantiateItem serves as the page
 * key, and setPrimaryItem records whichever of those views the pager marks as current.
 */
package com.fendato.xishuashua.ui.my.poster;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.model.PersonalPosterBean;
import com.fendato.xishuashua.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请海报的卡片页：one page per poster picture URL of PersonalPosterBean. getPrimaryItem returns
 * the page shown now, which InvitePosterActivity captures as the bitmap to share or save.
 */
public class MyInvitePosterAdapter extends PagerAdapter {

    private Context context;
    private List<String> mData = new ArrayList<>();
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private View mPrimaryItem;

    public MyInvitePosterAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null bean, result or list leaves zero pages rather than keeping the old ones.
     */
    public void setmData(PersonalPosterBean bean) {
        mData = new ArrayList<>();
        if (bean != null && bean.getResult() != null && bean.getResult().getList() != null) {
            mData.addAll(bean.getResult().getList());
        }
        notifyDataSetChanged();
    }

    public View getPrimaryItem() {
        return mPrimaryItem;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_my_invite_poster, null);
        ImageView ivPoster = (ImageView) view.findViewById(R.id.iv_invite_poster);
        // Corners are rounded by 20 px, and the picture is decoded as ARGB_8888.
        ImageLoaderUtil.displayImage(context, ivPoster, mData.get(position), ImageLoaderUtil.getPhotoImageRoundedOption(20));
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mPrimaryItem = (View) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    /**
     * New data rebuilds every page.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
