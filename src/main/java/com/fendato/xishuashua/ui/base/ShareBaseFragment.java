/*
 * Shares a live room through WeChat from a fragment: prepareShare stores the room, goods name and
 * picture, then either launches the mini program directly or opens a bottom share dialog. The
 * dialog can send a mini-program card to a chat (shareGo) or fetch a poster that subclasses
 * display through showPoster. The mini program's id (microAppId) and the signed-in user are loaded
 * on demand over HTTP, and when a call finds either missing, it fetches it and then re-enters the
 * waiting share step. A bitmap set by the subclass is kept in the fragment so it can be shared as
 * an image or saved to the gallery, and it is recycled in onDestroy.
 */
package com.fendato.xishuashua.ui.base;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.LivePosterResBean;
import com.fendato.xishuashua.model.UserInfo;
import com.fendato.xishuashua.model.WeChatConfig;
import com.fendato.xishuashua.ui.my.UserService;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.BitmapCompressUtils;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.SysUtils;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Subclasses supply the poster UI by overriding showPoster and onBeforeDownload, and call
 * setBitmap before sharePicture or downloadPic.
 */
public abstract class ShareBaseFragment extends BaseFragment {
    /**
     * Chosen in prepareShare: true launches the mini program, false opens the share dialog; it is
     * read again after a deferred user-info load.
     */
    private boolean isGotoLiveRoom;
    /**
     * WeChat API handle created in onCreate, so every send below needs onCreate to have run first.
     */
    private IWXAPI api;
    /**
     * microAppId stays empty until getWeChatConfig succeeds; shareGo and shareAppLet check it and
     * trigger a fetch when it is empty.
     */
    private String roomId, goodsPic, goodsName, microAppId;
    /**
     * Must be non-null before shareGo or shareAppLet, because both read getResult() from it
     * without a null check.
     */
    private UserInfo userInfo;
    /**
     * Owned by this fragment once set: it is reused across shares and saves and recycled in
     * onDestroy.
     */
    private Bitmap bitmap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Starts a config fetch that only stores the id, then proceeds at once if a cached user
     * exists; otherwise the branch resumes inside getUserInfo once the user arrives.
     */
    public void prepareShare(boolean isGotoLiveRoom, String roomId, String goodsName, String goodsPic) {
        this.isGotoLiveRoom = isGotoLiveRoom;
        this.roomId = roomId;
        this.goodsName = goodsName;
        this.goodsPic = goodsPic;

        getWeChatConfig(0);

        UserInfo info = UserService.getInstence().getUserInfo();
        if (info != null) {
            userInfo = info;
            if (isGotoLiveRoom) {
                shareAppLet();
            } else {
                showShareDialog();
            }

        } else {
            getUserInfo();
        }
    }

    //获取微信小程序id  type=0只获取 type=1获取后分享到微信 type=2获取后拉起小程序
    private void getWeChatConfig(int type) {
        // With type 1 or 2, a successful response re-enters shareGo or shareAppLet, which now see
        // a non-empty id and continue instead of fetching again; a missing id only shows a toast
        // and the share stops.
        Observable<WeChatConfig> call = HttpMethods.getInstance().getHttpApi().getWeChatConfig();
        HttpMethods.getInstance().toSubscribe(call, new DisposableObserver<WeChatConfig>() {
            @Override
            public void onNext(WeChatConfig result) {
                if (result != null && !TextUtils.isEmpty(result.getMicroWxMiniId())) {
                    microAppId = result.getMicroWxMiniId();

                    if (type== 1) {
                        shareGo();
                    } else if (type == 2) {
                        shareAppLet();
                    }
                } else {
                    showToast("获取小程序Id失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                CommonMethod.errorMessage(mActivity, e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Only a response with code 200 is cached in UserService and continues the share; any other
     * code ends the flow silently.
     */
    private void getUserInfo() {
        Observable<UserInfo> call = HttpMethods.getInstance().getHttpApi().getUserInfo();
        HttpMethods.getInstance().toSubscribe(call, new DisposableObserver<UserInfo>() {
            @Override
            public void onNext(@NonNull UserInfo userIn) {
                // Exceptions thrown by the share steps started here are caught and printed, so a
                // failed share does not reach onError.
                try {
                    if (userIn != null && userIn.getCode() == 200) {
                        UserService.getInstence().setUserInfo(userIn);
                        userInfo = userIn;

                        if (isGotoLiveRoom) {
                            shareAppLet();

                        } else {
                            showShareDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(@NonNull Throwable e) {
                CommonMethod.errorMessage(mActivity, e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The dialog is shown first and its window then filled from the layout, anchored to the bottom
     * at full width with content height.
     */
    private void showShareDialog() {
        Dialog dialog = new Dialog(mActivity, R.style.param_dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.share_layout_dialog_new);
        window.setGravity(Gravity.BOTTOM);

        dialog.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Tapping the outer layout dismisses the dialog as well as the close button does.
        window.findViewById(R.id.main_rly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.relyShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result for the WeChat package means the share is refused with an install
                // prompt and the dialog stays open.
                if (!SysUtils.uninstallSoftware(mActivity, "com.tencent.mm")) {
                    Toast.makeText(mActivity, "请安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    shareGo();
                    dialog.dismiss();
                }
            }
        });

        // The poster entry is made visible here, so a layout that hides it by default still offers
        // it in this dialog.
        RelativeLayout relPoster = (RelativeLayout) window.findViewById(R.id.relyPoster);
        relPoster.setVisibility(View.VISIBLE);

        relPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPoster(roomId);
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a mini-program card for a chat; when microAppId is not known yet, it defers to
     * getWeChatConfig(1), which calls back here.
     */
    private void shareGo() {
        if (TextUtils.isEmpty(microAppId)) {
            getWeChatConfig(1);
            return;
        }

        String nkName = userInfo.getResult().getNickName();
        String realName = userInfo.getResult().getRealName();
        // All spaces are removed from the nickname, e.g. "a b " becomes "ab", and null becomes
        // empty so the title choice below falls through to the real name.
        if (nkName != null) {
            nkName = nkName.replaceAll(" ", "").trim();
        } else {
            nkName = "";
        }

        String baserUrl = "pages/livePlayer/shareEntrance/index?roomid=";
        // Real name and nickname are URL-encoded because they become query parameters of the
        // mini-program path.
        String shareUrl = baserUrl + roomId + "&userid=" + userInfo.getResult().getUserId() + "&username="
                + StringUtil.urlEncode(realName) + "&nickname=" + StringUtil.urlEncode(nkName);

        // Stored mode 0, 1 or 2 picks the release, test or preview build; any other stored value
        // falls back to release.
        int app_let_model = SharedPreferencesUtil.getInt(mActivity, "app_let_model", 0);

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.shopapp.example"; // 兼容低版本的网页链接
        if (app_let_model == 0) {
            //正式版:0，测试版:1，体验版:2
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        } else if (app_let_model == 1) {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;
        } else if (app_let_model == 2) {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
        } else {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        }
        miniProgramObj.userName = microAppId;     // 小程序原始id
        miniProgramObj.path = shareUrl;            //分享参数

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        int type;
        String formatName;
        // The title uses the nickname (type 1), else the real name (type 2), else the fixed member
        // label (type 3); StringUtil.formatName receives the matching type.
        if (!TextUtils.isEmpty(nkName)) {
            formatName = nkName;
            type = 1;

        } else if (!TextUtils.isEmpty(realName)) {
            formatName = realName;
            type = 2;

        } else {
            formatName = "乐享购会员";
            type = 3;
        }

        msg.title = StringUtil.formatName(formatName, type) + "：向你推荐了直播— " + goodsName + "的直播，点击观看";

        msg.description = "";
        // The card is sent only after the goods picture loads; failure or cancellation just hides
        // the loading indicator and nothing is sent.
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

                byte[] bytes;
                int size = BitmapCompressUtils.getBitmapSize(loadedImage);
                // Sizes are compared in whole KB by integer division: 200000 bytes gives 195,
                // which is over 128 and is recompressed as JPEG at quality 90, while 131072 bytes
                // gives exactly 128 and is not.
                if (size / 1024 > 128) {  //如果封面大于128KB
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    loadedImage.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                    bytes = baos.toByteArray();
                    // The decoded bitmap only feeds the size logs below; the JPEG bytes are what
                    // become the thumbnail.
                    Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                    Log.i("wechat", "压缩前图片的大小" + (loadedImage.getByteCount() / 1024) + "KB,宽度为"
                            + loadedImage.getWidth() + ",高度为" + loadedImage.getHeight());
                    Log.i("wechat", "压缩后图片的大小" + (bm.getByteCount() / 1024) + "KB,宽度为"
                            + bm.getWidth() + ",高度为" + bm.getHeight()
                            + ",bytes.length=" + bytes.length / 1024 + "KB");

                } else {
                    // Small images are converted by AppKit.bmpToByteArray with true as its second
                    // argument.
                    bytes = AppKit.bmpToByteArray(loadedImage, true);
                }

                msg.thumbData = bytes;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is "webpage" followed by the current millis, so each request
                // gets a distinct id.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;        // 发送给好友
                api.sendReq(req);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                goneLoading();
            }
        });
    }

    /**
     * Requests a poster for the room; the JSON body carries the roomId field stored by
     * prepareShare, not the id argument.
     */
    public void getPoster(String id) {
        showLoading(getString(R.string.loading));

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), jsonObject.toString());

        Observable<LivePosterResBean> call = HttpMethods.getInstance().getHttpApi().livePoster(requestBody);
        HttpMethods.getInstance().toSubscribe(call, new DisposableObserver<LivePosterResBean>() {
            @Override
            public void onNext(@NonNull LivePosterResBean response) {
                // The loading indicator is hidden on both a response and an error so it cannot
                // stay on screen.
                goneLoading();
                // Only code 200 with a result reaches showPoster; anything else shows the server's
                // message.
                if (response.getCode() == 200 && response.getResult() != null) {
                    showPoster(response);

                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                CommonMethod.errorMessage(mActivity, e);
                goneLoading();
            }


            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends the stored bitmap as an image; a null bitmap returns without any feedback.
     */
    public void sharePicture(int shareType) {
        if (bitmap == null) {
            return;
        }

        // 初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // 设置缩略图
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // The source bitmap is kept for another share or downloadPic and is released in onDestroy.
        msg.thumbData = StringUtil.bmpToByteArray(thumbBitmap, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        // shareType 0 sends to a chat; every other value, e.g. 1, posts to the timeline.
        req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // WXSceneSession 表示发送给好友  WXSceneTimeline 表示发送给朋友圈
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type yields the bare millis string; otherwise the type is prefixed, e.g.
        // "imgshareappdata" followed by the millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Opens the mini program's share entrance page for the room instead of sending a card; it
     * needs WeChat installed and, when the id is missing, waits for getWeChatConfig(2).
     */
    public void shareAppLet() {
        //判断手机是否安装了微信
        if (!SysUtils.uninstallSoftware(mActivity, "com.tencent.mm")) {
            Toast.makeText(mActivity, "请安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(microAppId)){
            getWeChatConfig(2);
            return;
        }
        String baserUrl = "pages/livePlayer/shareEntrance/index?roomid=";
        // Unlike shareGo, the nickname is encoded as is here, with its spaces and without a
        // null-to-empty step.
        String path = baserUrl + roomId + "&userid=" + userInfo.getResult().getUserId() + "&username="
                + StringUtil.urlEncode(userInfo.getResult().getRealName()) + "&nickname=" + StringUtil.urlEncode(userInfo.getResult().getNickName());

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //正式版:0，测试版:1，体验版:2
        int app_let_model = SharedPreferencesUtil.getInt(mActivity, "app_let_model", 0);
        // Same stored mode mapping as in shareGo: 0 release, 1 test, 2 preview, anything else
        // release.
        if (app_let_model == 0) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        } else if (app_let_model == 1) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
        } else if (app_let_model == 2) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }

        req.userName = microAppId;  // 填小程序原始id
        req.path = path;                  // 拉起小程序页面的可带参路径
        api.sendReq(req);
    }

    /**
     * Saves into WeChat's folder on external storage under a millis-stamped name, then inserts the
     * file into MediaStore and broadcasts a scan. Does nothing without a bitmap. A failed save is
     * logged and shows a toast.
     */
    public void downloadPic() {
        try {
            if (bitmap != null) {
                String path = Environment.getExternalStorageDirectory().getPath()
                        + File.separator + "tencent" + File.separator + "MicroMsg" + File.separator + "WeiXin" + File.separator;
                String fileName = "share_poster_" + System.currentTimeMillis() + ".jpg";

                // The hook runs before the file is written, so a subclass can prepare its UI
                // first; it is skipped when no bitmap is set.
                onBeforeDownload();

                File file = FileUtils.saveBitmap(path, fileName, bitmap);
                if (file != null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // The MediaStore row points at the saved file path, and its returned URI
                    // becomes the scan intent's data.
                    Uri uri = getContext().getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.setData(uri);
                    mActivity.sendBroadcast(intent);
                    showToast("保存成功");
                } else {
                    showToast("保存失败");
                }
            }
        } catch (Exception e) {
            // Any exception from saving, inserting or broadcasting lands here, so the user still
            // sees the failure toast.
            Log.i("saaa", "onClick: "+e.getMessage());
            showToast("保存失败");
        }
    }

    /**
     * Empty by default; called only after a successful poster response, with a non-null result.
     */
    protected void showPoster(LivePosterResBean response) {

    }

    /**
     * Empty by default; runs inside downloadPic just before the bitmap is written.
     */
    protected void onBeforeDownload(){

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After recycling, the bitmap field still points at it, so sharePicture and downloadPic
        // must not run after destruction.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
