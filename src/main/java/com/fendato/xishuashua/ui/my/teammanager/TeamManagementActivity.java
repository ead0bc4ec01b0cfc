/*
 * Shows the signed-in user's avatar, total team size and the counts of members added today and
 * this month, and sends taps on its rows to the matching team screens. initData reads the user
 * from the launch intent, draws the avatar and takes the buyer level, which decides the visible
 * rows and the title, then starts a refresh. Each refresh goes through mRefreshListener, which is
 * set in setListener and calls queryTeamInfo to fill the three counters. onClick ignores taps
 * until the first query has answered or failed, then opens a screen chosen by the row and, for
 * several rows, by the level.
 */
package com.fendato.xishuashua.ui.my.teammanager;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.Constants;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.TeamInfoBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.SomeWebViewActivity;
import com.fendato.xishuashua.ui.my.teammanager.miniGoldTeam.MyMiniGoldTeamActivity;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class TeamManagementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ivUserHead)
    ImageView mIvUserHead;

    @BindView(R.id.ivUserHeadWrapper)
    ImageView mIvUserHeadWrapper;

    @BindView(R.id.tvteamMemberNum)
    TextView mTvteamMemberNum;

    @BindView(R.id.tvday)
    TextView mTvday;

    @BindView(R.id.tvMoth)
    TextView mTvMoth;

    @BindView(R.id.rl_teamNum_info)
    RelativeLayout mRlTeamNumInfo;
    @BindView(R.id.rl_increase_today)
    RelativeLayout mRlIncreaseToday;
    @BindView(R.id.rl_increase_month)
    RelativeLayout mRlIncreaseMonth;
    @BindView(R.id.rl_sales_ranking)
    RelativeLayout mRlSalesRanking;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.menuIv_help)
    ImageView mMenuHelp;
    @BindView(R.id.rl_my_recommend)
    RelativeLayout mRlMyRecommend;
    @BindView(R.id.rl_my_team)
    RelativeLayout mRlMyTeam;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.view3)
    View mView3;
    @BindView(R.id.rl_my_mini_team)
    RelativeLayout mRlMyMiniTeam;
    @BindView(R.id.view4)
    View mView4;

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    /**
     * Buyer level from the launch intent. The values 10, 11 and 12 change the layout and
     * navigation. Any other value, including 0 when no user info arrived, leaves the layout as
     * inflated and makes the level-dependent rows do nothing.
     */
    private int mLevel;
    /**
     * Becomes true once a team query returns or fails; until then onClick drops every tap.
     */
    private boolean getDataEnd;
    /**
     * Reused for each screen that onClick launches.
     */
    private Intent mIntent;
    /**
     * Holds the avatar resource array only while one index is read; it is recycled right after.
     */
    private TypedArray mTypedArray;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_management;
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {


        Intent intent = getIntent();
        UserInfo userinfo = (UserInfo) intent.getSerializableExtra("userInfo");
        if (userinfo != null) {
            UserInfo.ResultBean dataBean = userinfo.getResult();
            if (dataBean != null) {
                // The avatar has three cases. Empty picks a default drawable by gender, a single
                // character is an index into the headPicMan array, and anything longer is treated
                // as an image address and loaded with a circle option.
                if (TextUtils.isEmpty(dataBean.getAvatar())) {
                    if (dataBean.getGender() == 1) {
                        mIvUserHead.setImageResource(R.drawable.nan);
                    } else {
                        mIvUserHead.setImageResource(R.drawable.mengmeizi);
                    }
                } else if (dataBean.getAvatar().length() == 1) {
                    mTypedArray = context.getResources().obtainTypedArray(R.array.headPicMan);
                    // Integer.valueOf needs that single character to be a digit, so "3" selects
                    // the fourth entry. getResourceId returns 0 when the entry has no resource.
                    // TypedArray must be recycled after use, which the next line does.
                    mIvUserHead.setImageResource(mTypedArray.getResourceId(Integer.valueOf(dataBean.getAvatar()), 0));
                    mTypedArray.recycle();
                    mIvUserHeadWrapper.setVisibility(View.VISIBLE);
                } else {
                    ImageLoaderUtil.displayImage(context, mIvUserHead, dataBean.getAvatar().trim(), ImageLoaderUtil.getCircleBitmapOption(5));
                    mIvUserHeadWrapper.setVisibility(View.GONE);
                }
                mLevel = dataBean.getBuyerLevel();
            }
        }
        // Level 10 shows the gold team and mini team rows. Level 11 hides both and uses the
        // recommendation title. Level 12 shows only the mini team row.
        if (mLevel == 10) {//正义
            mRlMyTeam.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.VISIBLE);
            mTvTitle.setText("团队总人数");
            mView4.setVisibility(View.VISIBLE);
            mRlMyMiniTeam.setVisibility(View.VISIBLE);
        } else if (mLevel == 11) {//白银
            mRlMyTeam.setVisibility(View.GONE);
            mView2.setVisibility(View.GONE);
            mView3.setVisibility(View.GONE);
            mView4.setVisibility(View.GONE);
            mRlMyMiniTeam.setVisibility(View.GONE);
            mTvTitle.setText("我的推荐");
        } else if (mLevel == 12) {//大师
            mRlMyTeam.setVisibility(View.GONE);
            mView2.setVisibility(View.GONE);
            mView3.setVisibility(View.GONE);
            mView4.setVisibility(View.VISIBLE);
            mRlMyMiniTeam.setVisibility(View.VISIBLE);
            mTvTitle.setText("团队总人数");
        }
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light
                , android.R.color.holo_blue_light
                , android.R.color.holo_green_light
                , android.R.color.holo_red_light);
        refreshData();
    }

    /**
     * Posting delays the work until the SwipeRefreshLayout is attached, so setRefreshing(true) can
     * show the spinner. Setting refreshing from code does not fire the listener, so onRefresh is
     * called directly. mRefreshListener must already be set by setListener when the runnable runs.
     */
    private void refreshData() {

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                    mRefreshListener.onRefresh();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the counters again each time the activity returns to the foreground, in addition
        // to the refresh from initData.
        refreshData();
    }

    private void queryTeamInfo() {

        Observable<TeamInfoBean> teamInfoBeanObservable  = HttpMethods.getInstance().getHttpApi().queryTeamInfo();

        HttpMethods.getInstance().toSubscribe(teamInfoBeanObservable, new DisposableObserver<TeamInfoBean>() {
            @Override
            public void onNext(@NonNull TeamInfoBean teamInfoBean) {
                // The spinner stops and getDataEnd becomes true before the code is checked, so
                // taps work again even when the server rejects the query.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                getDataEnd = true;
                if (teamInfoBean != null && teamInfoBean.getCode() == 200) {

                    TeamInfoBean.ResultBean resultBean = teamInfoBean.getResult();
                    if (resultBean != null) {
                        if (mTvteamMemberNum != null) {
                            // Adding "" passes a String; setText with a bare int would be read as
                            // a string resource id.
                            mTvteamMemberNum.setText("" + resultBean.getDriveOrTeamNum());
                        }
                        if (mTvday != null) {
                            mTvday.setText("" + resultBean.getTodayNewAddNum());
                        }
                        if (mTvMoth != null) {
                            mTvMoth.setText("" + resultBean.getMonthNewAddNum());
                        }
                    }
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                // Errors also re-enable taps, so navigation still works with stale or empty
                // counters.
                getDataEnd = true;
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                CommonMethod.errorMessage(context, e);
            }
            @Override
            public void onComplete() {
            }
        });

    }

    @Override
    public void setListener() {

        mRlTeamNumInfo.setOnClickListener(this);
        mRlIncreaseToday.setOnClickListener(this);
        mRlIncreaseMonth.setOnClickListener(this);
        mRlSalesRanking.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mMenuHelp.setOnClickListener(this);
        mRlMyRecommend.setOnClickListener(this);
        mRlMyTeam.setOnClickListener(this);
        // Kept in a field so refreshData can call the same listener that a swipe triggers.
        mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                queryTeamInfo();
            }
        };
        mSwipeRefreshLayout.setOnRefreshListener(mRefreshListener);
        mRlMyMiniTeam.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // The single | evaluates both sides, so isFastClick(1500) runs on every tap, even while
        // the data is still loading.
        if (StringUtil.isFastClick(1500)|!getDataEnd) {
            return;
        }
        // Built before the switch but used only by the two new-member rows at levels 10 and 12,
        // with "level" and a "searchtime" of 1 for today or 2 for the month.
        Intent intent2 = new Intent(this, TeamAddedActivity.class);
        intent2.putExtra("level", mLevel);
        switch (view.getId()) {

            case R.id.rl_my_mini_team://我的小黄金团队

                mIntent = new Intent(this, MyMiniGoldTeamActivity.class);
                startActivity(mIntent);

                break;

            case R.id.rl_my_team://我的黄金团队

                mIntent = new Intent(this, MyGoldTeamActivity.class);
                startActivity(mIntent);
                break;
            case R.id.rl_my_recommend://我的推荐

                mIntent = new Intent(this, MyRecommendActivity.class);
                startActivity(mIntent);

                break;
            case R.id.rl_teamNum_info:


                // The team count row opens the member list at levels 10 and 12 and the
                // recommendation list at level 11; at other levels it does nothing.
                if (mLevel == 12 || mLevel == 10) {
                    mIntent = new Intent(this, TeamMemberActivity.class);
                    startActivity(mIntent);
                } else if (mLevel == 11) {
                    mIntent = new Intent(this, MyRecommendActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.menuIv_help:
                Intent intent = new Intent(context, SomeWebViewActivity.class);
                intent.putExtra("url", Constants.SALES_RULE);
                intent.putExtra("type", 10);
                startActivity(intent);
                break;
            case R.id.rl_increase_today:

                // At level 11 the same searchtime value goes to MajorNewAddedActivity instead of
                // TeamAddedActivity.
                if (mLevel == 12 || mLevel == 10) {
                    intent2.putExtra("searchtime", 1);
                    startActivity(intent2);
                } else if (mLevel == 11) {//白银 新增的代理
                    mIntent = new Intent(this, MajorNewAddedActivity.class);
                    mIntent.putExtra("searchtime", 1);
                    startActivity(mIntent);
                }
                break;
            case R.id.rl_increase_month:

                if (mLevel == 12 || mLevel == 10) {
                    intent2.putExtra("searchtime", 2);
                    startActivity(intent2);
                } else if (mLevel == 11) {//白银 新增的代理
                    mIntent = new Intent(this, MajorNewAddedActivity.class);
                    mIntent.putExtra("searchtime", 2);
                    startActivity(mIntent);
                }
                break;
            case R.id.rl_sales_ranking:

                mIntent = new Intent(this, SalesRankingActivity.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }
}
