/*
 * ButterKnife view binder for RedemptionDetailsActivity. The constructors find each annotated view
 * by id, either under the window's decor view or under a given root, cast it to the declared type,
 * and store it in the activity's fields. Every listed view is required, so a missing id or wrong
 * type stops the binding. unbind clears the stored target and then nulls each field, in that
 * order, so a second call is rejected.
 */
package com.fendato.xishuashua.ui.my.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedemptionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it is null after unbind, which marks the bindings as
     * cleared.
     */
    private RedemptionDetailsActivity target;

    @UiThread
    public RedemptionDetailsActivity_ViewBinding(RedemptionDetailsActivity target) {
        // The convenience constructor uses the decor view, so setContentView must have run first
        // or the lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedemptionDetailsActivity_ViewBinding(RedemptionDetailsActivity target, View source) {
        this.target = target;

        // Each description string names the field in the error that findRequiredViewAsType raises
        // when a view is absent or of another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTitleId = Utils.findRequiredViewAsType(source, R.id.tv_title_id, "field 'mTvTitleId'", TextView.class);
        target.mTvTitle0 = Utils.findRequiredViewAsType(source, R.id.tv_title0, "field 'mTvTitle0'", TextView.class);
        target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
        target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvChengbiNum = Utils.findRequiredViewAsType(source, R.id.tv_chengbi_num, "field 'mTvChengbiNum'", TextView.class);
        target.mRel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'mRel'", RelativeLayout.class);
        target.mTvApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'mTvApplyNum'", TextView.class);
        target.mIvApplyCheck = Utils.findRequiredViewAsType(source, R.id.iv_apply_check, "field 'mIvApplyCheck'", ImageView.class);
        target.mIvChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'mIvChecked'", ImageView.class);
        target.mRelIcon = Utils.findRequiredViewAsType(source, R.id.rel_icon, "field 'mRelIcon'", RelativeLayout.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
        target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
        target.mRelApply = Utils.findRequiredViewAsType(source, R.id.rel_apply, "field 'mRelApply'", RelativeLayout.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
        target.mTvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'mTvCheckTime'", TextView.class);
        target.mTvCheckInfo = Utils.findRequiredViewAsType(source, R.id.tv_check_info, "field 'mTvCheckInfo'", TextView.class);
        // The refresh layout is bound like the others, so the layout must declare
        // swipeRefreshLayout as a SmartRefreshLayout for the listener setup and initial refresh to
        // work.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedemptionDetailsActivity target = this.target;
        // Guarding on the cleared target makes unbind single-use; a repeated call throws instead
        // of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled only after the target reference is dropped, so the activity no longer
        // holds its views.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvTitleId = null;
        target.mTvTitle0 = null;
        target.mTvTitle1 = null;
        target.mTvTitle2 = null;
        target.mTvType = null;
        target.mTvChengbiNum = null;
        target.mRel = null;
        target.mTvApplyNum = null;
        target.mIvApplyCheck = null;
        target.mIvChecked = null;
        target.mRelIcon = null;
        target.mTv1 = null;
        target.mTvApplyTime = null;
        target.mRelApply = null;
        target.mTv2 = null;
        target.mTvCheckTime = null;
        target.mTvCheckInfo = null;
        // After this, any callback that still touches mSmartRefreshLayout, such as a late refresh,
        // throws NullPointerException.
        target.mSmartRefreshLayout = null;
    }
}
