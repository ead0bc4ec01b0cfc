/*
 * Lets the user capture or pick a passport photo, sends it for recognition, fills the name and
 * number fields from the result, and then submits those details for verification. Tapping the
 * image checks camera and storage permissions and opens the photo dialog, either directly or from
 * onRequestPermissionsResult. The camera or gallery result reaches onActivityResult, which
 * compresses the image with Luban and, on success, calls upLoadPicture. That recognition response
 * stores name, number, validity dates, birthday and gender in fields that the commit tap and
 * upLoadAuthMsg later read. The flags addFrontImg, isUploadSuccess and showLoadingView tie the
 * steps together, and both back paths return result 2002 once verification has succeeded.
 */
package com.fendato.xishuashua.ui.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fendato.xishuashua.MyApplication;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.Constants;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.BaseReturnInfo;
import com.fendato.xishuashua.model.PassPortVerifyRequestBean;
import com.fendato.xishuashua.model.PassportRetrrnBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.EditText.EditTextUtils;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.UriToFilePath;
import com.fendato.xishuashua.view.UploadPhotoDialog;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Routes taps on the image, commit button, back icon and agreement row through one onClick switch;
 * the reload button has its own listener.
 */
public class PassPortVerifyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.btnCommit)
    TextView mBtnCommit;
    @BindView(R.id.loading_view)
    RelativeLayout mLoadingView;
    @BindView(R.id.image_front)
    ImageView mImageFront;
    @BindView(R.id.edit_Name)
    EditText mEditName;
    @BindView(R.id.edit_IDNumber)
    EditText mEditIDNumber;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.btnReload)
    TextView mBtnReload;
    @BindView(R.id.main_rly)
    RelativeLayout mMainRly;
    @BindView(R.id.llAgreen)
    LinearLayout mLlAgreen;
    @BindView(R.id.add1)
    ImageView mIvAdd1;

    /**
     * Name of the camera output file in the external cache dir. Every assignment starts with
     * "front", so the contains("front") checks in onActivityResult always pass. The millisecond
     * timestamp gives each image tap a fresh file name.
     */
    private String imgType = "front" + System.currentTimeMillis() + ".jpg";

    /**
     * Only ever set to true, so once the name field has held text, the ID watcher's name check
     * keeps passing even after the field is cleared.
     */
    private boolean isEditNmae;
    private boolean isEditIdNo;
    /**
     * Set true only after verification returns code 200; both back paths then call setResult(2002)
     * before finishing.
     */
    private boolean isUploadSuccess;

    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private static final int UPLOAD_SUCCESS = 1;// 上传成功
    private static final int UPLOAD_ERROR = 2;//上传失败
    private static final int AUTH_SUCCESS = 3;
    /**
     * Request code that onRequestPermissionsResult matches to reopen the photo dialog.
     */
    private static final int CAMERA_CODE = 60;

    /**
     * Path of the original image, either resolved from the gallery URI or the camera file. It is
     * decoded to confirm the image is readable before the upload starts.
     */
    private String mFilePath;

    private Bitmap mBitmap;

    private boolean uploadSuccess;
    /**
     * Set once a chosen image decodes. Commit refuses to submit without it, and a rejected
     * verification resets it so a new photo is required.
     */
    private boolean addFrontImg = false;

    private int authType = 2;

    /**
     * Filled from the recognition response. On commit, mName and mIDNumber are overwritten with
     * the trimmed field text, so manual edits are what get submitted. Both validity dates fall
     * back to a fixed value when either one is missing.
     */
    private String mName, mIDNumber, mValidStartTime, mValidEndTime, mBirthday, mGender;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pass_port_verify;
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * Empty, so nothing is rebuilt from savedInstanceState; the image, flags and recognized values
     * live only in fields.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        // Hides the error layout and shows the commit button again through showErrorLayout(false).
        mBtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showErrorLayout(false);
            }
        });
        mImageFront.setOnClickListener(this);

        mLlAgreen.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        EditTextUtils.setEditTextInputSpace(context, mEditName, 100, "PassportName");
        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables commit only when this field is non-blank and the stored mName and
                // mIDNumber are both non-empty. The stored values are checked, not the typed text.
                // For example, after recognition gives a name and number, clearing the name
                // disables commit and retyping any text enables it again.
                if (s.toString().trim().length() > 0) {
                    isEditNmae = true;
                    if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mIDNumber)) {
                        mBtnCommit.setSelected(true);
                        mBtnCommit.setClickable(true);
                        Log.i("saaa:164", "afterTextChanged");
                    } else {
                        mBtnCommit.setSelected(false);
                        mBtnCommit.setClickable(false);
                        Log.i("saaa:167", "afterTextChanged");
                    }
                } else {
                    mBtnCommit.setSelected(false);
                    mBtnCommit.setClickable(false);
                    Log.i("saaa:171", "afterTextChanged");
                }
            }
        });

        // Restricts the number field to the characters listed in the input_string resource.
        mEditIDNumber.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.input_string)));

        mEditIDNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Commit needs the untrimmed text to be exactly 9 characters, the name flag to be
                // set, and both stored values to be non-empty. For example, "E1234567" (8
                // characters) disables it and "E12345678" (9) enables it. Because the code calls
                // setText("") elsewhere, this watcher also runs then and disables commit.
                if (s.toString().trim().length() > 0) {
                    isEditIdNo = true;
                    if (isEditNmae) {
                        if (s.length() == 9 && !TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mIDNumber)) {
                            mBtnCommit.setSelected(true);
                            mBtnCommit.setClickable(true);
                            Log.i("saaa:195", "afterTextChanged");
                        } else {
                            mBtnCommit.setSelected(false);
                            mBtnCommit.setClickable(false);
                            Log.i("saaa:198", "afterTextChanged");
                        }
                    } else {
                        mBtnCommit.setSelected(false);
                        mBtnCommit.setClickable(false);
                        Log.i("saaa:202", "afterTextChanged");
                    }
                } else {
                    mBtnCommit.setSelected(false);
                    mBtnCommit.setClickable(false);
                    Log.i("saaa:206", "afterTextChanged");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_front:
                // Regenerated on every tap so each capture writes to a new cache file; the camera
                // result branch rebuilds the same path from this name.
                imgType = "front" + System.currentTimeMillis() + ".jpg";
                // Both permissions are required. If either is missing, both are requested under
                // CAMERA_CODE and the dialog opens from onRequestPermissionsResult instead.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    showUPDialog();
                } else {
                    ActivityCompat.requestPermissions(context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CAMERA_CODE);//自定义的code
                }
                break;

            case R.id.btnCommit:
                // Overwrites the recognized values with what is now in the fields, so edits made
                // after recognition are the ones submitted.
                mName = mEditName.getText().toString().trim();
                mIDNumber = mEditIDNumber.getText().toString().trim();
                if (TextUtils.isEmpty(mName)) {
                    showToast("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(mIDNumber)) {
                    showToast("请输入护照号码");
                    return;
                }
                // Rejects the commit when StringUtil.isFastClick(5000) reports a repeat tap; the
                // checks before it still run on every tap.
                if (StringUtil.isFastClick(5000)) {
                    showToast("您操作太频繁了,请稍后重试!");
                    return;
                }
                // Submits only after an image has been decoded. Gender code "1" is sent when the
                // recognized gender equals the fixed string; anything else, including null when
                // recognition gave none, sends "2".
                if (addFrontImg) {
                    if ("男".equals(mGender)) {
                        upLoadAuthMsg("1");
                    } else {
                        upLoadAuthMsg("2");
                    }
                } else {
                    showToast("请上传护照照片");
                }
                break;
            case R.id.iv_back:
                // Back icon: result 2002 tells the caller verification succeeded; otherwise the
                // screen closes with no result set here.
                if (isUploadSuccess) {
                    setResult(2002);
                }
                finish();
                break;
            case R.id.llAgreen:
                // Opens the agreement page in SomeWebViewActivity with the CERTIFYSELF URL and
                // type 6.
                Intent intent = new Intent(context, SomeWebViewActivity.class);
                intent.putExtra("url", Constants.CERTIFYSELF);
                intent.putExtra("type", 6);
                startActivity(intent);
                break;
        }
    }


    /**
     * 护照认证
     */
    public void upLoadAuthMsg(String gender) {
        // Disabling the back icon and setting the loading flag (which onBackPressed checks) blocks
        // leaving while the request runs.
        showLoadingView();
        mIvBack.setClickable(false);
        // The third argument is always an empty string. The validity dates, birthday and gender
        // code come from the last recognition and the commit handler.
        PassPortVerifyRequestBean requestBean = new PassPortVerifyRequestBean(mIDNumber, mName, "", mValidStartTime, mValidEndTime, mBirthday, gender);
        Observable<BaseReturnInfo> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().passportOcr(requestBean);
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<BaseReturnInfo>() {
            @Override
            public void onNext(@NonNull BaseReturnInfo baseReturnInfo) {
                // Returns without touching views once the activity is finishing, since the
                // response can arrive after close.
                if (isFinishing()) {
                    return;
                }
                goneLoadingView();
                // On code 200 the form is locked, commit and agreement are hidden, and
                // isUploadSuccess makes back return 2002. On any other response the whole form
                // resets and addFrontImg is cleared, so the user must pick a new photo.
                if (baseReturnInfo != null && baseReturnInfo.getCode() == 200) {
                    showToast(baseReturnInfo.getResult());
                    mEditName.setFocusable(false);
                    mIvBack.setClickable(true);
                    mEditName.setFocusableInTouchMode(false);
                    mEditIDNumber.setFocusable(false);
                    mEditIDNumber.setFocusableInTouchMode(false);
                    mImageFront.setClickable(false);
                    mBtnCommit.setSelected(false);
                    mBtnCommit.setClickable(false);
                    mBtnCommit.setVisibility(View.GONE);
                    mLlAgreen.setVisibility(View.GONE);
                    isUploadSuccess = true;
                } else {
                    showToast(baseReturnInfo.getMessage());
                    mEditName.setText("");
                    mEditIDNumber.setText("");
                    mImageFront.setImageDrawable(getResources().getDrawable(R.drawable.identity_card_fornt));
                    mIvAdd1.setVisibility(View.VISIBLE);
                    mBtnCommit.setClickable(false);
                    mBtnCommit.setSelected(false);
                    mComPressedFile = null;
                    mIvBack.setClickable(true);
                    addFrontImg = false;
                    isUploadSuccess = false;
                }


            }

            // A transport error keeps the entered data and re-enables every input and commit, so
            // the same details can be retried.
            @Override
            public void onError(@NonNull Throwable e) {
                if (isFinishing()) {
                    return;
                }
                goneLoadingView();
                CommonMethod.errorMessage(context, e);
                mEditName.setFocusable(true);
                mIvBack.setClickable(true);
                mEditName.setFocusableInTouchMode(true);
                mEditIDNumber.setFocusable(true);
                mEditIDNumber.setFocusableInTouchMode(true);
                mImageFront.setClickable(true);
                mBtnCommit.setSelected(true);

                Log.i("saaa:325", "afterTextChanged");
                mBtnCommit.setClickable(true);
                isUploadSuccess = false;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private UploadPhotoDialog upDialog;
    private boolean showLoadingView;

    /**
     * Builds a new dialog on each call. Camera capture writes to imgType in the external cache
     * dir, and gallery uses ACTION_PICK; both results come back to onActivityResult under their
     * request codes.
     */
    private void showUPDialog() {
        upDialog = new UploadPhotoDialog(context);
        upDialog.setmAnimations(R.style.dialog_style);
        upDialog.setOnDialogClickListener(new UploadPhotoDialog.OnDialogClickListener() {
            @Override
            public void onSelected(View view) {
                switch (view.getId()) {
                    case R.id.btn_camera:
                        Intent aa = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Capture starts only when FileUtils.hasSdcard() is true; otherwise the
                        // camera button does nothing.
                        if (FileUtils.hasSdcard()) {
                            File f = new File(context.getExternalCacheDir(), imgType);
                            Uri imageUri = null;
                            // 判断设备并获取uri地址
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imageUri = FileProvider.getUriForFile(context, MyApplication.getContext().getPackageName() + ".provider", f);
                            } else {
                                imageUri = Uri.fromFile(f);
                            }
                            aa.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            aa.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(aa, PHOTO_REQUEST_CAREMA);
                        }
                        break;
                    case R.id.btn_pictures:
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        break;
                    case R.id.btn_cancel:
                    case R.id.touchView:
                        upDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        upDialog.show();
    }

    private File mComPressedFile;

    /**
     * The flag mirrors the overlay so onBackPressed can ignore back while a request runs. If the
     * overlay view is null, the flag stays unchanged.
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
     * Shows either the error layout or the commit button, never both; it does nothing when
     * mMainRly is null.
     */
    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (mMainRly != null) {
                mMainRly.setVisibility(View.VISIBLE);
                mBtnCommit.setVisibility(View.GONE);
            }
        } else {
            if (mMainRly != null) {
                mMainRly.setVisibility(View.GONE);
                mBtnCommit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception, such as a null cache dir or an unresolvable URI, is only logged, and
        // super.onActivityResult still runs afterward. Only requestCode is consulted.
        try {
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                if (data != null) {
                    Uri uri = data.getData();
                    // Converts the picked content URI to a file path so Luban and BitmapFactory
                    // can read it.
                    mFilePath = UriToFilePath.getPath(context, uri);
                    // Luban compresses asynchronously. ignoreBy(100) leaves files under 100 KB
                    // uncompressed, and the filter skips empty and .gif paths. The decode check,
                    // preview, field reset (which fires the watchers and disables commit) and
                    // upload all run in onSuccess, so mComPressedFile is set before upLoadPicture
                    // reads it.
                    Luban.with(this)
                            .load(mFilePath)
                            .ignoreBy(100)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    mComPressedFile = file;
                                    // A path containing ".gif" gets neither a preview nor an
                                    // upload in this branch.
                                    if (mFilePath != null && !mFilePath.contains(".gif")) {
                                        mBitmap = BitmapFactory.decodeFile(mFilePath);
                                        if (mBitmap != null) {
                                            if (imgType.contains("front")) {
                                                mImageFront.setImageURI(Uri.fromFile(mComPressedFile));
                                                mIvAdd1.setVisibility(View.GONE);
                                                addFrontImg = true;
                                                mEditName.setText("");
                                                mEditIDNumber.setText("");
                                            }
                                            if (addFrontImg) {
                                                upLoadPicture();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast(e.getMessage());
                                }
                            }).launch();

                    // Shows the original bitmap straight away while compression runs; the later
                    // onSuccess replaces it with the compressed file's preview and starts the
                    // upload.
                    if (mFilePath != null && !mFilePath.contains(".gif") && (mBitmap = BitmapFactory.decodeFile(mFilePath)) != null) {
                        if (imgType.contains("front")) {
                            mImageFront.setImageBitmap(mBitmap);
                            mIvAdd1.setVisibility(View.GONE);
                            addFrontImg = true;
                            mEditName.setText("");
                            mEditIDNumber.setText("");
                        }
                    }
                }
            } else if (requestCode == PHOTO_REQUEST_CAREMA) {
                // Rebuilds the path from the cache dir and imgType used when launching the camera,
                // so imgType must not change between launch and result.
                if (FileUtils.hasSdcard()) {
                    String path = context.getExternalCacheDir().getPath();
                    File camerafile = new File(path, imgType);
                    mFilePath = camerafile.getPath();
                    Luban.with(this)
                            .load(mFilePath)
                            .ignoreBy(100)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    mComPressedFile = file;

                                    if (mFilePath != null) {
                                        mBitmap = BitmapFactory.decodeFile(mFilePath);
                                        if (mBitmap != null) {
                                            if (imgType.contains("front")) {
                                                mImageFront.setImageURI(Uri.fromFile(mComPressedFile));
                                                mIvAdd1.setVisibility(View.GONE);
                                                addFrontImg = true;
                                                mEditName.setText("");
                                                mEditIDNumber.setText("");
                                            }
                                            if (addFrontImg) {
                                                upLoadPicture();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast(e.getMessage());
                                }
                            }).launch();

                    // Same immediate preview as the gallery branch. There is no .gif check here
                    // because the camera file name always ends in .jpg.
                    if (mFilePath != null && (mBitmap = BitmapFactory.decodeFile(mFilePath)) != null) {
                        if (imgType.contains("front")) {
                            mImageFront.setImageBitmap(mBitmap);
                            mIvAdd1.setVisibility(View.GONE);
                            addFrontImg = true;
                            mEditName.setText("");
                            mEditIDNumber.setText("");
                        }
                    }
                } else {
                    showToast("未找到存储卡，无法存储照片！");
                }
            }
        } catch (Exception e) {
            Log.i("saaa", "onActivityResult: " + e.getMessage());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Locks the fields, image, commit, agreement and back icon until recognition ends; onComplete
     * unlocks them. Assumes mComPressedFile is non-null, which holds because this is only called
     * from Luban's onSuccess after it is set.
     */
    private void upLoadPicture() {
        showLoadingView();
        mEditName.setFocusable(false);
        mEditName.setFocusableInTouchMode(false);
        mEditIDNumber.setFocusable(false);
        mEditIDNumber.setFocusableInTouchMode(false);
        mEditName.setClickable(false);
        mEditIDNumber.setClickable(false);
        mImageFront.setClickable(false);
        mBtnCommit.setSelected(false);
        mBtnCommit.setClickable(false);
        mLlAgreen.setClickable(false);
        mIvBack.setClickable(false);

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mComPressedFile);
        // Sends the compressed file as multipart part "img" under its own file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", mComPressedFile.getName(), requestFile);
        Observable<PassportRetrrnBean> observable = HttpMethods.getInstance().getHttpApi().passportOcrDiscern(part);
        HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<PassportRetrrnBean>() {
            @Override
            public void onNext(@NonNull PassportRetrrnBean passportRetrrnBean) {
                goneLoadingView();
                if (passportRetrrnBean != null && passportRetrrnBean.getCode() == 200) {
                    PassportRetrrnBean.ResultBean resultBean = passportRetrrnBean.getResult();
                    mName = resultBean.getName();
                    mIDNumber = resultBean.getIdCard();
                    mValidStartTime = resultBean.getValidStartTime();
                    mValidEndTime = resultBean.getValidEndTime();
                    // The single | evaluates both checks. If either date is empty, both are
                    // replaced with "19700101", so a start date present with an empty end date is
                    // also discarded.
                    if (TextUtils.isEmpty(mValidStartTime) | TextUtils.isEmpty(mValidEndTime)) {
                        mValidStartTime = "19700101";
                        mValidEndTime = "19700101";
                    }
                    mBirthday = resultBean.getBirthday();
                    mGender = resultBean.getGender();
                    // The name is written only when non-empty, while the number is always written.
                    // Each setText fires the watchers, which rely on the stored values just
                    // assigned above.
                    if (mEditName != null && !TextUtils.isEmpty(mName)) {
                        mEditName.setText(mName);
                        mEditName.setSelection(mName.length());
                    }
                    if (null != mEditIDNumber) {
                        mEditIDNumber.setText(mIDNumber);
                    }
                    // Failure is reported only when both values are empty; if one of them is
                    // present, the toast reports success but the check below keeps commit
                    // disabled.
                    if (TextUtils.isEmpty(mName) && TextUtils.isEmpty(mIDNumber)) {
                        mImageFront.setImageDrawable(getResources().getDrawable(R.drawable.identity_card_fornt));
                        mIvAdd1.setVisibility(View.VISIBLE);
                        showToast("识别失败");
                        mEditName.setText("");
                        mEditIDNumber.setText("");
                    } else {
                        showToast("识别成功");
                        mIvAdd1.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mIDNumber)) {
                        mBtnCommit.setSelected(true);
                        mBtnCommit.setClickable(true);
                        Log.i("saaa:600", "afterTextChanged");
                    } else {
                        mBtnCommit.setSelected(false);
                        mBtnCommit.setClickable(false);
                        Log.i("saaa:604", "afterTextChanged");
                    }
                } else {
                    // A null response or a non-200 code resets the image placeholder and fields,
                    // and disables commit.
                    mImageFront.setImageDrawable(getResources().getDrawable(R.drawable.identity_card_fornt));
                    mIvAdd1.setVisibility(View.VISIBLE);
                    showToast("识别失败");
                    mEditName.setText("");
                    mEditIDNumber.setText("");
                    mBtnCommit.setSelected(false);
                    mBtnCommit.setClickable(false);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                goneLoadingView();
                CommonMethod.errorMessage(context, e);
                // RxJava delivers onError or onComplete but not both, so onError calls onComplete
                // itself to unlock the inputs on every path.
                onComplete();
            }

            // Re-enables the inputs when the request ends. Commit is turned back on only when both
            // recognized values are present.
            @Override
            public void onComplete() {
                mEditName.setFocusable(true);
                mEditName.setFocusableInTouchMode(true);
                mEditName.setClickable(true);
                mEditIDNumber.setFocusable(true);
                mEditIDNumber.setFocusableInTouchMode(true);
                mEditIDNumber.setClickable(true);
                mImageFront.setClickable(true);
                mIvBack.setClickable(true);
                if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mIDNumber)) {
                    mBtnCommit.setSelected(true);
                    mBtnCommit.setClickable(true);
                    Log.i("saaa:634", "afterTextChanged");
                }
                mLlAgreen.setClickable(true);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results follow the request order, storage at index 0 and camera at index 1. Both must be
        // granted, and fewer than two results count as denied.
        if (requestCode == CAMERA_CODE) {//自定义的code
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showUPDialog();
            } else {
                showToast("请在【设置】中打开应用所需的摄像头与文件读写权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the loading overlay is visible. super is not called, so finish()
        // closes the screen, returning 2002 after a successful verification just as the back icon
        // does.
        if (!showLoadingView) {
            if (isUploadSuccess) {
                setResult(2002);
            }
            finish();
        }
    }
}
