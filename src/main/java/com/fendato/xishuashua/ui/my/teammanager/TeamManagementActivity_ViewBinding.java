/*
 * Connects TeamManagementActivity's view fields to the views in its layout, and later clears them.
 * The one-argument constructor searches the activity window's decor view, so it must run after the
 * content view is set. The two-argument constructor assigns every field from the given root.
 * unbind() nulls the same fields, drops the target, and may be called only once.
 */
package com.fendato.xishuashua.ui.my.teammanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;

public class TeamManagementActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind(); null afterwards marks the bindings as cleared.
     */
    private TeamManagementActivity target;

    @UiThread
    public TeamManagementActivity_ViewBinding(TeamManagementActivity target) {
        // Uses the decor view as the search root, so every id below must already be inflated into
        // the window or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamManagementActivity_ViewBinding(TeamManagementActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the description string. A missing id, or a view of the
        // wrong class, then fails with an exception that says which field it was, so no field is
        // left null here.
        target.mTvteamMemberNum = Utils.findRequiredViewAsType(source, R.id.tvteamMemberNum, "field 'mTvteamMemberNum'", TextView.class);
        target.mTvday = Utils.findRequiredViewAsType(source, R.id.tvday, "field 'mTvday'", TextView.class);
        target.mTvMoth = Utils.findRequiredViewAsType(source, R.id.tvMoth, "field 'mTvMoth'", TextView.class);
        target.mRlSalesRanking = Utils.findRequiredViewAsType(source, R.id.rl_sales_ranking, "field 'mRlSalesRanking'", RelativeLayout.class);
        target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'mIvUserHead'", ImageView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mMenuHelp = Utils.findRequiredViewAsType(source, R.id.menuIv_help, "field 'mMenuHelp'", ImageView.class);
        target.mRlTeamNumInfo = Utils.findRequiredViewAsType(source, R.id.rl_teamNum_info, "field 'mRlTeamNumInfo'", RelativeLayout.class);
        target.mRlIncreaseToday = Utils.findRequiredViewAsType(source, R.id.rl_increase_today, "field 'mRlIncreaseToday'", RelativeLayout.class);
        target.mRlIncreaseMonth = Utils.findRequiredViewAsType(source, R.id.rl_increase_month, "field 'mRlIncreaseMonth'", RelativeLayout.class);
        target.mIvUserHeadWrapper = Utils.findRequiredViewAsType(source, R.id.ivUserHeadWrapper, "field 'mIvUserHeadWrapper'", ImageView.class);
        target.mRlMyTeam = Utils.findRequiredViewAsType(source, R.id.rl_my_team, "field 'mRlMyTeam'", RelativeLayout.class);
        // These three views are bound as plain View, so no cast to a narrower class is checked for
        // them.
        target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
        target.mRlMyMiniTeam = Utils.findRequiredViewAsType(source, R.id.rl_my_mini_team, "field 'mRlMyMiniTeam'", RelativeLayout.class);
        target.mView4 = Utils.findRequiredView(source, R.id.view4, "field 'mView4'");
        target.mRlMyRecommend = Utils.findRequiredViewAsType(source, R.id.rl_my_recommend, "field 'mRlMyRecommend'", RelativeLayout.class);
        target.mView3 = Utils.findRequiredView(source, R.id.view3, "field 'mView3'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamManagementActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so the binding no longer
        // points at the activity.
        this.target = null;

        // Every field set in the constructor is nulled so the activity stops holding its views.
        // This list must stay in step with the constructor's whenever a view is added or removed.
        target.mTvteamMemberNum = null;
        target.mTvday = null;
        target.mTvMoth = null;
        target.mRlSalesRanking = null;
        target.mIvUserHead = null;
        target.mIvBack = null;
        target.mMenuHelp = null;
        target.mRlTeamNumInfo = null;
        target.mRlIncreaseToday = null;
        target.mRlIncreaseMonth = null;
        target.mIvUserHeadWrapper = null;
        target.mRlMyTeam = null;
        target.mView2 = null;
        target.mRlMyMiniTeam = null;
        target.mView4 = null;
        target.mRlMyRecommend = null;
        target.mView3 = null;
        target.mTvTitle = null;
        target.mSwipeRefreshLayout = null;
    }
}
