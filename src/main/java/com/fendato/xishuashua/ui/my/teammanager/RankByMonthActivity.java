/*
 * Shows a monthly ranking page whose toolbar title is "按月排名". The page labels itself with the
 * month taken from a millisecond timestamp passed as the "searchtime" extra. It handles no
 * messages and sets no listeners.
 */
package com.fendato.xishuashua.ui.my.teammanager;

import android.os.Bundle;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.kiter.library.weights.MyToolbar;

public class RankByMonthActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.recyclerView)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_by_month;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read as a long; SalesRankingActivity puts a Date's millisecond value under this key. A
        // missing extra gives 0, which is still formatted.
        long time = getIntent().getLongExtra("searchtime", 0);
        if (mTvTime != null) {
            mTvTime.setText(AppKit.formatTimeYM(time));
        }
        setToolbarUp(mToolbar, "按月排名");
    }

    @Override
    public void setListener() {

    }
}
