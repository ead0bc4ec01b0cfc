/*
 * Shows one team member's profile and sales totals. initData reads the member's id and level from
 * the intent and the viewer's level from UserService, then calls queryPersonDetail. The response
 * is posted to the UI handler with code 200, and onHandleMessage passes its result to updateView.
 * updateView chooses which sections to show from the two levels and fills the texts and images.
 * The showLoadingView flag is set and cleared with the overlay, and onBackPressed reads it to
 * ignore back presses while the request runs.
 */
package com.fendato.xishuashua.ui.my.teammanager;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.PersonDetailBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class PersonDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.editMeans)
    TextView mEditMeans;
    @BindView(R.id.tvTdPersonalForecast)
    TextView mTvTdPersonalForecast;
    @BindView(R.id.tvTdPersonalDealNum)
    TextView mTvTdPersonalDealNum;
    @BindView(R.id.tvTdTeamForecast)
    TextView mTvTdTeamForecast;
    @BindView(R.id.tvTdTeamDealNum)
    TextView mTvTdTeamDealNum;
    @BindView(R.id.ll_show_profession)
    LinearLayout mLlShowProfession;
    @BindView(R.id.tvTdPersonalForecast_A)
    TextView mTvTdPersonalForecastA;
    @BindView(R.id.tvTdPersonalDealNum_A)
    TextView mTvTdPersonalDealNumA;
    @BindView(R.id.tvTdTeamForecast_A)
    TextView mTvTdTeamForecastA;
    @BindView(R.id.tvTdTeamDealNum_A)
    TextView mTvTdTeamDealNumA;
    @BindView(R.id.tv_accumulated_recharge)
    TextView mTvAccumulatedRecharge;
    @BindView(R.id.ll_show_gold_medal)
    LinearLayout mLlShowGoldMedal;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.rel_A_to_A)
    RelativeLayout mRelAToA;

    @BindView(R.id.view2_1)
    View mView21;
    @BindView(R.id.view2_2)
    View mView22;
    @BindView(R.id.ivlevel)
    ImageView mIvlevel;
    @BindView(R.id.user_logo)
    ImageView mUserLogo;
    @BindView(R.id.ll_total_charge)
    LinearLayout mLlTotalCharge;
    @BindView(R.id.tv_person_num)
    TextView mTvPersonNum;
    /**
     * Id of the member whose details are fetched, from the "USERID" extra; 0 when the extra is
     * absent.
     */
    private int mUserid;
    /**
     * Level of the member being viewed, from the "USERLEVEL" extra; 0 when absent, which matches
     * none of the level branches in updateView.
     */
    private int mUserlevel;
    /**
     * Level of the logged-in viewer; it stays 0 when UserService has no UserInfo, so updateView
     * takes its final else branches.
     */
    private int mBuyerLevel;
    /**
     * True while the loading overlay is visible; it only changes when loadingView is bound, and
     * onBackPressed reads it.
     */
    private boolean showLoadingView;

    @Override
    public void onHandleMessage(Message msg) {
        // 200 is the code the request observer passes to sendHandleSimpleMessage, so other message
        // codes are ignored here.
        if (msg.what == 200) {
            PersonDetailBean detailBean = (PersonDetailBean) msg.obj;
            // Only a bean whose own code is 200 reaches updateView; any other code shows the
            // server's message as a toast.
            if (detailBean != null && detailBean.getCode() == 200) {

                PersonDetailBean.ResultBean resultBean = detailBean.getResult();
                updateView(resultBean);
            } else {
                showToast(detailBean.getMessage());
            }
        }
    }

    /**
     * Applies the response to the views in three steps: section visibility from the two levels,
     * then header data, then the figures. A level pair with no matching branch leaves each
     * section's visibility as the layout set it. For example, a viewer at 12 looking at a member
     * at 10 changes no visibility.
     */
    private void updateView(PersonDetailBean.ResultBean resultBean) {
        // Which section is shown depends on both the viewer's and the member's level
        if (mBuyerLevel == 10) {
            // Viewer 10 and member 10 show the A-to-A block and the profession section. Member 11
            // hides both and shows the gold medal section instead.
            if (mUserlevel == 10) {
                if (mRelAToA != null) {
                    mRelAToA.setVisibility(View.VISIBLE);
                }
                mLlShowProfession.setVisibility(View.VISIBLE);
                mLlShowGoldMedal.setVisibility(View.GONE);
            } else if (mUserlevel == 11) {
                if (mRelAToA != null) {
                    mRelAToA.setVisibility(View.GONE);
                }
                mLlShowProfession.setVisibility(View.GONE);
                mLlShowGoldMedal.setVisibility(View.VISIBLE);
            }
        } else if (mBuyerLevel == 12) {
            if (mUserlevel == 12) {
                if (mRelAToA != null) {
                    mRelAToA.setVisibility(View.VISIBLE);
                }
                mLlShowProfession.setVisibility(View.VISIBLE);
                mLlShowGoldMedal.setVisibility(View.GONE);
            } else if (mUserlevel == 11) {
                if (mRelAToA != null) {
                    mRelAToA.setVisibility(View.GONE);
                }
                mLlShowProfession.setVisibility(View.GONE);
                mLlShowGoldMedal.setVisibility(View.VISIBLE);
            }
        } else {
            // For any other viewer level, only a member at 11 changes visibility: the profession
            // section is shown without the A-to-A block.
            if (mUserlevel == 11) {
                if (mRelAToA != null) {
                    mRelAToA.setVisibility(View.GONE);
                }
                mLlShowProfession.setVisibility(View.VISIBLE);
                mLlShowGoldMedal.setVisibility(View.GONE);
            }
        }

        if (mTvPersonNum != null) {
            // Prefixing "" turns the count into text, so setText receives a CharSequence rather
            // than a number.
            mTvPersonNum.setText("" + resultBean.getDriveOrTeamNum());
        }

        // An empty or null URL skips loading, so the view keeps whatever image the layout gives
        // it.
        if (!TextUtils.isEmpty(resultBean.getHeadPhotoUrl())) {
            if (mUserHead != null) {
                ImageLoaderUtil.displayImage(mContext, mUserHead, resultBean.getHeadPhotoUrl(), ImageLoaderUtil.getCircleBitmapOption(5.0F));
            }
        }
        if (!TextUtils.isEmpty(resultBean.getRankIconUrl())) {
            if (mIvlevel != null) {
                ImageLoaderUtil.displayImage(mContext, mIvlevel, resultBean.getRankIconUrl(), ImageLoaderUtil.getPhotoImageOption());
            }
        }
        if (mEditMeans != null) {
            // The first non-empty value is used, in this order: buyer name, real name, phone, then
            // the placeholder. For example, with an empty buyer name and a real name present, the
            // real name is shown.
            if (!TextUtils.isEmpty(resultBean.getBuyerName())) {
                mEditMeans.setText(resultBean.getBuyerName());
            } else if (!TextUtils.isEmpty(resultBean.getRealName())) {
                mEditMeans.setText(resultBean.getRealName());
            } else if (!TextUtils.isEmpty(resultBean.getBuyerTel())) {
                mEditMeans.setText(resultBean.getBuyerTel());
            } else {
                mEditMeans.setText("暂无数据");
            }
        }

        // An exception while formatting is only printed. Fields later in the same branch then keep
        // their previous text.
        try {
            // Equal levels 10/10 or 12/12, or a viewer at level 11, fill the first set of figures.
            // Every other pair fills the "_A" set, which also includes accumulated recharge.
            // Amounts are converted to strings, passed through StringUtil.changeF2Y and prefixed
            // with "¥ ".
            if ((mBuyerLevel == 10 && mUserlevel == 10) || (mBuyerLevel == 12 && mUserlevel == 12) || mBuyerLevel == 11) {
                if (mTvTdPersonalForecast != null) {
                    mTvTdPersonalForecast.setText("¥ " + StringUtil.changeF2Y("" + resultBean.getTotalSales()));
                }
                if (mTvTdTeamForecast != null) {
                    mTvTdTeamForecast.setText("¥ " + StringUtil.changeF2Y("" + resultBean.getTotalBenefits()));
                }
                if (mTvTdPersonalDealNum != null) {
                    mTvTdPersonalDealNum.setText("" + resultBean.getTotalOrderCount());
                }
                if (mTvTdTeamDealNum != null) {
                    mTvTdTeamDealNum.setText("" + resultBean.getTotalScores());
                }
            } else {
                if (mTvTdPersonalForecastA != null) {
                    mTvTdPersonalForecastA.setText("¥ " + StringUtil.changeF2Y("" + resultBean.getTotalSales()));
                }
                if (mTvTdTeamForecastA != null) {
                    mTvTdTeamForecastA.setText("¥ " + StringUtil.changeF2Y("" + resultBean.getTotalBenefits()));
                }

                if (mTvAccumulatedRecharge != null) {
                    mTvAccumulatedRecharge.setText("¥ " + StringUtil.changeF2Y("" + resultBean.getTotalRecharge()));
                }

                if (mTvTdPersonalDealNumA != null) {
                    mTvTdPersonalDealNumA.setText("" + resultBean.getTotalOrderCount());
                }

                if (mTvTdTeamDealNumA != null) {
                    mTvTdTeamDealNumA.setText("" + resultBean.getTotalScores());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mUserid = getIntent().getIntExtra("USERID", 0);
        mUserlevel = getIntent().getIntExtra("USERLEVEL", 0);

        // Only the viewer's level is taken from the stored user info; the member's data comes from
        // the request below.
        UserInfo userInfo = UserService.getInstence().getUserInfo();
        if (userInfo != null) {
            mBuyerLevel = userInfo.getResult().getBuyerLevel();
        }

        queryPersonDetail(mUserid);
    }

    private void queryPersonDetail(int userId) {
        // The overlay is shown before subscribing and hidden in both onNext and onError, so back
        // presses are blocked only while the request is pending.
        showLoadingView();
        Observable<PersonDetailBean> personDetailBeanObservable = HttpMethods.getInstance()
                .getHttpApi()
                .queryPersonDetail(userId);
        HttpMethods.getInstance().toSubscribe(personDetailBeanObservable, new DisposableObserver<PersonDetailBean>() {
            @Override
            public void onNext(@NonNull PersonDetailBean personDetailBean) {
                goneLoadingView();
                // The bean is not applied here. It is handed to the activity's UI handler, and
                // onHandleMessage then calls updateView.
                getMessageHelper().sendHandleSimpleMessage(getUiHadler(), personDetailBean, 200);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoadingView();
                // Failures are reported through CommonMethod.errorMessage and not retried; the
                // page keeps its layout defaults.
                CommonMethod.errorMessage(mContext, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setListener() {
        // The back icon is the only view given a click listener, so onClick only needs the iv_back
        // case.
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void showLoadingView() {
        // When loadingView is not bound, neither the overlay nor the flag changes.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            showLoadingView = true;
        }
    }

    private void goneLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            showLoadingView = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the overlay is showing; otherwise the activity finishes
        // directly.
        if (!showLoadingView) {
            finish();
        }
    }
}
