/*
 * Binds the activity's @BindView fields to views in its layout, and releases them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * in the given view, checks its type, and uses the field name in the error when a view is missing
 * or of the wrong type. unbind clears the same nine fields, and a second call throws because
 * target is already null.
 */
package com.fendato.xishuashua.ui.my.teammanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MajorNewAddedActivity_ViewBinding implements Unbinder {
    /**
     * Held from binding until unbind, and null afterwards.
     */
    private MajorNewAddedActivity target;

    @UiThread
    public MajorNewAddedActivity_ViewBinding(MajorNewAddedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MajorNewAddedActivity_ViewBinding(MajorNewAddedActivity target, View source) {
        this.target = target;

        // Every view here is required. A new @BindView field in the activity stays null unless it
        // gets a line here and a matching line in unbind.
        target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
        target.mTvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_selectTime, "field 'mTvSelectTime'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
        target.mRlStartTime = Utils.findRequiredViewAsType(source, R.id.rl_startTime, "field 'mRlStartTime'", RelativeLayout.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
        target.mRlEndTime = Utils.findRequiredViewAsType(source, R.id.rl_endTime, "field 'mRlEndTime'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MajorNewAddedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlNoData = null;
        target.mToolbar = null;
        target.mTvSelectTime = null;
        target.mTvStartTime = null;
        target.mRlStartTime = null;
        target.mTvEndTime = null;
        target.mRlEndTime = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
