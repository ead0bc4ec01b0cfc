/*
 * Shows the user's invitation posters as a paging card carousel. It lets the user copy an
 * invitation text, turn the current poster into a bitmap, then download it or share it to WeChat.
 * initData sets up the pager and calls getViewPagerData; a response with code 200 is posted
 * through the UI handler to onHandleMessage, which fills the adapter and switches between the
 * carousel and the empty layout. Other codes and request errors show the error layout, and the
 * reload button hides it and fetches again. The share button fills the overlay posterTopLayout,
 * and each overlay button hides it again.
 */
package com.fendato.xishuashua.ui.my.poster;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.PersonalPosterBean;
import com.fendato.xishuashua.ui.base.ShareBaseActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.QrUtils;
import com.fendato.xishuashua.view.CustomViewPager;
import com.kiter.library.weights.MyToolbar;
import com.ocnyang.pagetransformerhelp.cardtransformer.AlphaAndScalePageTransformer;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class InvitePosterActivity extends ShareBaseActivity implements View.OnClickListener
{
    @BindView(R.id.cardViewPager)
    CustomViewPager cardViewPager;   //viewPage布局
    @BindView(R.id.toolbar)
    MyToolbar toolbar;  //标题
    @BindView(R.id.copyBtn)
    TextView copyBtn;
    @BindView(R.id.shareBtn)
    TextView shareBtn;
    @BindView(R.id.llBottomControl)
    LinearLayout llBottomControl;   //底部布局
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;  //空布局
    @BindView(R.id.btnReload)
    TextView btnReload; //加载
    @BindView(R.id.poster_top_layout)
    RelativeLayout posterTopLayout;
    @BindView(R.id.haibao)
    ImageView haibao;
    @BindView(R.id.closePoster)
    ImageView closePoster;
    @BindView(R.id.tvDownload)
    TextView tvDownload;
    @BindView(R.id.shareWeChat)
    TextView shareWeChat;   //分享微信
    @BindView(R.id.tvfCircle)
    TextView tvfCircle;

    /**
     * Created in initData, so it is null until initData has run.
     */
    private MyInvitePosterAdapter adapter;

    /**
     * Stays null until a response with a non-empty poster list arrives; the copy button does
     * nothing while it is null.
     */
    private PersonalPosterBean posterBean;

    /**
     * Only what == 200 is handled; getViewPagerData sends that value with the response bean as
     * obj, so any other message is ignored.
     */
    @Override
    public void onHandleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 200:
                PersonalPosterBean bean = (PersonalPosterBean) msg.obj;
                // Assumes getResult() is non-null. A null or empty list hides the bottom controls
                // and shows the no-data layout, but leaves the pager's visibility as it was.
                if (bean.getResult().getList() != null && bean.getResult().getList().size() > 0)
                {
                    llBottomControl.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    cardViewPager.setVisibility(View.VISIBLE);
                    posterBean = bean;
                    adapter.setmData(bean);
                    // Swiping is enabled only for two or more posters; for example, a list of size
                    // 1 turns paging off.
                    if (bean.getResult().getList().size() > 1)
                    {
                        cardViewPager.setPagingEnabled(true);
                    }
                    else
                    {
                        cardViewPager.setPagingEnabled(false);
                    }
                }
                else
                {
                    llBottomControl.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.invite_poster_activitiy;
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        setToolbarUp(toolbar, "邀请海报");
        adapter = new MyInvitePosterAdapter(context);

        cardViewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current card attached, so neighbouring cards
        // stay drawn during the alpha and scale transition.
        cardViewPager.setOffscreenPageLimit(3);
        cardViewPager.setPageMargin(40);
        // true reverses the drawing order, so pages are drawn in the reverse of their adapter
        // order while the transformer runs.
        cardViewPager.setPageTransformer(true, new AlphaAndScalePageTransformer());

        getViewPagerData();
    }

    @Override
    public void setListener()
    {
        copyBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        shareWeChat.setOnClickListener(this);
        tvfCircle.setOnClickListener(this);
        closePoster.setOnClickListener(this);
        cardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Stores the newly selected index as the pager's tag, so other code can read it
                // from the view.
                cardViewPager.setTag(cardViewPager.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

    //--------------------------------- 业务逻辑相关 ↓ ---------------------------------

    private void getViewPagerData()
    {
        // Both callbacks call goneLoading first, so the indicator is hidden on success, on a
        // server error code and on failure.
        showLoading(getString(R.string.loading));

        Observable<PersonalPosterBean> perOb = HttpMethods.getInstance().getHttpApi().invitationPoster();
        HttpMethods.getInstance().toSubscribe(perOb, new DisposableObserver<PersonalPosterBean>()
        {
            @Override
            public void onNext(PersonalPosterBean personalPosterBean)
            {
                goneLoading();
                // The message code 200 passed below matches the case handled in onHandleMessage;
                // any other server code shows the message and the error layout instead.
                if (personalPosterBean.getCode() == 200)
                {
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), personalPosterBean, 200);
                }
                else
                {
                    showToast(personalPosterBean.getMessage());
                    showErrorLayout(true);
                }
            }

            @Override
            public void onError(Throwable e)
            {
                goneLoading();
                showErrorLayout(true);
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete()
            {
            }
        });
    }

    /**
     * 显示/隐藏 数据加载失败后对应显示的错误布局
     *
     * @param isShow
     */
    public void showErrorLayout(boolean isShow)
    {
        // The null checks let this run safely after unbind has cleared the bound fields.
        if (isShow)
        {
            if (mainRly != null)
            {
                mainRly.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (mainRly != null)
            {
                mainRly.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnReload:
                // The error layout is hidden before the new request; if that request fails too,
                // showErrorLayout(true) shows it again.
                showErrorLayout(false);
                getViewPagerData();
                break;
            case R.id.copyBtn:    //复制
                if (posterBean != null)
                {
                    // Builds the invitation sentence, a separator, the download URL, another
                    // separator and the invitation code in brackets.
                    String text = "邀请您加入喜刷刷，注册成为会员购物更优惠！" + "\n-----------\n"
                            + posterBean.getResult().getAppDownloadUrl()
                            + "\n -----------\n注册邀请码【"
                            + posterBean.getResult().getInvitationCode() + "】";
                    AppKit.copyToClipBoard(context, text);
                }
                break;
            case R.id.shareBtn:
                if (adapter == null)
                {
                    return;
                }
                // Renders the page the adapter reports as primary into a bitmap; when that returns
                // null, nothing is shown.
                Bitmap viewBitmap = QrUtils.getViewBitmap(adapter.getPrimaryItem());
                if (viewBitmap != null)
                {
                    // The corners are rounded with a value of 40 before the bitmap is passed to
                    // setBitmap and shown in the overlay preview.
                    Bitmap roundedCornerBitmap = QrUtils.getRoundedCornerBitmap(viewBitmap, 40);

                    setBitmap(roundedCornerBitmap);
                    if (haibao != null)
                        haibao.setImageBitmap(roundedCornerBitmap);
                    if (posterTopLayout != null)
                        posterTopLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shareWeChat://微信好友
                sharePicture(0);
                posterTopLayout.setVisibility(View.GONE);
                break;
            case R.id.tvDownload:
                // Download hides the overlay before starting, while the two share branches hide it
                // after starting the share.
                posterTopLayout.setVisibility(View.GONE);
                downloadPic();
                break;
            case R.id.tvfCircle://微信朋友圈
                sharePicture(1);
                posterTopLayout.setVisibility(View.GONE);
                break;
            case R.id.closePoster:
                posterTopLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
