/*
 * Hosts a two-page pager of group-buying fragments under a two-button bottom menu, with the mall
 * at index 0 and the user's own groups at index 1, plus a poster overlay with share and download
 * actions. initData builds the pager and setListener wires the clicks. onResume reapplies
 * whichever tab mPosition names, and onClick updates mPosition so the chosen tab is restored after
 * a pause and resume. Both tab helpers null-check each bound view because the binding class nulls
 * them on unbind. Item share requests from the fragments arrive through newShareGo and are handed
 * to the superclass's prepareShare.
 */
package com.fendato.xishuashua.ui.my.fightGroup;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.interfaces.NewShareListener;
import com.fendato.xishuashua.interfaces.ScrollMainListener;
import com.fendato.xishuashua.model.PStoreDataBean;
import com.fendato.xishuashua.ui.MFragmentPagerAdapter;
import com.fendato.xishuashua.ui.base.ShareBaseActivity;
import com.fendato.xishuashua.view.NoPreloadViewPager;

import java.util.ArrayList;

/**
 * 拼团商城界面
 */

public class FightGroupActivity extends ShareBaseActivity implements View.OnClickListener,
        //当首页滑动时进行的操作
        ScrollMainListener, NewShareListener {

    @BindView(R.id.viewPager)
    NoPreloadViewPager mViewPager;
    @BindView(R.id.iv_fight_group_mall)
    ImageView mIvFightGroupMall;
    @BindView(R.id.tv_fight_group_mall)
    TextView mTvFightGroupMall;
    @BindView(R.id.rel_fight_group_mall)
    RelativeLayout mRelFightGroupMall;
    @BindView(R.id.iv_my_fight_group)
    ImageView mIvMyFightGroup;
    @BindView(R.id.tv_my_fight_group)
    TextView mTvMyFightGroup;
    @BindView(R.id.rel_my_fight_group)
    RelativeLayout mRelMyFightGroup;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    //加载中
    @BindView(R.id.loading_view)
    RelativeLayout loading_view;
    @BindView(R.id.poster_top_layout)
    RelativeLayout poster_top_layout;
    @BindView(R.id.closePoster)
    ImageView closePoster;
    @BindView(R.id.tvDownload)
    TextView tvDownload;
    @BindView(R.id.shareWeChat)
    TextView shareWeChat;
    @BindView(R.id.tvfCircle)
    TextView tvfCircle;

    private FragmentManager mFragmentManager;
    /**
     * Tab to show on resume. 0 is the mall page and 1 is the user's groups page, matching the
     * order the fragments are added in initData. Any other value leaves the pager and the
     * highlights untouched.
     */
    private int mPosition;
    /**
     * Both fragments are created once per activity instance by the field initializers, before
     * initData runs, so the pager always receives these same two objects.
     */
    private FightGroupMallFragment fightGroupMallFragment = FightGroupMallFragment.newInstance();
    private MyFightGroupFragment myFightGroupFragment = MyFightGroupFragment.newInstance();
    private boolean anim_show = true;

    public static final String POSITION = "position";

    private int slideLenth = 0;

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fight_group;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra defaults to 1, so the activity then opens on the user's own groups page.
        mPosition = getIntent().getIntExtra(POSITION, 1);

        //初始化tab
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(fightGroupMallFragment);
        fragmentList.add(myFightGroupFragment);
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mViewPager.setAdapter(new MFragmentPagerAdapter(mFragmentManager, fragmentList));
        // Swiping is off, so the page changes only through the bottom buttons. Those buttons also
        // keep the highlight in step with the page.
        mViewPager.setPagingEnabled(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, and re-selects the tab saved in mPosition.
        // Both helpers switch pages with smoothScroll set to false, so there is no animation.
        if (mPosition == 0) {
            clickGroupMallBtn();
        } else if (mPosition == 1) {
            clickMyFightGroupBtn();
        }
    }

    @Override
    public void setListener() {
        // Returning true consumes every touch on the loading cover, and below on the poster
        // overlay, so taps never reach the views underneath while either one is shown.
        loading_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        poster_top_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        mRelFightGroupMall.setOnClickListener(this);
        mRelMyFightGroup.setOnClickListener(this);
        closePoster.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        shareWeChat.setOnClickListener(this);
        tvfCircle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closePoster:
                poster_top_layout.setVisibility(View.GONE);
                break;
            case R.id.rel_fight_group_mall:
                // Tapping the tab that is already selected does nothing. Saving mPosition makes
                // onResume restore this tab rather than the one from the intent.
                if (mViewPager.getCurrentItem() != 0) {
                    clickGroupMallBtn();
                    mPosition = 0;
                }
                break;
            case R.id.rel_my_fight_group:
                if (mViewPager.getCurrentItem() != 1) {
                    clickMyFightGroupBtn();
                    mPosition = 1;
                }
                break;
            case R.id.shareWeChat:
                // Each share or download button calls the inherited helper and then hides the
                // poster overlay. The two share buttons differ only in whether 0 or 1 is passed.
                sharePicture(0);
                poster_top_layout.setVisibility(View.GONE);
                break;
            case R.id.tvDownload:
                downloadPic();
                poster_top_layout.setVisibility(View.GONE);
                break;
            case R.id.tvfCircle:
                sharePicture(1);
                poster_top_layout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Selects the mall page: its label gets color_f31d25 and its selected drawable, while the
     * other tab gets color_333333 and its plain drawable. clickMyFightGroupBtn is the mirror
     * image, so a change to one should be made in both.
     */
    private void clickGroupMallBtn() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0,false);
        }
        if (mTvFightGroupMall != null) {
            mTvFightGroupMall.setTextColor(getResources().getColor(R.color.color_f31d25));
        }
        if (mTvMyFightGroup != null) {
            mTvMyFightGroup.setTextColor(getResources().getColor(R.color.color_333333));
        }
        if (mIvFightGroupMall != null) {
            mIvFightGroupMall.setImageDrawable(getResources().getDrawable(R.drawable.group_mall_selected));
        }
        if (mIvMyFightGroup != null) {
            mIvMyFightGroup.setImageDrawable(getResources().getDrawable(R.drawable.my_group));
        }
    }

    private void clickMyFightGroupBtn() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1,false);
        }
        if (mTvFightGroupMall != null) {
            mTvFightGroupMall.setTextColor(getResources().getColor(R.color.color_333333));
        }
        if (mTvMyFightGroup != null) {
            mTvMyFightGroup.setTextColor(getResources().getColor(R.color.color_f31d25));
        }
        if (mIvFightGroupMall != null) {
            mIvFightGroupMall.setImageDrawable(getResources().getDrawable(R.drawable.group_mall));
        }
        if (mIvMyFightGroup != null) {
            mIvMyFightGroup.setImageDrawable(getResources().getDrawable(R.drawable.my_group_selected));
        }
    }


    @Override
    public void scrollMainListener(int dy, int subtractDy) {

    }

    @Override
    public void imageWhacher(boolean isShow) {

    }

    @Override
    public void newShareGo(Object obj) {
        // The cast assumes the fragments pass a PStoreDataBean list item. Any other type throws
        // ClassCastException, and a null object passes the cast but fails at the first getter.
        PStoreDataBean.ResultBean.ActivityGoodsBean.ListBean listBean = (PStoreDataBean.ResultBean.ActivityGoodsBean.ListBean) obj;
        prepareShare(true, true, "", 0,
                listBean.getCloudSpuId(), listBean.getMicroAppId(), listBean.getGoodsName(),
                listBean.getPicUrl());
    }
}
