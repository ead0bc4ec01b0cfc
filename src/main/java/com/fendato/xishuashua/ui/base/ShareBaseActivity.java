/*
 * Drives the goods-sharing flow for an activity. prepareShare stores the goods fields and makes
 * sure user info is at hand, either cached in UserService or fetched, and then opens a bottom
 * dialog. From the dialog, the WeChat friend option builds a mini-program message whose path,
 * title and thumbnail come from the stored fields and the user info. The poster option requests a
 * poster from the server and passes it to the onPosterReceived hook. A bitmap given through
 * setBitmap can then be shared as an image or saved to the gallery. Every send goes through the
 * WeChat API handle made in onCreate.
 */
package com.fendato.xishuashua.ui.base;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fendato.xishuashua.MyApplication;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.ShareGoodsPosterResBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.File;

/**
 * 分享商品
 */
public abstract class ShareBaseActivity extends PayBaseActivity{

    /**
     * Chooses the mini-program page in shareGo: true uses the group-buy detail path and false the
     * regular goods path; it stays true until prepareShare sets it.
     */
    private boolean isPteamGoods=true;
    private String groupInfoId;
    /**
     * Remaining group slots; 0 gives the name-based title in shareGo, and any other value gives
     * the "only N places left" title.
     */
    private int less;
    private int cloudSpuId;
    /**
     * Passed to WeChat as the mini-program's userName, which is its original id.
     */
    private String microAppId;
    private String goodsName;
    private String goodsPic;
    private boolean isShowPoster;

    /**
     * Set in onCreate; shareGo and sharePicture send through it, so neither may run before
     * onCreate.
     */
    private IWXAPI api;
    private UserInfo userInfo;
    /**
     * Poster image set by setBitmap; sharePicture and downloadPic do nothing while it is null, and
     * onDestroy recycles it.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID");
    }

    /**
     * @param bitmap 保存海报位图以处理
     */
    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    /**
     * 显示分享窗口前的准备
     * @param isShowPoster 是否显示海报
     */
    public void prepareShare(boolean isShowPoster, boolean isPteamGoods, String groupInfoId,
                             int less, int cloudSpuId, String microAppId, String goodsName, String goodsPic){
        // Each argument is kept in a field because the dialog's click handlers and shareGo read
        // them later, after the user picks an option.
        this.isShowPoster = isShowPoster;
        this.isPteamGoods = isPteamGoods;
        this.groupInfoId = groupInfoId;
        this.less = less;
        this.cloudSpuId = cloudSpuId;
        this.microAppId = microAppId;
        this.goodsName = goodsName;
        this.goodsPic = goodsPic;

        UserInfo tmpInfo = UserService.getInstence().getUserInfo();
        //先读取缓存数据，不存在再发起请求
        if(tmpInfo!=null) {
            userInfo = tmpInfo;
            showShareDialog();
        }else {
            getUserInfo();
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        Observable<UserInfo> observable = HttpMethods.getInstance().getHttpApi().getUserInfo();
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<UserInfo>() {
            @Override
            public void onNext(@NonNull UserInfo userIn) {
                try {
                    // Only a non-null reply with code 200 caches the user and opens the dialog;
                    // any other reply ends the flow with no message, and exceptions are only
                    // printed.
                    if (userIn != null && userIn.getCode() == 200) {
                        UserService.getInstence().setUserInfo(userIn);
                        userInfo = userIn;
                        showShareDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Network failures are reported through CommonMethod, and no dialog is shown.
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 显示底部分享弹窗
     */
    private void showShareDialog() {
        final Dialog dialog = new Dialog(context, R.style.param_dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.share_layout_dialog_new);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);

        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, together with bottom gravity, make the dialog sit as a
        // sheet along the bottom edge of the screen.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        //关闭
        window.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping the outer area also dismisses, alongside the close button and touches outside
        // the window.
        window.findViewById(R.id.main_rly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //微信好友
        window.findViewById(R.id.relyShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check returns false, the user is asked to install WeChat and the dialog
                // stays open; otherwise the share starts and the dialog closes.
                if (!SysUtils.uninstallSoftware(context, "com.tencent.mm")) {
                    Toast.makeText(context, "请安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    shareGo();
                    dialog.dismiss();
                }
            }
        });

        RelativeLayout relPoster=(RelativeLayout)window.findViewById(R.id.relyPoster);
        // The poster option is hidden unless prepareShare was called with isShowPoster true.
        if(isShowPoster){
            relPoster.setVisibility(View.VISIBLE);
        }else{
            relPoster.setVisibility(View.GONE);
        }
        //商品海报
        relPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes at once; the poster arrives later through getPoster's
                // callback.
                getPoster();
                dialog.dismiss();
            }
        });
    }

    /**
     * 微信好友分享
     */
    private void shareGo() {
        String nkName = userInfo.getResult().getNickName();
        String realName = userInfo.getResult().getRealName();

        // Spaces are stripped from the nickname before it is URL-encoded and before the title
        // choice tests it for emptiness, so a null or all-space nickname falls back to the real
        // name.
        nkName = (nkName != null) ? nkName.replaceAll(" ", "").trim() : "";
        //userid: 当前用户id  groupInfoId: 开团id
        String baserUrl = isPteamGoods ? "/pages/assemble/goodDetail/index?id=" : "/pages/goods-detail/goods-detail?id=";
        // For example, isPteamGoods true and cloudSpuId 42 give a path starting
        // "/pages/assemble/goodDetail/index?id=42&userid=". It continues with the user id, the
        // encoded real name and nickname, and groupInfoId.
        final String shareUrl = baserUrl + cloudSpuId
                + "&userid=" + userInfo.getResult().getUserId()
                + "&userName=" + (StringUtil.urlEncode(realName))
                + "&nickname=" + (StringUtil.urlEncode(nkName))
                + "&groupInfoId=" + groupInfoId;
        int app_let_model = SharedPreferencesUtil.getInt(context, "app_let_model", 0);

        // 初始化一个WXMiniProgramObject，填写跳转小程序原始id 和 type
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "http://www.shop.example"; // 兼容低版本的网页链接
        // A stored model of 1 selects the test mini-program and 2 the preview one; 0 and any other
        // value, such as 5, fall back to type 0.
        if (app_let_model == 0) {
            miniProgram.miniprogramType = 0;
        } else if (app_let_model == 1) {
            miniProgram.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;

        } else if (app_let_model == 2) {
            miniProgram.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
        } else {
            miniProgram.miniprogramType = 0;
        }

        miniProgram.userName = microAppId;     // 小程序原始id
        miniProgram.path = shareUrl;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgram);

        // With less 0, the first non-empty of nickname (tp 1), real name (tp 2) or a fixed member
        // label (tp 3) is formatted. It is followed by the recommend suffix when groupInfoId is
        // empty, or the share suffix otherwise, and then goodsName. With less 3, the title reads
        // "仅剩3个名额！跟我一起拼团买" plus goodsName.
        if (less == 0) {
            String nk = "";
            int tp = 0;
            if (!(TextUtils.isEmpty(nkName))) {
                nk = nkName;
                tp = 1;
            } else if (!(TextUtils.isEmpty(realName))) {
                nk = realName;
                tp = 2;
            } else {
                nk = "喜刷刷会员";
                tp = 3;
            }
            msg.title = StringUtil.formatName(nk, tp) + (TextUtils.isEmpty(groupInfoId) ? "：好物推荐—" : "：好物分享—") + goodsName;
        } else {
            //拼团
            msg.title = "仅剩" + less + "个名额！跟我一起拼团买" + goodsName;
        }
        msg.description = "";

        // The request is sent only after the goods picture loads, because the thumbnail bytes come
        // from it; on failure or cancellation the loading view is hidden and nothing is shared.
        ImageLoader.getInstance().loadImage(goodsPic, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                goneLoading();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                goneLoading();
                //图片
                Bitmap thumbBmp = Bitmap.createScaledBitmap(loadedImage, 200, 200, true);
                byte[] bt = AppKit.bmpToByteArray(thumbBmp, true);
                msg.thumbData = bt;

                SendMessageToWX.Req sendReq = new SendMessageToWX.Req();
                sendReq.transaction = buildTransaction("webpage");
                sendReq.message = msg;
                // WXSceneSession sends to a single chat, which is the friend share.
                sendReq.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(sendReq);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                goneLoading();
            }
        });
    }

    /**
     * 获取商品海报
     */
    private void getPoster() {
        // Loading is shown here and hidden in every branch of the reply: success, server error or
        // network error.
        showLoading(getString(R.string.loading));
        Observable<ShareGoodsPosterResBean> observable = HttpMethods.getInstance().getHttpApi().shareGoods2(cloudSpuId);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ShareGoodsPosterResBean>() {
            @Override
            public void onNext(ShareGoodsPosterResBean response) {
                goneLoading();
                // Only a 200 code with a non-null result reaches the hook; otherwise the server's
                // message is shown as a toast.
                if (response.getCode()== 200 && response.getResult()!=null) {
                    onPosterReceived(response);
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                CommonMethod.errorMessage(context, t);
                goneLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Empty by default so subclasses can use the poster response; sharePicture and downloadPic act
     * only after some code has called setBitmap.
     */
    protected void onPosterReceived(ShareGoodsPosterResBean response) {
        //自行处理
    }

    /**
     * 分享图片海报
     *
     * @param shareType 0 为微信好友，其他为朋友圈
     */
    public void sharePicture(int shareType) {
        // Without a poster bitmap nothing is sent.
        if(bitmap == null){
            return;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The poster bitmap is kept for later shares and saves; onDestroy releases it.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // A 150 by 150 copy, stretched if the poster isn't square, becomes the thumbnail, while
        // the full bitmap travels in the image object.
        msg.thumbData = StringUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        // shareType 0 sends to a chat; any other value, such as 1, posts to the timeline.
        req.scene = (shareType == 0) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }


    /**
     * Appends the current time in milliseconds so each request gets a distinct id, for example
     * "imgshareappdata" followed by the millisecond count; a null type yields the millisecond
     * count alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 保存到相册
     */
    public void downloadPic() {

        try {
            if (bitmap != null) {
                // The timestamp in the file name keeps repeated saves from overwriting each other.
                String dir = "share_poster_" + System.currentTimeMillis() + ".jpg";
                String path = Environment.getExternalStorageDirectory().getPath() + File.separator+"tencent"+File.separator+"MicroMsg"+File.separator+"WeiXin" + File.separator;
                // The subclass hook runs before the file is written.
                onPrepareSave();
                File file = FileUtils.saveBitmap(path, dir, bitmap);
                // The MediaStore row records the file's absolute path and JPEG type, and its
                // inserted URI becomes the data of the media-scan broadcast so the gallery picks
                // up the picture.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                if (file != null) {
                    Uri uri = MyApplication.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.setData(uri);
                }
                context.sendBroadcast(intent);
                showToast("保存成功");
            }
        } catch (Exception e) {
            // Any failure while writing or registering shows a failure toast; the exception
            // message is only logged.
            Log.i("saaa", "onClick: " + e.getMessage());
            showToast("保存失败");
        }
    }

    /**
     * Empty hook for subclasses, run just before the poster file is written.
     */
    protected void onPrepareSave() {
        //自行处理
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the poster's pixel memory once the activity is gone; the null check
        // covers activities where setBitmap was never called.
        if(bitmap!=null) {
            bitmap.recycle();
        }
    }
}
