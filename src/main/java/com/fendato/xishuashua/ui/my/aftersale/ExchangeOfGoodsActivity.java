/*
 * Collects the return-shipping details for an exchange after-sale record and submits them in two
 * network steps. The user enters the carrier, tracking number, fee and remark, and attaches up to
 * three voucher images. Each image comes from the picker or the camera, is compressed with Luban
 * in the background, and is added to picFileList while its thumbnail fills the next empty slot. On
 * submit, the fields are checked and the files are uploaded as multipart parts. The returned URL
 * list and the form values are then posted with the afterSaleId from the launching Intent, and a
 * success dialog is shown. The loading overlay and its flag stay set across both requests, and
 * back presses are ignored while it is visible.
 */
package com.fendato.xishuashua.ui.my.aftersale;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.Constants;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.AddLogisticsListRequestBean;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.ListStringBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.ChoosePicUtils;
import com.fendato.xishuashua.utils.EditText.EditInputFilter;
import com.fendato.xishuashua.utils.EditText.EditTextUtils;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.KeyBoardUtils;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.UriToFilePath;
import com.kiter.library.weights.MyToolbar;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * A single onClick handles all of the screen's clickable views. The slot images open the chooser,
 * the small delete icons clear a slot, and the button submits.
 */
public class ExchangeOfGoodsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.baseTopbar)
    View mBaseTopbar;
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;

    @BindView(R.id.loading_view)
    RelativeLayout mLoadingView;
    @BindView(R.id.iv_goods_pic)
    ImageView mIvGoodsPic;
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @BindView(R.id.tv_goods_desc)
    TextView mTvGoodsDesc;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;

    /**
     * Container for voucher slot 1; slots 2 and 3 have their own containers below.
     */
    @BindView(R.id.rel_logistics_doc)
    RelativeLayout mRelLogisticsDoc;
    @BindView(R.id.iv_logistics_doc)
    ImageView mIvLogisticsDoc;

    @BindView(R.id.iv_del_logistics)
    ImageView mIvDelLogistics;
    @BindView(R.id.tv_logistics_doc_prompt)
    TextView mTvLogisticsDocPrompt;
    @BindView(R.id.edit_logistics_num)
    EditText mEditLogisticsNum;

    @BindView(R.id.edit_logistics_name)
    EditText mEditLogisticsName;

    /**
     * Hidden again when the first slot is cleared while it is the only filled slot.
     * onActivityResult makes it visible once slot 1 receives a thumbnail.
     */
    @BindView(R.id.rel_logistics_doc2)
    RelativeLayout mRelLogisticsDoc2;
    @BindView(R.id.iv_logistics_doc2)
    ImageView mIvLogisticsDoc2;
    @BindView(R.id.iv_del_logistics2)
    ImageView mIvDelLogistics2;

    /**
     * Made visible when slot 2 is filled, and hidden when slot 2 becomes the last filled slot and
     * is then cleared.
     */
    @BindView(R.id.rel_logistics_doc3)
    RelativeLayout mRelLogisticsDoc3;
    @BindView(R.id.iv_logistics_doc3)
    ImageView mIvLogisticsDoc3;
    @BindView(R.id.iv_del_logistics3)
    ImageView mIvDelLogistics3;
    @BindView(R.id.edit_logistics_price)
    EditText mEditLogisticsPrice;
    @BindView(R.id.edit_remark)
    EditText mEditRemark;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;


    /**
     * Holds the most recent file delivered by a Luban onSuccess callback and is overwritten by
     * each compression.
     */
    private File mComPressedFile;
    /**
     * Full-size bitmap decoded for the latest thumbnail. Only the most recent one is kept, and
     * onDestroy recycles it.
     */
    private Bitmap mBitmap;

    /**
     * 图片设置标志
     */
    private boolean isSettedPic = false;
    /**
     * The picking branches in onActivityResult fill only the lowest empty slot, so slots are
     * filled in the order 1, 2, 3.
     */
    private boolean isSettedPic2 = false;

    private boolean isSettedPic3 = false;
    /**
     * 上传后，显示的图片缩略图
     */
    private Drawable mThumbnail;
    /**
     * Per-slot thumbnails that let a delete shift later images one slot down.
     */
    private Drawable mDrawable1;
    private Drawable mDrawable2;
    private Drawable mDrawable3;
    /**
     * Path of the image being handled. The Luban callbacks read this field when they run, not when
     * compression is launched.
     */
    private String mFilePath;
    private Uri mImageUri;
    private File mComPressedFile1;
    private File mComPressedFile2;
    private File mComPressedFile3;
    /**
     * Files to upload, in the order their compressions finished. The entry at index i is sent as
     * part changeGoodsPic(i+1), so the first file becomes changeGoodsPic1.
     */
    private List<File> picFileList = new ArrayList<File>();
    /**
     * Set to "headpic", "headpic2" or "headpic3" by the slot that was tapped. Only the catch block
     * in onActivityResult reads it.
     */
    private String paramName;
    /**
     * Mirrors the loading overlay's visibility; onBackPressed checks it.
     */
    private boolean showLoadingView;
    /**
     * Read from the "afterSaleId" Intent extra, so it is null when the extra is absent. It is
     * passed unchanged to commitLogisticsInfo.
     */
    private String mAfterSaleId;
    private static final int UPLOAD_SUCCESS = 1003;

    /**
     * Only a message whose what equals UPLOAD_SUCCESS is acted on: it shows a toast and closes the
     * screen. Any other message is ignored.
     */
    @Override
    public void onHandleMessage(Message msg) {
        if ((msg.what) == UPLOAD_SUCCESS) {
            showToast("提交成功");
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_of_goods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the shared top bar with a white background and a back-enabled toolbar title before
        // the extra is read.
        mBaseTopbar.setVisibility(View.VISIBLE);
        mBaseTopbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        setToolbarUp(mToolbar, "请填写换货物流");
        mAfterSaleId = getIntent().getStringExtra("afterSaleId");
    }

    @Override
    public void setListener() {
        // The slot images and their delete icons share onClick, which tells them apart by view id.
        mIvLogisticsDoc.setOnClickListener(this);
        mIvDelLogistics.setOnClickListener(this);
        mIvLogisticsDoc2.setOnClickListener(this);
        mIvDelLogistics2.setOnClickListener(this);
        mIvLogisticsDoc3.setOnClickListener(this);
        mIvDelLogistics3.setOnClickListener(this);
        mBtnNextStep.setOnClickListener(this);
        // Each text field is configured through EditTextUtils with the number and key shown. The
        // remark field reuses the "nickName" key with 200.
        EditTextUtils.setEditTextInputSpace(context, mEditLogisticsNum, 25, "LogisticsNum");
        EditTextUtils.setEditTextInputSpace(context, mEditLogisticsName, 10, "nickName");
        EditTextUtils.setEditTextInputSpace(context, mEditRemark, 200, "nickName");
        mEditLogisticsNum.setTransformationMethod(new EditTextUtils.test());

        //最多输入两位小数  且每单最多缴纳物流费9999.99
        InputFilter[] filters = {new EditInputFilter(context, 10000, 2, 1)};
        // setFilters replaces any filters already on the field, so only this EditInputFilter
        // limits what the fee field accepts.
        mEditLogisticsPrice.setFilters(filters);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only slot 1 checks permissions. Slots 2 and 3 become reachable once slot 1 is
            // filled, and their containers are revealed at that point. Storage and camera must
            // both be granted; otherwise both are requested under code 60, and
            // onRequestPermissionsResult opens the chooser later.
            case R.id.iv_logistics_doc:
                hideKeyboard();
                paramName = "headpic";
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Tapping a slot that already shows a picture does nothing; the picture has to
                    // be deleted first.
                    if (!isSettedPic) {   //执行上传照片功能
                        ChoosePicUtils.showUPDialog(this);
                    }
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 60);
                }
                break;

            // Deleting slot 1 shifts the later thumbnails one slot left, so the filled slots stay
            // contiguous from slot 1.
            case R.id.iv_del_logistics:
                // Slot 1 is the only filled slot, so the screen returns to its empty state and
                // picFileList is cleared. The removal below is then skipped because the list is
                // empty.
                if (isSettedPic && !isSettedPic2 && !isSettedPic3) {
                    mIvLogisticsDoc.setImageDrawable(getResources().getDrawable(R.drawable.last_piece));
                    mIvDelLogistics.setVisibility(View.GONE);
                    mRelLogisticsDoc2.setVisibility(View.GONE);
                    isSettedPic = false;
                    picFileList.clear();

                } else if (isSettedPic && isSettedPic2 && !isSettedPic3) {

                    mIvLogisticsDoc.setImageDrawable(mDrawable2);
                    mIvLogisticsDoc2.setImageDrawable(getResources().getDrawable(R.drawable.last_piece));
                    mIvDelLogistics2.setVisibility(View.GONE);
                    mRelLogisticsDoc3.setVisibility(View.GONE);
                    isSettedPic = true;
                    isSettedPic2 = false;
                    isSettedPic3 = false;
                } else if (isSettedPic && isSettedPic2 && isSettedPic3) {
                    mIvLogisticsDoc.setImageDrawable(mDrawable2);
                    mIvLogisticsDoc2.setImageDrawable(mDrawable3);
                    mIvLogisticsDoc3.setImageDrawable(getResources().getDrawable(R.drawable.last_piece));
                    mIvDelLogistics3.setVisibility(View.GONE);
                    mDrawable2 = mDrawable3;
                    isSettedPic = true;
                    isSettedPic2 = true;
                    isSettedPic3 = false;
                }
                // Drops the first queued file. For example, [a, b] becomes [b] after slot 1 is
                // deleted with two slots filled.
                if (picFileList.size() > 0) {
                    picFileList.remove(0);
                }

                break;
            case R.id.iv_logistics_doc2:
                paramName = "headpic2";
                if (!isSettedPic2) {   //执行上传照片功能
                    ChoosePicUtils.showUPDialog(this);
                }
                break;

            // Deleting slot 2 either empties it, when it is the last filled slot, or pulls slot
            // 3's thumbnail and file into it.
            case R.id.iv_del_logistics2:
                if (isSettedPic && isSettedPic2 && !isSettedPic3) {
                    mIvLogisticsDoc2.setImageDrawable(getResources().getDrawable(R.drawable.last_piece));
                    mIvDelLogistics2.setVisibility(View.GONE);
                    mRelLogisticsDoc3.setVisibility(View.GONE);
                    isSettedPic2 = false;
                } else if (isSettedPic && isSettedPic2 && isSettedPic3) {
                    mIvLogisticsDoc2.setImageDrawable(mDrawable3);
                    mIvLogisticsDoc3.setImageDrawable(getResources().getDrawable(R.drawable.last_piece));
                    mIvDelLogistics3.setVisibility(View.GONE);
                    isSettedPic2 = true;
                    isSettedPic3 = false;
                    mComPressedFile2 = mComPressedFile3;
                    mDrawable2 = mDrawable3;
                }
                // The index-1 file is removed only when at least two files are queued, so a
                // compression that is still pending leaves the list untouched.
                if (picFileList.size() > 1) {
                    picFileList.remove(1);
                }
                break;

            case R.id.iv_logistics_doc3:
                paramName = "headpic3";
                if (!isSettedPic3) {   //执行上传照片功能
                    ChoosePicUtils.showUPDialog(this);
                }
                break;

            // Slot 3 has no later slot to shift, so it is simply cleared.
            case R.id.iv_del_logistics3:
                isSettedPic3 = false;
                mIvDelLogistics3.setVisibility(View.GONE);
                mIvLogisticsDoc3.setImageDrawable(getResources().getDrawable(R.drawable.last_piece));
                if (picFileList.size() > 2) {
                    picFileList.remove(2);
                }
                break;

            case R.id.btn_next_step:
                // The submit is dropped when StringUtil.isFastClick(1500) reports true, which
                // keeps repeated taps from starting a second upload.
                if (StringUtil.isFastClick(1500)) {
                    return;
                }
                // The checks run in order, and only the first one that fails shows its toast.
                // Carrier, tracking number and fee are checked on trimmed text.
                if (TextUtils.isEmpty(mEditLogisticsName.getText().toString().trim())) {
                    showToast("请填写物流公司");
                } else if (TextUtils.isEmpty(mEditLogisticsNum.getText().toString().trim())) {
                    showToast("请填写物流单号");
                } else if (TextUtils.isEmpty(mEditLogisticsPrice.getText().toString().trim())) {
                    showToast("请填写物流费用");
                } else if (Double.valueOf(mEditLogisticsPrice.getText().toString().trim()) > Double.valueOf(9999.99)) {
                    showToast("物流费用必须小于9999.99，请重新输入");
                } else if (!isSettedPic) {
                    showToast("请上传凭证");
                } else if (picFileList.size() < (isSettedPic3 ? 3 : isSettedPic2 ? 2 : 1)) {
                    showToast("图片处理中，请稍候");
                } else {
                    uploadPic(picFileList);
                }
                break;
        }
    }

    /**
     * Sends every queued file in one multipart request, tagged "LOGISTICSDOCUMENT". On code 200
     * with a non-empty URL list it moves straight to commitLogisticsInfo and leaves the overlay
     * showing; any other outcome hides the overlay and shows a message.
     */
    private void uploadPic(List<File> picFileList) {
        showLoadingView();
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (int i = 0; i < picFileList.size(); i++) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), picFileList.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("changeGoodsPic" + (i + 1), picFileList.get(i).getName(), requestFile);
            partList.add(part);
        }
        Observable<ListStringBean> observable = HttpMethods.getInstance().getHttpApi().
                uploadListImageToCos(partList, "LOGISTICSDOCUMENT");
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<ListStringBean>() {
            @Override
            public void onNext(@NonNull ListStringBean listStringBean) {
                if (listStringBean != null) {
                    if (listStringBean.getCode() == 200 && listStringBean.getResult().size() > 0) {
                        commitLogisticsInfo(mAfterSaleId, listStringBean.getResult());
                    } else {
                        goneLoadingView();
                        showToast(listStringBean.getMessage());
                    }
                } else {
                    goneLoadingView();
                    showToast("系统繁忙，请稍后再试！");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoadingView();
                CommonMethod.errorMessage(context, e);
            }

            // Left empty because, on success, the overlay is hidden by the second request's
            // callbacks instead.
            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Posts the form together with the uploaded image URLs and the constant 2. The carrier and
     * tracking number are sent as typed, while the fee and remark are trimmed. A non-200 code or a
     * null body shows a toast, and onComplete hides the overlay.
     */
    private void commitLogisticsInfo(String afterSaleId, List<String> url) {
        showLoadingView();
        String deliveryCompany = mEditLogisticsName.getText().toString();
        String editLogisticsNum = mEditLogisticsNum.getText().toString();
        // The fee is sent in hundredths as an int, rounded to the nearest hundredth. For example,
        // "12.5" becomes 1250 and "9999.99" becomes 999999.
        int logisticsPrice = (int) Math.round(Double.valueOf(mEditLogisticsPrice.getText().toString().trim()) * 100);
        String remark = mEditRemark.getText().toString().trim();
        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().
                addLogisticsList(new AddLogisticsListRequestBean(afterSaleId, deliveryCompany, editLogisticsNum, logisticsPrice, 2, remark, url));
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseReturnInfo baseReturnInfo) {
                if (baseReturnInfo != null) {
                    if (baseReturnInfo.getCode() == 200) {
                        showSuccessDialog();
                    } else {
                        showToast(baseReturnInfo.getMessage());
                    }
                } else {
                    showToast("系统繁忙，请稍后再试！");
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                goneLoadingView();
                CommonMethod.errorMessage(context, e);
            }

            @Override
            public void onComplete() {
                goneLoadingView();
            }
        });
    }

    /**
     * Reuses the version_update dialog layout, filling its message, title and button with this
     * screen's text. The dialog cannot be dismissed by touching outside it, and its button both
     * dismisses it and closes the activity.
     */
    private void showSuccessDialog() {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.version_update);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        // The title view is looked up with an id from another library's R class, because the
        // reused layout contains that view.
        TextView tvTitle = (TextView) window.findViewById(com.sobot.chat.R.id.tvTitle);
        Button confirmButton = (Button) window.findViewById(R.id.confirmButton);

        tv_message.setText("提交成功,耐心等待客服的处理");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("温馨提示");
        confirmButton.setText("关闭");

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Request code 2 reads the picked image's Uri and does not check resultCode; only a null
     * Intent is skipped. Request code 1 handles a camera shot only when the result is RESULT_OK.
     * Both paths compress the image and put its thumbnail into the first empty slot, and every
     * code is then passed on to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            if (data != null) {
                mImageUri = data.getData();
                try {
                    mFilePath = UriToFilePath.getPath(context, mImageUri);
                    // Luban compresses asynchronously. The compressed file joins picFileList in
                    // onSuccess (the original one in onError), while the thumbnail and slot flags
                    // below are set at once. picFileList therefore grows in the order compressions
                    // finish, and submit waits until it holds a file for each filled slot.
                    Luban.with(this)
                            .load(mFilePath)                     //传人要压缩的图片
                            .ignoreBy(100)                                  //忽略小于100KB的图片
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    // Empty paths and paths ending in ".gif" (in any letter case)
                                    // are kept out of compression.
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    mComPressedFile = file;
                                    // Only non-gif paths are queued, which matches the branch
                                    // below that fills a slot only for non-gif paths.
                                    if (mFilePath != null && !mFilePath.contains(".gif")) {
                                        picFileList.add(mComPressedFile);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    showToast(e.getMessage());
                                    // On a compression failure the uncompressed original is queued
                                    // instead, so the slot still counts toward the submit check.
                                    picFileList.add(new File(mFilePath));
                                }
                            }).launch();    //启动压缩
                    // A gif path gets neither a thumbnail nor a slot.
                    if (mFilePath != null && !mFilePath.contains(".gif")) {
                        mBitmap = BitmapFactory.decodeFile(mFilePath);
                        mThumbnail = ChoosePicUtils.getThumbnail(context, mBitmap, 50);

                        // Chooses the lowest empty slot. For example, with only slot 1 filled, the
                        // second branch fills slot 2 and reveals slot 3's container. When all
                        // three slots are full, none of the branches runs.
                        if (!isSettedPic && !isSettedPic2 && !isSettedPic3) {
                            mIvLogisticsDoc.setImageDrawable(mThumbnail);
                            mDrawable1 = mThumbnail;
                            isSettedPic = true;
                            mIvDelLogistics.setVisibility(View.VISIBLE);
                            mRelLogisticsDoc2.setVisibility(View.VISIBLE);

                        } else if (isSettedPic && !isSettedPic2 && !isSettedPic3) {
                            mRelLogisticsDoc3.setVisibility(View.VISIBLE);
                            mIvLogisticsDoc2.setImageDrawable(mThumbnail);
                            mIvDelLogistics2.setVisibility(View.VISIBLE);
                            mDrawable2 = mThumbnail;
                            isSettedPic2 = true;

                        } else if (isSettedPic && isSettedPic2 && !isSettedPic3) {
                            mIvLogisticsDoc3.setImageDrawable(mThumbnail);
                            mIvDelLogistics3.setVisibility(View.VISIBLE);
                            isSettedPic3 = true;
                            mDrawable3 = mThumbnail;
                        }
                    }

                } catch (Exception e) {
                    // On any failure while handling a picked image for slot 1, only slot 1's flag
                    // is cleared. The other flags and views keep their state.
                    if ("headpic".equals(paramName)) {
                        isSettedPic = false;
                    }
                    System.out.print(e.getMessage());
                    Log.i("Exception", "onActivityResult: " + e.getMessage());
                }
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // The camera photo is read from a fixed file name in the external cache directory, so
            // each shot reuses the same path.
            if (FileUtils.hasSdcard()) {
                String path = context.getExternalCacheDir().getPath();
                File camerafile = new File(path, Constants.photo_file_name);
                mFilePath = camerafile.getPath();

                Luban.with(this)
                        .load(mFilePath)                     //传人要压缩的图片
                        .ignoreBy(100)                                  //忽略小于100KB的图片
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                mComPressedFile = file;
                                if (mFilePath != null && !mFilePath.contains(".gif")) {
                                    picFileList.add(mComPressedFile);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast(e.getMessage());
                                // Same fallback as the picker path: the original photo is queued
                                // when compression fails.
                                picFileList.add(new File(mFilePath));
                            }
                        }).launch();    //启动压缩
                // The same slot-filling order is used as for the picker result.
                if (mFilePath != null && !mFilePath.contains(".gif")) {
                    mBitmap = BitmapFactory.decodeFile(mFilePath);
                    mThumbnail = ChoosePicUtils.getThumbnail(context, mBitmap, 50);
                    if (!isSettedPic && !isSettedPic2 && !isSettedPic3) {
                        mIvLogisticsDoc.setImageDrawable(mThumbnail);
                        mDrawable1 = mThumbnail;
                        isSettedPic = true;
                        mIvDelLogistics.setVisibility(View.VISIBLE);
                        mRelLogisticsDoc2.setVisibility(View.VISIBLE);
                    } else if (isSettedPic && !isSettedPic2 && !isSettedPic3) {
                        mRelLogisticsDoc3.setVisibility(View.VISIBLE);
                        mIvLogisticsDoc2.setImageDrawable(mThumbnail);
                        mIvDelLogistics2.setVisibility(View.VISIBLE);
                        mDrawable2 = mThumbnail;
                        isSettedPic2 = true;
                    } else if (isSettedPic && isSettedPic2 && !isSettedPic3) {
                        mIvLogisticsDoc3.setImageDrawable(mThumbnail);
                        mIvDelLogistics3.setVisibility(View.VISIBLE);
                        isSettedPic3 = true;
                        mDrawable3 = mThumbnail;
                    }
                }
            } else {
                showToast("未找到存储卡，无法存储照片！");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults follow the order of the request array, so index 0 is storage and index 1 is
        // camera. Both must be granted, and the length check covers an empty result such as a
        // cancelled dialog.
        if (requestCode == 60) {
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChoosePicUtils.showUPDialog(this);
            } else {
                showToast("请在【设置】中打开应用所需的摄像头与文件读写权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down is checked. KeyBoardUtils decides whether the touch falls outside the
        // focused view, and the event is then dispatched normally either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtils.hideKeyboard(context, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The flag changes only when the overlay view exists, so it cannot report an overlay that is
     * not shown.
     */
    private void showLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            showLoadingView = true;
        }

    }

    private void goneLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            showLoadingView = false;
        }
    }


    /**
     * super is not called. Back closes the screen only while no request overlay is showing, and it
     * is otherwise ignored.
     */
    @Override
    public void onBackPressed() {
        if (!showLoadingView) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the most recently decoded bitmap is referenced, so it is the one recycled here.
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        super.onDestroy();
    }
}
