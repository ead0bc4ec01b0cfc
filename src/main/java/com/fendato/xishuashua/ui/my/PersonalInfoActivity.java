/*
 * Shows the signed-in buyer's profile and lets the user change the avatar and city, while sending
 * unverified fields to a verification screen. Every onResume fetches the profile; the response
 * goes through the UI handler as message 200 (or 400), and setViewHolder fills the views and sets
 * which rows are clickable. The avatar path is a chain: permission check, the upload dialog,
 * camera or gallery, the system crop into a fixed file, decode, multipart upload, and then
 * commitModify with the returned URL. The city path goes from the bottom address dialog to
 * onAddressSelected and then commitModify. These steps share mUserInfoResult, mUserId, mCutUri,
 * mMiniUrl, mAddressBean and the showLoadingView flag, so each step depends on the step before it
 * having set them.
 */
package com.fendato.xishuashua.ui.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.MyApplication;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AddressBean;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.DialogAddressItemBean;
import com.fendato.xishuashua.model.ModifyInfoRequestBean;
import com.fendato.xishuashua.model.PersonalInfoBean;
import com.fendato.xishuashua.model.UploadPicResult;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.ImageLoaderUtil;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.view.AddressPickerDialog.widget.AddressSelector;
import com.fendato.xishuashua.view.AddressPickerDialog.widget.BottomDialog;
import com.fendato.xishuashua.view.AddressPickerDialog.widget.OnAddressSelectedListener;
import com.fendato.xishuashua.view.UploadPhotoDialog;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves as its own click listener for the five profile rows and as the listener for the address
 * dialog's selection and close events; other views are handled by myOnClick.
 */
public class PersonalInfoActivity extends BaseActivity implements OnAddressSelectedListener,
        AddressSelector.OnDialogCloseListener, View.OnClickListener {

    /**
     * Log tag used by the crop helper's debug lines.
     */
    private String TAG = PersonalInfoActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birth_day)
    TextView tvBirthday;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_wechatCard)
    TextView tvWechatCard;
    @BindView(R.id.tv_inviteCode)
    TextView tvInviteCode;
    @BindView(R.id.btn_copy)
    TextView btnCopy;
    @BindView(R.id.next_nick3)
    ImageView nextNick3;
    @BindView(R.id.next_nick2)
    ImageView nextNick2;
    @BindView(R.id.next_gender)
    ImageView nextGender;
    @BindView(R.id.next_nick)
    ImageView nextNick;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvIdName)
    TextView tvIdName;
    @BindView(R.id.tvIdNum)
    TextView tvIdNum;
    @BindView(R.id.rel_wechatCard_bg)
    RelativeLayout relWechatCardBg;
    @BindView(R.id.rel_gender_bg)
    RelativeLayout relGenderBg;
    @BindView(R.id.rel_inviteCode_bg)
    RelativeLayout relInviteCodeBg;
    @BindView(R.id.rel_city_bg)
    RelativeLayout relCityBg;
    @BindView(R.id.rel_birth_day)
    RelativeLayout relBirthdayBg;
    @BindView(R.id.rel_nickName_bg)
    RelativeLayout relNickNameBg;
    @BindView(R.id.rlyusernamebg)
    RelativeLayout rlyusernamebg;
    @BindView(R.id.relyIdBg)
    RelativeLayout relyIdBg;
    @BindView(R.id.rel_nick_name)
    RelativeLayout mRelNickName;
    @BindView(R.id.tv_nick_name) TextView mTvNickName;

    /**
     * Last profile response taken from the handler message; showheadDialog does nothing until this
     * and its result are non-null.
     */
    private PersonalInfoBean mPersonalInfoBean;
    /**
     * Obtained from R.array.headPicMan and recycled right after each single lookup, so it holds no
     * open array between uses.
     */
    private TypedArray mMTypedArrayMan;
    /**
     * Request code for the camera capture; onActivityResult then looks for photo_file_name in the
     * external cache dir.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * Request code for the system crop; its output is read from mCutUri, not from the result
     * intent.
     */
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * When a result arrives with this code, onActivityResult fetches the profile again.
     */
    private static final int MODIFY_RESULT = 70;// 结果
    /**
     * Permission request code shared by the avatar and WeChat rows; onRequestPermissionsResult
     * opens the upload dialog only for this code.
     */
    private static final int CAMERA_CODE = 60;
    /**
     * One file name used three times: as the camera output in the external cache dir, by
     * FileUtils.saveBitmap, and as the multipart file under FileUtils.SDPATH.
     */
    private String photo_file_name = "temphead.jpg";
    /**
     * Holds the decoded crop result; it is overwritten on every crop result, and a null decode
     * means nothing is uploaded.
     */
    private Bitmap bitmap;
    /**
     * Set by setViewHolder; the nickname click, the head preview and commitModify all read it, so
     * they need a successful fetch first.
     */
    private PersonalInfoBean.ResultBean mUserInfoResult;
    private BottomDialog mBottomDialog;
    /**
     * Concatenated province, city and county names from the last address selection, passed to
     * commitModify as its unused temp argument.
     */
    private String mAddress;
    private String paramName;
    /**
     * Thumbnail URL from the last successful upload; userHead shows it only after the profile
     * modify call also returns 200.
     */
    private String mMiniUrl;
    private boolean auth;
    /**
     * Gender for the fallback avatar: 1 picks the nan drawable and any other value picks
     * mengmeizi. It starts at 2 until a profile arrives.
     */
    private int gander = 2;
    private static final int GETJSON_FAIL = 5;
    /**
     * Filled by onAddressSelected and read by commitModify for the "city" request and its success
     * display.
     */
    private AddressBean mAddressBean = new AddressBean();
    /**
     * Copied from the profile result in setViewHolder and sent as the first field of every
     * ModifyInfoRequestBean.
     */
    private int mUserId;    //用户ID
    /**
     * Shared by both commitModify branches; each call assigns it again before subscribing.
     */
    private Observable<BaseReturnInfo> mBaseReturnInfoObservable;  //提交修改
    public static final int MODIFYUSERINFOFAIL = 1001;
    public static final int MODIFYUSERINFOSUCCESS = 1002;

    /**
     * What 200 carries a PersonalInfoBean posted by getUserInfo's onNext; what 400 means a null
     * response and shows the network error text.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                goneLoadingView();
                mPersonalInfoBean = (PersonalInfoBean) msg.obj;
                // The activity may finish between posting and handling, so the views are filled
                // only while it is still alive.
                if (!isFinishing()) {
                    // Even with a transport success, the body's own code must be 200 before the
                    // views are filled; any other code shows the server message.
                    if (200 == mPersonalInfoBean.getCode()) {
                        setViewHolder(mPersonalInfoBean);
                    } else {
                        showToast(mPersonalInfoBean.getMessage());
                    }
                }
                break;
            case 400:
                showToast(getString(R.string.net_error));
                goneLoadingView();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_info_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the toolbar is set up here; profile data is loaded in onResume so that it also runs
        // on the first start.
        setToolbarUp(toolbar, getString(R.string.personal_info));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means changes made in the verification or nickname screens
        // appear on return without result codes.
        getUserInfo();
    }

    /**
     * Maps one profile result onto the views. For each verifiable field, a present value is shown
     * in grey with its row not clickable and its arrow hidden, and a missing value shows the red
     * prompt with the row clickable and the arrow visible.
     */
    private void setViewHolder(PersonalInfoBean personalInfoBean) {

        mUserInfoResult = personalInfoBean.getResult();
        mUserId = mUserInfoResult.getUserId();

        if (mUserInfoResult != null) {
            // A real name replaces the placeholder layout with tvUserName; an empty one shows the
            // placeholder instead.
            if (!TextUtils.isEmpty(mUserInfoResult.getRealName())) {
                tvUserName.setText(mUserInfoResult.getRealName());
                rlyusernamebg.setVisibility(View.GONE);
                tvUserName.setVisibility(View.VISIBLE);
            } else {
                rlyusernamebg.setVisibility(View.VISIBLE);
                tvUserName.setVisibility(View.GONE);
            }
        } else {
            rlyusernamebg.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.GONE);
        }

        // Buyer level codes 10, 11 and 12 each set their own label; any other code leaves whatever
        // text the view already had.
        if (mUserInfoResult.getBuyerLevel() == 10){
            mTvBuyerLevel.setText("合伙人");
        } else if (mUserInfoResult.getBuyerLevel() == 11){
            mTvBuyerLevel.setText("喜宝");
        } else if (mUserInfoResult.getBuyerLevel() == 12){
            mTvBuyerLevel.setText("大喜宝");
        }


        // Real-name state drives the nickname row: a verified name is grey and locks the row,
        // while an empty name shows the red prompt and opens verification on click.
        if (!TextUtils.isEmpty(mUserInfoResult.getRealName())){
            mTvCheck.setText(mUserInfoResult.getRealName());
            mTvCheck.setTextColor(getResources().getColor(R.color.color_999999));
            nextNick.setVisibility(View.GONE);
            relNickNameBg.setClickable(false);
        } else {
            mTvCheck.setTextColor(getResources().getColor(R.color.color_ff3938));
            mTvCheck.setText("去认证");
            relNickNameBg.setClickable(true);
            nextNick.setVisibility(View.VISIBLE);
        }


        // Rank and buyer name overwrite the views only when present, so an empty value keeps the
        // layout's or earlier text.
        if (!TextUtils.isEmpty(mUserInfoResult.getRankName())) {
            mTvBuyerIndentity.setText(mUserInfoResult.getRankName());
        }

        if (!TextUtils.isEmpty(mUserInfoResult.getBuyerName())) {
            mTvNickName.setText(mUserInfoResult.getBuyerName());
        }

        // Concatenating an int with "" never gives an empty string, so gander always takes the
        // server's gender value here.
        if (!TextUtils.isEmpty("" + mUserInfoResult.getGender())) {
            gander = mUserInfoResult.getGender();
        }
        // With no avatar URL, a bundled drawable is chosen by gender: gander 1 gives nan and
        // anything else gives mengmeizi.
        if (TextUtils.isEmpty(mUserInfoResult.getAvatarUrl())) {
            if (gander == 1)
                userHead.setImageResource(R.drawable.nan);
            else
                userHead.setImageResource(R.drawable.mengmeizi);

        } else {
            // A one-character avatar value is read as an index into headPicMan; for example "3"
            // gives getResourceId(3, 0), which is 0 if the array has no resource at that slot.
            if (mUserInfoResult.getAvatarUrl().length() == 1) { // 判断取的是内置头像 还是云图片
                mMTypedArrayMan = getResources().obtainTypedArray(R.array.headPicMan);
                userHead.setImageResource(mMTypedArrayMan.getResourceId(Integer.valueOf(mUserInfoResult.getAvatarUrl()), 0));
                mMTypedArrayMan.recycle();
            } else {
                // Longer values are loaded as remote URLs, trimmed, with the circular bitmap
                // option.
                ImageLoaderUtil.displayImage(mActivity, userHead, mUserInfoResult.getAvatarUrl().trim(), ImageLoaderUtil.getCircleBitmapOption(1));
            }
        }

        if (!TextUtils.isEmpty(mUserInfoResult.getBuyerTel())) {
            tvAccount.setText(mUserInfoResult.getBuyerTel());
        }
        // The birthday "1971.01.01" is handled like an empty birthday, so it shows the red prompt
        // and leaves the row clickable.
        if (!TextUtils.isEmpty(mUserInfoResult.getBirthday()) && !mUserInfoResult.getBirthday().equals("1971.01.01")) {
            tvBirthday.setText(mUserInfoResult.getBirthday());
            tvBirthday.setTextColor(getResources().getColor(R.color.color_999999));
            nextNick2.setVisibility(View.GONE);
            relBirthdayBg.setClickable(false);
        } else {
            tvBirthday.setTextColor(getResources().getColor(R.color.color_ff3938));
            tvBirthday.setText("去认证");
            nextNick2.setVisibility(View.VISIBLE);
            relBirthdayBg.setClickable(true);
        }

        /**
         * 性别 1 男 2女
         */
        if (mUserInfoResult.getGender() == 1) {
            tvGender.setText("男");
            tvGender.setTextColor(getResources().getColor(R.color.color_999999));
            relGenderBg.setClickable(false);
            nextGender.setVisibility(View.GONE);
        } else if (mUserInfoResult.getGender() == 2) {
            tvGender.setText("女");
            tvGender.setTextColor(getResources().getColor(R.color.color_999999));
            relGenderBg.setClickable(false);
            nextGender.setVisibility(View.GONE);
        } else {
            // Any gender other than 1 or 2 is treated as not yet verified.
            tvGender.setText("去认证");
            tvGender.setTextColor(getResources().getColor(R.color.color_ff3938));
            relGenderBg.setClickable(true);
            nextGender.setVisibility(View.VISIBLE);
        }


        if (!TextUtils.isEmpty(mUserInfoResult.getCity()) && !TextUtils.isEmpty(mUserInfoResult.getProvince())) {

            // When the city equals this literal, the province name is shown instead. The view is
            // left unchanged unless both city and province are present.
            if (mUserInfoResult.getCity().equals("市辖区")) {
                tvCity.setText(mUserInfoResult.getProvince());
            } else {
                tvCity.setText(mUserInfoResult.getCity());
            }

        }
        // The invite code is always written, and empty text clears a code shown by an earlier
        // fetch.
        if (!TextUtils.isEmpty(mUserInfoResult.getInviteCode())) {
            tvInviteCode.setText(mUserInfoResult.getInviteCode());
        } else {
            tvInviteCode.setText("");
        }

        // The ID row prefers the ID number, then the passport number, and only when both are empty
        // shows the prompt; StringUtil.processInfo formats each with its kind tag.
        String idNo = mUserInfoResult.getIdNumber();
        String passportNo = mUserInfoResult.getPassportId();

        if (!TextUtils.isEmpty(idNo)) {  //id不空
            tvIdName.setText("身份证号");
            String newIdNo = StringUtil.processInfo(idNo, "idNo");
            tvIdNum.setText(newIdNo);
            relyIdBg.setVisibility(View.VISIBLE);
            nextNick3.setVisibility(View.GONE);
            tvIdNum.setTextColor(getResources().getColor(R.color.color_999999));
            relyIdBg.setClickable(false);
        } else {
            if (!TextUtils.isEmpty(passportNo)) {   //护照不为空
                tvIdName.setText("外籍护照");
                String newPassportNo = StringUtil.processInfo(passportNo, "passportNo");
                tvIdNum.setText(newPassportNo);
                relyIdBg.setVisibility(View.VISIBLE);
                nextNick3.setVisibility(View.GONE);
                tvIdNum.setTextColor(getResources().getColor(R.color.color_999999));
                relyIdBg.setClickable(false);
            } else {                     //护照和id都空

                // This check always passes here, because both values were already found empty to
                // reach this branch.
                if (TextUtils.isEmpty(idNo) && TextUtils.isEmpty(passportNo)) {
                    tvIdName.setText("身份证号");
                    tvIdNum.setText("去认证");
                    relyIdBg.setVisibility(View.VISIBLE);
                    nextNick3.setVisibility(View.VISIBLE);
                    tvIdNum.setTextColor(getResources().getColor(R.color.color_ff3938));
                    relyIdBg.setClickable(true);
                }

            }
        }
    }

    /**
     * View bindings declared mid-class; they are bound like the fields at the top and are used by
     * setViewHolder.
     */
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    @BindView(R.id.tv_buyer_level)
    TextView mTvBuyerLevel;
    @BindView(R.id.tv_buyer_indentity)
    TextView mTvBuyerIndentity;

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The loader shown here is hidden in both onNext and onError, so the showLoadingView flag
        // stays false after either outcome.
        showLoadingView();
        Observable<PersonalInfoBean> infoObservable = HttpMethods.getInstance().getHttpApi().getBuyerInfoBySessionId();
        HttpMethods.getInstance().toSubscribe(infoObservable, new DisposableObserver<PersonalInfoBean>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(@NonNull PersonalInfoBean PersonalInfoBean) {
                // Callbacks that arrive after the activity starts finishing are dropped, so views
                // of a closing screen are not touched.
                if (isFinishing())
                    return;
                goneLoadingView();
                // All five rows are re-enabled at once; setViewHolder then locks the verified ones
                // when the handler message runs.
                relNickNameBg.setClickable(true);
                relBirthdayBg.setClickable(true);
                relyIdBg.setClickable(true);
                relGenderBg.setClickable(true);
                relCityBg.setClickable(true);
                if (PersonalInfoBean != null) {
                    // Posting to the UI handler means setViewHolder runs later in onHandleMessage,
                    // not inside this callback.
                    getMessageHelper().sendHandleSimpleMessage(getUiHadler(), PersonalInfoBean, 200);
                } else {
                    getMessageHelper().sendEmptyMessage(getUiHadler(), 400);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (isFinishing())
                    return;
                goneLoadingView();
                // On a failed fetch every row is disabled, so no verification or address action
                // starts without profile data.
                relNickNameBg.setClickable(false);
                relBirthdayBg.setClickable(false);
                relyIdBg.setClickable(false);
                relGenderBg.setClickable(false);
                relCityBg.setClickable(false);
                CommonMethod.errorMessage(mActivity, e);
            }
        });
    }

    @Override
    public void setListener() {
        // Only these five rows are routed to onClick; the copy button, avatar, WeChat and
        // head-preview ids go through myOnClick.
        relNickNameBg.setOnClickListener(this);
        relBirthdayBg.setOnClickListener(this);
        relyIdBg.setOnClickListener(this);
        relGenderBg.setOnClickListener(this);
        relCityBg.setOnClickListener(this);
    }

    public void myOnClick(View v) {

        switch (v.getId()) {
            case R.id.btn_copy:
                // Copies whatever invite code text is shown, which is empty when the profile had
                // none.
                AppKit.copyToClipBoard(mActivity, tvInviteCode.getText().toString());
                break;
            case R.id.modifyHead:
                // Clicks within 1500 ms of the last one are ignored, so the permission request or
                // dialog opens only once.
                if (StringUtil.isFastClick(1500))
                    return;
                paramName = "headpic";
                // Storage and camera must both be granted; otherwise the request goes out with
                // CAMERA_CODE and onRequestPermissionsResult opens the dialog on success.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CAMERA_CODE);
                } else {
                    showUPDialog();
                }
                break;
            case R.id.rel_nickName: // 昵称
                // Needs a loaded profile; the screen starts without a result code, and the next
                // onResume refetch shows any new nickname.
                if (mUserInfoResult != null) {
                    Intent intent = new Intent(PersonalInfoActivity.this, ModifyNameActivity.class);
                    intent.putExtra("NickName", mUserInfoResult.getBuyerName());
                    intent.putExtra("UserDetailId", mUserInfoResult.getUserDetailId());
                    startActivity(intent);
                }
                break;

            case R.id.rel_wechatCard_bg: // 微信
                paramName = "wechatqr";
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CAMERA_CODE);
                } else {
                    showUPDialog();
                }
                break;
            case R.id.user_head: //查看大头像
                showheadDialog();
                break;
        }
    }

    /**
     * Shows the avatar full size in a centred dialog that closes on an outside touch, using the
     * same gender and index fallbacks as setViewHolder.
     */
    private void showheadDialog() {
        if (mPersonalInfoBean == null || mPersonalInfoBean.getResult() == null || mUserInfoResult == null)
            return;
        Dialog dialog = new Dialog(mActivity, R.style.dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.qrcode_dialog);
        window.setGravity(Gravity.CENTER);// 设置显示在中间
        dialog.setCanceledOnTouchOutside(true);
        ImageView qrCodeIV = (ImageView) window.findViewById(R.id.qrCodeIV);
        // The one-character index rule matches setViewHolder; for example "0" selects the first
        // headPicMan drawable.
        if (TextUtils.isEmpty(mPersonalInfoBean.getResult().getAvatarUrl())) {
            if (gander == 1)
                qrCodeIV.setImageResource(R.drawable.nan);
            else
                qrCodeIV.setImageResource(R.drawable.mengmeizi);
        } else {
            if (mUserInfoResult.getAvatarUrl().length() == 1) { // 判断取的是内置头像 还是云图片
                mMTypedArrayMan = getResources().obtainTypedArray(R.array.headPicMan);
                qrCodeIV.setImageResource(mMTypedArrayMan.getResourceId(Integer.valueOf(mPersonalInfoBean.getResult().getAvatarUrl()), 0));
                mMTypedArrayMan.recycle();
            } else {
                ImageLoaderUtil.displayImage(mActivity, qrCodeIV, mPersonalInfoBean.getResult().getAvatarUrl(), ImageLoaderUtil.getCircleBitmapOption(1));
            }
        }
    }

    /**
     * The "avater" type sends the uploaded image URL in the third request slot, and "city" sends
     * province and city from mAddressBean. Only the city branch shows the loader here, because
     * uploadPic already showed it for the avatar.
     */
    private void commitModify(final String type, String temp) {
        if (type.equals("avater")) {
            mBaseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().modifyInfo(new ModifyInfoRequestBean(mUserId, mUserInfoResult.getUserDetailId(), temp, null, null, null));
        } else if (type.equals("city")) {
            showLoadingView();
            mBaseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().modifyInfo(new ModifyInfoRequestBean(mUserId, mUserInfoResult.getUserDetailId(), null, null, mAddressBean.getProvince(), mAddressBean.getCity()));
        }
        HttpMethods.getInstance().toSubscribe(mBaseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(@NonNull BaseReturnInfo modifyResultBean) {
                // Only a non-null reply with code 200 counts as success; every other reply hides
                // the loader and shows the failure toast.
                if (modifyResultBean != null && modifyResultBean.getCode() == 200) {
                    showToast("修改成功");
                    if (type.equals("city")) {
                        // Uses the same literal city rule as setViewHolder, so the row shows the
                        // province when the city is that value.
                        if (mAddressBean.getCity().equals("市辖区")) {
                            tvCity.setText(mAddressBean.getProvince());
                        } else
                            tvCity.setText(mAddressBean.getCity());
                        goneLoadingView();
                    } else if (type.equals("avater")) {
                        goneLoadingView();
                        // Shows the thumbnail URL kept from the upload, not the full URL that was
                        // saved to the profile.
                        if (userHead != null)
                            ImageLoaderUtil.displayImage(mActivity, userHead, mMiniUrl, ImageLoaderUtil.getCircleBitmapOption(1));
                    }
                } else {
                    goneLoadingView();
                    showToast("修改失败");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors hide the loader for both request types and pass the throwable to
                // CommonMethod.errorMessage for display.
                goneLoadingView();
                CommonMethod.errorMessage(mActivity, e);
            }
        });
    }

    /**
     * Opens the photo source dialog; camera and gallery each start an activity for result, and
     * cancel or an outside touch only dismiss it.
     */
    private void showUPDialog() {
        final UploadPhotoDialog dialog = new UploadPhotoDialog(mActivity);
        dialog.setmAnimations(R.style.dialog_style);
        dialog.setOnDialogClickListener(new UploadPhotoDialog.OnDialogClickListener() {
            @Override
            public void onSelected(View v) {
                switch (v.getId()) {
                    case R.id.btn_camera:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Without external storage the camera button does nothing, because the
                        // capture target file would live in the external cache dir.
                        if (FileUtils.hasSdcard()) {
                            File tempfile = new File(mActivity.getExternalCacheDir(), photo_file_name);
                            Uri uri;
                            // From Android N on, file URIs cannot be handed to another app, so a
                            // FileProvider content URI under the package-name-plus-".provider"
                            // authority is used.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(mActivity, MyApplication.getContext().getPackageName() + ".provider", tempfile);
                            } else {
                                uri = Uri.fromFile(tempfile);
                            }
                            // Lets the camera app access the output URI it was given.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                        }
                        break;

                    case R.id.btn_pictures:
                        // The gallery's chosen image URI comes back in the result intent's data
                        // and goes straight to cropForPicture.
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, PHOTO_REQUEST_GALLERY);
                        break;
                    case R.id.btn_cancel:
                    case R.id.touchView:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A refetch, so values changed by the launched screen are shown.
        if (MODIFY_RESULT == requestCode) {  //重新获取用户信息
            getUserInfo();
        } else if (PHOTO_REQUEST_GALLERY == requestCode) {
            // A cancelled pick returns null data, so no crop starts.
            if (data != null) {
                Uri uri = data.getData();
                cropForPicture(uri);
            }
        } else if (PHOTO_REQUEST_CAREMA == requestCode) {
            // A cancelled capture is ignored. Otherwise, whether the captured file exists is what
            // decides if cropping starts.
            if (resultCode != RESULT_OK)
                return;
            if (FileUtils.hasSdcard()) {
                // This must be the same directory and file name the camera was told to write to in
                // showUPDialog.
                String sdPath = mActivity.getExternalCacheDir().getPath();
                File tempFile = new File(sdPath, photo_file_name);
                if (!tempFile.exists()) {
                    return;
                }
                cropForCamera(tempFile);
            } else {
                showToast(getString(R.string.storage_prompt));
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {  //图片裁剪之后
            try {
                InputStream in = mActivity.getContentResolver().openInputStream(mCutUri);
                // The inner finally closes the stream even when decoding throws; a failure to
                // close is only printed.
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (bitmap != null) {
                    // The bitmap is saved locally before the upload starts; uploadPic then writes
                    // its own copy for the request.
                    FileUtils.saveBitmap(bitmap, photo_file_name);
                    uploadPic(bitmap);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The base class still receives every result after the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        if (requestCode == CAMERA_CODE) {
            // Results follow the requested order, index 0 storage and index 1 camera; both must be
            // granted and a shorter array counts as denied.
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showUPDialog();
            } else {
                showToast(getString(R.string.permission_prompt));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 调用系统的裁剪
     *
     * @param uri
     */
    private void cropForPicture(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // The file is deleted and recreated so that the crop result branch never reads a
            // previous crop's output.
            File tempFile = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (tempFile.exists())
                tempFile.delete();
            tempFile.createNewFile();
            Uri modifyUri = uri;
            Log.d(TAG, "CutForPhoto: " + tempFile);
            Uri imageUri = Uri.fromFile(tempFile);
            // Stored in a field because the crop result branch in onActivityResult opens this URI
            // to read the output.
            mCutUri = imageUri;
            Log.d(TAG, "mCameraUri: " + mCutUri);
            intent.putExtra("crop", true);
            // A 1:1 aspect ratio with 300 by 300 output keeps avatars square and the same size.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("scale", true); //黑边
            // The cropped image is written to EXTRA_OUTPUT instead of coming back as a bitmap in
            // the result intent.
            intent.putExtra("return-data", false);
            if (modifyUri != null)
                intent.setDataAndType(modifyUri, "image/*");
            if (imageUri != null)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, PHOTO_REQUEST_CUT);
        } catch (IOException e) {
            // If the output file cannot be created, the crop is not started and only the trace is
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Output URI of the pending crop, set by either crop helper before the crop starts.
     */
    private Uri mCutUri;    //图片裁剪地址

    @android.support.annotation.NonNull
    private void cropForCamera(File tempFile) {
        try {
            File tempFile1 = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (tempFile1.exists())
                tempFile1.delete();
            tempFile1.createNewFile();
            Intent intent = new Intent("com.android.camera.action.CROP");
            Uri modifyUri;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                modifyUri = FileProvider.getUriForFile(mActivity, MyApplication.getContext().getPackageName() + ".provider", tempFile);
            } else {
                modifyUri = Uri.fromFile(tempFile);
            }
            // The output stays a file URI even on newer releases; only the input is wrapped by
            // FileProvider.
            Uri imageUri = Uri.fromFile(tempFile1);
            mCutUri = imageUri;
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("scale", true); //黑边
            intent.putExtra("return-data", false);

            if (modifyUri != null)
                intent.setDataAndType(modifyUri, "image/*");
            if (imageUri != null)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, PHOTO_REQUEST_CUT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns the bitmap into bytes, writes them to FileUtils.SDPATH under photo_file_name and sends
     * it as multipart part "img" with the text parts "head" and "true". A 200 reply goes on to
     * commitModify, and anything else hides the loader.
     */
    private void uploadPic(final Bitmap bitmap) {
        showLoadingView();
        // This path is built only for the log line; the upload uses the file returned by
        // byte2File.
        String owComit = FileUtils.SDPATH + photo_file_name;
        Log.i("oui", "comitPaymentRecharge: " + owComit);
        byte[] bytes = AppKit.Bitmap2Bytes(bitmap);
        File file = FileUtils.byte2File(bytes, FileUtils.SDPATH, photo_file_name);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
        RequestBody requestBusinesstype = RequestBody.create(MediaType.parse("multipart/form-data"), "head");
        RequestBody requestFlag = RequestBody.create(MediaType.parse("multipart/form-data"), "true");
        Observable<UploadPicResult> uploadPicObservable = HttpMethods.getInstance().getHttpApi().uploadImageToCos(part, requestBusinesstype, requestFlag);
        HttpMethods.getInstance().toSubscribe(uploadPicObservable, new DisposableObserver<UploadPicResult>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(@android.support.annotation.NonNull UploadPicResult resultObject) {
                if (resultObject != null && resultObject.getCode() == 200) {
                    // Both URLs are needed: the full URL is saved to the profile, and the
                    // thumbnail is shown once that save succeeds.
                    mMiniUrl = resultObject.getResult().getMiniUrl();  //缩略图
                    String url = resultObject.getResult().getUrl();
                    commitModify("avater", url);
                } else {
                    goneLoadingView();
                    // A null reply shows the generic network error instead of a server message.
                    showToast(resultObject != null ? resultObject.getMessage() : getString(R.string.net_error));
                }

            }

            @Override
            public void onError(@android.support.annotation.NonNull Throwable e) {
                goneLoadingView();
                CommonMethod.errorMessage(mActivity, e);
            }
        });

    }

    /**
     * The dialog is built and wired once and then reused; later opens call setSelected(true) on
     * the existing dialog instead of setting it up again.
     */
    private void showAddressSelsctor() {
        if (mBottomDialog != null) {
            mBottomDialog.show();
            mBottomDialog.setSelected(true);
        } else {
            mBottomDialog = new BottomDialog(this);
            mBottomDialog.setOnAddressSelectedListener(this);
            mBottomDialog.setDialogDismisListener(this);
            mBottomDialog.setTextSize(14);
            mBottomDialog.setIndicatorBackgroundColor(R.color.color_f02127);
            mBottomDialog.setTextSelectedColor(R.color.color_f02127);
            mBottomDialog.setTextUnSelectedColor(R.color.color_333333);
            mBottomDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        goneLoading();
        super.onDestroy();
    }


    @Override
    public void onAddressSelected(DialogAddressItemBean.ResultBean province, DialogAddressItemBean.ResultBean city,
                                  DialogAddressItemBean.ResultBean county) {
        // Missing parts add nothing; for example province "A", no city and county "C" give "AC".
        mAddress = (province == null ? "" : province.getName())
                + (city == null ? "" : city.getName())
                + (county == null ? "" : county.getName());
        {
            mAddressBean.setProvince(province.getName());
            mAddressBean.setProvinceId(province.getRegionId());
            // A missing city or county stores null for the name and 0 for the ID.
            mAddressBean.setCity(city == null ? null : city.getName());
            mAddressBean.setCityId(city == null ? 0 : city.getRegionId());
            mAddressBean.setDistrict(county == null ? null : county.getName());
            mAddressBean.setDistrictId(county == null ? 0 : county.getRegionId());
            // The change is sent only while the dialog exists, and the dialog is dismissed right
            // after the request starts.
            if (mBottomDialog != null) {
                commitModify("city", mAddress);
                mBottomDialog.dismiss();
            }
        }
    }

    @Override
    public void dialogclose() {
        // Close requests from the selector dismiss the dialog; it is kept for reuse, not rebuilt.
        if (mBottomDialog != null)
            mBottomDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Mirrors the loader state, so finish is called only when no request is showing the
        // loader.
        if (!showLoadingView)
            finish();
    }

    /**
     * True while loadingView is visible; it is changed only when the view is bound.
     */
    private boolean showLoadingView;

    private void showLoadingView() {
        // Skips both the view and the flag if the binding is null.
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
    public void onClick(View v) {
        // Every row except city opens the real-name verification screen; rows locked by
        // setViewHolder or the error path send no clicks at all.
        switch (v.getId()) {
            case R.id.rel_city_bg:
                showAddressSelsctor();
                break;

            case R.id.rel_nickName_bg: //实名认证
                startActivity(new Intent(mActivity, RealNameVerificationActivity.class));
                break;

            case R.id.rel_gender_bg:
                startActivity(new Intent(mActivity, RealNameVerificationActivity.class));
                break;

            case R.id.relyIdBg:
                startActivity(new Intent(mActivity, RealNameVerificationActivity.class));
                break;

            case R.id.rel_birth_day:
                startActivity(new Intent(mActivity, RealNameVerificationActivity.class));
                break;

            default:
                break;
        }

    }
}
