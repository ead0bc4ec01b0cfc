/*
 * Runs an identity check screen that collects a name, an 18-character ID number, photos of both
 * sides of an ID card and the card's validity dates, then submits them. Tapping a card side stores
 * that side in imgType, gets a photo from the camera or gallery, compresses it with Luban and
 * uploads it to a recognition endpoint. The front result fills mName and mIdCard and the two text
 * fields; the back result fills mValidStartTime and mValidEndTime. Text watchers, the date picker
 * and each upload callback recompute the commit button from these shared fields and flags. Commit
 * checks the input and sends the compressed front photo with the dates through upLoadAuthMsg.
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
import android.support.annotation.NonNull;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.fendato.xishuashua.MyApplication;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.common.Constants;
import com.fendato.xishuashua.httpNet.HttpMethods;
import com.fendato.xishuashua.model.IdAuthResultBean;
import com.fendato.xishuashua.model.IdentityBackBean;
import com.fendato.xishuashua.model.IdentityFrontBean;
import com.fendato.xishuashua.ui.base.BaseActivity;
import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.EditText.EditTextUtils;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.StringUtil;
import com.fendato.xishuashua.utils.UriToFilePath;
import com.fendato.xishuashua.view.TimePickerView.TimePickerViewUtils;
import com.fendato.xishuashua.view.UploadPhotoDialog;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人认证
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Message code that onHandleMessage reacts to by locking the whole form as verified.
     */
    private static final int UPLOAD_SUCCESS = 0x01;

    /**
     * Reload button on the error layout; its click hides mainRly through showErrorLayout(false).
     */
    @BindView(R.id.btnReload)
    TextView btnReload;
    @BindView(R.id.edit_Name)
    EditText editName;
    @BindView(R.id.edit_IDNumber)
    EditText editIDNumber;
    @BindView(R.id.image_front)
    ImageView imageFront;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.btnCommit)
    TextView btnCommit;
    @BindView(R.id.main_rly)
    RelativeLayout mainRly;
    /**
     * Agreement row; a click opens the agreement web page, and uploads turn its clickability off
     * and back on.
     */
    @BindView(R.id.llAgreen)
    LinearLayout llAgreen;
    /**
     * Overlay shown by showLoadingView while a request runs; its state is mirrored in
     * showLoadingView, which onBackPressed reads.
     */
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    /**
     * Plus overlay on the front image. Its visibility is the form's record of whether a front
     * photo is present: VISIBLE means missing, GONE means picked. The commit click and every
     * commit-enable check read it.
     */
    @BindView(R.id.add1)
    ImageView add1;
    /**
     * Same role as add1 for the back of the card.
     */
    @BindView(R.id.add2)
    ImageView add2;
    @BindView(R.id.mIvBack)
    ImageView mIvBack;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_startTime)
    TextView mTvStartTime;
    @BindView(R.id.rl_startTime)
    RelativeLayout mRlStartTime;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    @BindView(R.id.rl_endTime)
    RelativeLayout mRlEndTime;
    @BindView(R.id.iv_arrow_start)
    ImageView mIvArrowStart;
    @BindView(R.id.iv_arrow_end)
    ImageView mIvArrowEnd;


    private String TAG = AuthenticationActivity.class.getSimpleName();
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍摄照片
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * Camera output file, rebuilt in onActivityResult from the external cache dir and imgType.
     */
    private File mCamerafile;
    /**
     * Latest Luban output, overwritten by each pick of either side; upLoadPicture uploads whatever
     * it holds at call time.
     */
    private File mComPressedFile;
    /**
     * Compressed front photo kept apart from mComPressedFile so that picking the back later does
     * not replace the file sent by upLoadAuthMsg.
     */
    private File mComPressedFrontFile;
    public static boolean upLoadSuccess;
    /**
     * Set by onHandleMessage once verification succeeds.
     */
    private boolean uploadSuccess;
    private String name;
    private String iDNumber;
    /**
     * Name and ID number from front recognition. The commit-enable checks use these, not the typed
     * text.
     */
    private String mName, mIdCard;
    /**
     * True while the loading overlay is visible; onBackPressed does nothing while it is set.
     */
    private boolean showLoadingView;
    /**
     * Names the photo file and marks which side is being filled: click handlers set it to "front"
     * or "back_white" plus the current millis and ".jpg", and result handlers test it with
     * contains().
     */
    private String imgType = "front" + System.currentTimeMillis() + ".jpg";
    /**
     * Set once a side has an image; they are never cleared in this class.
     */
    private boolean addFrontImg = false;
    private boolean addBackImg = false;
    /**
     * isEditNmae and isEditIdNo become true the first time their field is non-empty, and the
     * watchers never set them back to false. isFrontOCR and isBackOCR become true after a code-200
     * recognition reply and are cleared when a new photo is picked for that side.
     */
    private boolean isEditNmae, isEditIdNo, isUploadSuccess, isBackOCR, isFrontOCR;
    /**
     * Request code for the storage and camera permission request, matched in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_CODE = 60;
    /**
     * Sent with the final submission; nothing shown changes it from 1.
     */
    private int authType = 1;
    /**
     * Millis picked for start and end in the date picker; 0 means not chosen yet.
     */
    private long beginTime = 0;
    private long endTime = 0;
    /**
     * Path of the image being processed: the gallery file, the camera file, or the compressed file
     * once decoded. Reset to "" when recognition fails.
     */
    private String mFilePath;
    /**
     * Validity dates as returned by back recognition and sent on submit; the picker only changes
     * the displayed text and beginTime/endTime, not these.
     */
    private String mValidStartTime;
    private String mValidEndTime;
    private Bitmap mBitmap = null;
    private Bitmap frontBitmap = null;
    private TimePickerView mPvTime;
    /**
     * True once the start and end are both set in order, or after any code-200 back recognition;
     * required for commit.
     */
    private boolean selectTimed;
    /**
     * Millis of the latest picker selection, copied into beginTime or endTime.
     */
    private long mQueryTime;
    private String photo_file_name = "credentials" + System.currentTimeMillis() + ".jpg";

    @Override
    public int getLayoutId() {
        return R.layout.personal_auth_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Only UPLOAD_SUCCESS is handled; other message codes are ignored.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case UPLOAD_SUCCESS:
                showToast(getString(R.string.successful_verification));
                uploadSuccess = true;
                //关闭加载提示
                goneLoading();
                // Turning off both focusable flags stops the fields from taking keyboard input, so
                // the verified values cannot change.
                editName.setFocusable(false);
                editName.setFocusableInTouchMode(false);
                editIDNumber.setFocusable(false);
                editIDNumber.setFocusableInTouchMode(false);

                imageFront.setClickable(false);
                imageBack.setClickable(false);
                btnCommit.setSelected(false);
                btnCommit.setClickable(false);
                // Hiding commit and the agreement row leaves no way to submit again from this
                // screen.
                btnCommit.setVisibility(View.GONE);
                llAgreen.setVisibility(View.GONE);

                break;
        }

    }

    @Override
    public void setListener() {

        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showErrorLayout(false);
            }
        });
        // Restricts the ID field to the characters listed in the input_string resource.
        editIDNumber.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.input_string)));
        imageFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh name per tap makes the camera write a new file and tells the later
                // result handlers this is the front side.
                imgType = "front" + System.currentTimeMillis() + ".jpg";
                // Both storage and camera must already be granted to open the chooser; otherwise
                // the request goes out and onRequestPermissionsResult opens the chooser if both
                // are granted.
                if (ContextCompat.checkSelfPermission(AuthenticationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(AuthenticationActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    showUPDialog();
                } else {
                    ActivityCompat.requestPermissions(AuthenticationActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CAMERA_CODE);
                }
            }
        });
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "back_white" marker routes the result to the back image, add2 and
                // upLoadPicture(2).
                imgType = "back_white" + System.currentTimeMillis() + ".jpg";
                if (ContextCompat.checkSelfPermission(AuthenticationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(AuthenticationActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    showUPDialog();
                } else {
                    ActivityCompat.requestPermissions(AuthenticationActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CAMERA_CODE);
                }
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed before the checks, so an entry of only spaces counts as
                // empty.
                name = editName.getText().toString().trim();
                iDNumber = editIDNumber.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.edit_real_name));
                } else if (TextUtils.isEmpty(iDNumber)) {
                    showToast(getString(R.string.edit_ID_card_Num));
                } else if (iDNumber.length() != 18) {
                    showToast(getString(R.string.ID_card_Num_failure));
                } else if (add1.getVisibility() == View.VISIBLE || add2.getVisibility() == View.VISIBLE) {
                    showToast(getString(R.string.add_photo));
                } else if (StringUtil.isFastClick(5000)) {
                    showToast(getString(R.string.frequent_operation_prompt));
                } else if (!selectTimed | TextUtils.isEmpty(mValidStartTime) | TextUtils.isEmpty(mValidEndTime)) {
                    showToast(getString(R.string.validity_of_documents_prompt));
                } else {
                    upLoadAuthMsg();
                }

            }
        });
        llAgreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web page receives the CERTIFYSELF address under "url" and 6 under "type".
                startActivity(new Intent(AuthenticationActivity.this, SomeWebViewActivity.class)
                        .putExtra("url", Constants.CERTIFYSELF).putExtra("type", 6));
            }
        });
        EditTextUtils.setEditTextInputSpace(this, editName, 100, "PassportName");
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Commit is selected only when this field is non-empty, the ID field has been
                // edited at least once, dates are set, both photos are present and both
                // recognition values are non-empty. Clearing the field deselects commit, but
                // isEditNmae stays true.
                if (s.length() > 0) {
                    isEditNmae = true;
                    if (isEditIdNo) {

                        // Uses mName and mIdCard from recognition rather than the typed text, so
                        // commit stays unselected until front recognition has returned a name and
                        // number.
                        if (selectTimed
                                && add1.getVisibility() == View.GONE && add2.getVisibility() == View.GONE
                                && !TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mIdCard) && !TextUtils.isEmpty(mValidStartTime)
                                && !TextUtils.isEmpty(mValidEndTime)) {

                            btnCommit.setSelected(true);
                            Log.i("saaa:273", "onNext: commit enabled");
                        } else {
                            btnCommit.setSelected(false);
                        }
                    } else {
                        btnCommit.setSelected(false);
                    }
                } else {
                    btnCommit.setSelected(false);
                }
            }
        });
        editIDNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    isEditIdNo = true;
                    if (isEditNmae) {

                        // Unlike the name watcher, this one also requires exactly 18 characters;
                        // for example, 17 digits deselect commit even when everything else is set.
                        if (s.length() == 18 && selectTimed
                                && add1.getVisibility() == View.GONE && add2.getVisibility() == View.GONE && !TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mIdCard)
                                && !TextUtils.isEmpty(mValidStartTime) && !TextUtils.isEmpty(mValidEndTime)) {
                            btnCommit.setSelected(true);
                            Log.i("saaa:301", "onNext: commit enabled");

                        } else {
                            btnCommit.setSelected(false);
                        }
                    } else {
                        btnCommit.setSelected(false);
                    }
                } else {
                    btnCommit.setSelected(false);
                }
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 2002 is returned to the caller only after a successful submission.
                if (isUploadSuccess) setResult(2002);
                finish();

            }
        });
        // Both date rows go through this class's onClick, which debounces and opens the picker for
        // the matching text view.
        mRlStartTime.setOnClickListener(this);
        mRlEndTime.setOnClickListener(this);
    }


    /**
     * 拍摄or相册
     */
    private void showUPDialog() {
        // Builds the chooser each time it is called. The camera and gallery branches start
        // activities whose results come back to onActivityResult keyed by request code, while
        // imgType carries which card side is being filled.
        final UploadPhotoDialog dialog = new UploadPhotoDialog(this);
        dialog.setmAnimations(R.style.dialog_style);
        dialog.setOnDialogClickListener(new UploadPhotoDialog.OnDialogClickListener() {
            @Override
            public void onSelected(View view) {
                switch (view.getId()) {
                    case R.id.btn_camera:
                        // 调用手机拍照
                        Intent openCameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // 保存照片
                        if (FileUtils.hasSdcard()) {
                            // The photo path is the external cache dir plus imgType;
                            // onActivityResult rebuilds the same path, so imgType must not change
                            // between launching the camera and getting its result.
                            File mDirPath = new File(
                                    AuthenticationActivity.this.getExternalCacheDir(), imgType);
                            Log.i("saaa", "onSelected: " + mDirPath.getAbsolutePath());
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= 24) {
                                uri = FileProvider.getUriForFile(AuthenticationActivity.this
                                        , MyApplication.getContext().getPackageName() + ".provider", mDirPath);
                            } else {
                                uri = Uri.fromFile(mDirPath);
                            }
                            mFilePath = "";
                            // Lets the camera app use the content URI it receives.
                            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            // Without external storage the camera is never launched and the tap
                            // does nothing.
                            startActivityForResult(openCameraIntent,
                                    PHOTO_REQUEST_CAREMA);
                        }

                        break;
                    case R.id.btn_pictures:
                        // 从相册中选择
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Restricts the picker to images.
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        break;
                    case R.id.btn_cancel:
                    case R.id.touchView:
                        // Only cancel and touches outside dismiss the dialog here.
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();

    }

    @Override
    public void onClick(View v) {

        // Taps on the date rows within 1500 ms of the previous one are ignored.
        if (StringUtil.isFastClick(1500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_startTime:
                timeSelectOptions(mTvStartTime);
                break;
            case R.id.rl_endTime:
                timeSelectOptions(mTvEndTime);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the date picker for one of the two date rows and applies the pick. It sets beginTime
     * or endTime, shows the formatted date, and once both are set checks their order.
     */
    private void timeSelectOptions(final TextView textView) {

        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mQueryTime = date.getTime();

                // Reference comparison with the bound views decides which date the pick belongs
                // to.
                if (textView == mTvStartTime) {
                    beginTime = mQueryTime;
                    mIvArrowStart.setVisibility(View.GONE);
                } else if (textView == mTvEndTime) {
                    endTime = mQueryTime;
                    mIvArrowEnd.setVisibility(View.GONE);
                }

                String time = AppKit.formatTimeYMRIdentity(mQueryTime);
                textView.setText(time);
                // Dark text marks a chosen date; the grey color_999999 marks an unset row.
                textView.setTextColor(getResources().getColor(R.color.color_333333));
                // Example: start 1000 and end 2000 sets selectTimed, and commit is selected if the
                // other conditions hold. With only one date chosen neither branch runs and
                // selectTimed keeps its value.
                if (beginTime != 0 && endTime != 0 && beginTime < endTime) {
                    selectTimed = true;

                    if (isEditNmae && isEditIdNo && add1.getVisibility() == View.GONE && add2.getVisibility() == View.GONE && !TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mIdCard) && !TextUtils.isEmpty(mValidStartTime)
                            && !TextUtils.isEmpty(mValidEndTime)) {
                        btnCommit.setSelected(true);
                        Log.i("saaa:918", "onNext: commit enabled");
                    } else {
                        btnCommit.setSelected(false);
                    }
                } else if (beginTime != 0 && endTime != 0 && beginTime >= endTime) {
                    btnCommit.setSelected(false);
                    selectTimed = false;
                    mTvEndTime.setText(getString(R.string.endTime));
                    mTvStartTime.setText(getString(R.string.startTime));

                    beginTime = 0;
                    endTime = 0;
                    mTvEndTime.setTextColor(getResources().getColor(R.color.color_999999));
                    mTvStartTime.setTextColor(getResources().getColor(R.color.color_999999));
                    mIvArrowStart.setVisibility(View.VISIBLE);
                    mIvArrowEnd.setVisibility(View.VISIBLE);

                    showToast(getString(R.string.select_time_prompt));
                }
            }
        };

        TimePickerViewUtils.initTimePicker(this, true, true, false, false, false, false, listener);
    }


    //开启加载动画
    private void showLoadingView() {
        // Null checks guard against the bound view being absent; the flag changes only when the
        // view exists.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            showLoadingView = true;
        }
    }

    //关闭加载动画
    private void goneLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            showLoadingView = false;
        }
    }

    /**
     * true shows mainRly, false hides it.
     */
    public void showErrorLayout(boolean isShow) {
        if (isShow) {
            if (mainRly != null)
                mainRly.setVisibility(View.VISIBLE);
        } else {
            if (mainRly != null)
                mainRly.setVisibility(View.GONE);
        }
    }

    /**
     * Handles both photo sources. The result code is not checked; a gallery return without data
     * does nothing. Every path runs inside try, so any exception is only logged and the form keeps
     * its state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {

            if (requestCode == PHOTO_REQUEST_GALLERY) {
                // 从相册返回的数据
                if (data != null) {
                    Uri uri = data.getData();
                    // Turns the gallery URI into a file path so Luban can load it.
                    mFilePath = UriToFilePath.getPath(this, uri);

                    // Luban leaves files under 100 KB uncompressed and reports the file through
                    // the same onSuccess.
                    Luban.with(this)
                            .load(mFilePath)
                            .ignoreBy(100)                                  // 忽略不压缩图片的大小
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    // Empty paths and GIFs are filtered out, so those files skip
                                    // compression.
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })                                  // 设置压缩规则 不压缩gif图
                            .setCompressListener(new OnCompressListener() {

                                @Override
                                public void onStart() {
                                }

                                // Called once compression finishes. It shows the compressed file
                                // in the matching image and uploads it for recognition; for the
                                // front it also keeps the file in mComPressedFrontFile for the
                                // final submission.
                                public void onSuccess(File file) {
                                    mComPressedFile = file;
                                    // A path containing ".gif" is neither previewed nor uploaded.
                                    if (mFilePath != null && !mFilePath.contains(".gif")) {

                                        mBitmap = BitmapFactory.decodeFile(mFilePath);
                                        if (imgType.contains("front")) {
                                            imageFront.setImageURI(Uri.fromFile(mComPressedFile));
                                            add1.setVisibility(View.GONE);

                                            addFrontImg = true;
                                            isFrontOCR = false;
                                            frontBitmap = mBitmap;
                                        } else if (imgType.contains("back_white")) {
                                            imageBack.setImageURI(Uri.fromFile(mComPressedFile));
                                            add2.setVisibility(View.GONE);
                                            addBackImg = true;
                                            isBackOCR = false;
                                        }
                                        // Runs only for the side just picked, when it has no
                                        // recognition result yet. The other side is not uploaded
                                        // again with this image.
                                        if (imgType.contains("front") && addFrontImg && !isFrontOCR) {
                                            mComPressedFrontFile = file;
                                            upLoadPicture(1);
                                        }

                                        if (imgType.contains("back_white") && addBackImg && !isBackOCR) {
                                            upLoadPicture(2);
                                        }
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Compression failure shows the error; the side is still
                                    // marked present by the block below.
                                    showToast(e.getMessage());
                                }
                            }).launch();

                    // Runs as soon as launch() returns, so the plus overlay hides and the side
                    // counts as present before compression ends; the preview appears later in
                    // onSuccess.
                    if (mFilePath != null && !mFilePath.contains(".gif")) {
                        mBitmap = BitmapFactory.decodeFile(mFilePath);
                        if (imgType.contains("front")) {
                            add1.setVisibility(View.GONE);
                            addFrontImg = true;
                            isFrontOCR = false;
                            frontBitmap = mBitmap;
                        } else if (imgType.contains("back_white")) {
                            add2.setVisibility(View.GONE);
                            addBackImg = true;
                            isBackOCR = false;
                        }
                    }

                }
            } else if (requestCode == PHOTO_REQUEST_CAREMA) {
                // Without external storage no file can be found and a prompt is shown.
                if (FileUtils.hasSdcard()) {
                    mFilePath = "";
                    String cameraPath = AuthenticationActivity.this.getExternalCacheDir().getPath();
                    // Uses the same cache dir and imgType as the file given to the camera; if the
                    // camera wrote nothing, decoding below yields null.
                    mCamerafile = new File(cameraPath, imgType);
                    mFilePath = mCamerafile.getPath();
                    Log.i("saaa", "onActivityResult: " + mFilePath);
                    Luban.with(this)
                            .load(mFilePath)
                            .ignoreBy(100)                                  // 忽略不压缩图片的大小
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })                                  // 设置压缩规则 不压缩gif图
                            .setCompressListener(new OnCompressListener() {

                                @Override
                                public void onStart() {
                                }

                                public void onSuccess(File file) {
                                     mComPressedFile = file;
                                    if (mFilePath != null && !mFilePath.contains(".gif")) {

                                        // The path is taken from the compressed file, so the
                                        // preview and mBitmap reflect what will be uploaded.
                                        Uri uri = Uri.fromFile(mComPressedFile);
                                        mFilePath = UriToFilePath.getPath(AuthenticationActivity.this, uri);
                                        mBitmap = BitmapFactory.decodeFile(mFilePath);
                                        // A file that cannot be decoded leaves the side unmarked
                                        // and skips the upload.
                                        if (mBitmap != null) {
                                            if (imgType.contains("front")) {
                                                imageFront.setImageURI(Uri.fromFile(mComPressedFile));
                                                add1.setVisibility(View.GONE);
                                                addFrontImg = true;
                                                isFrontOCR = false;
                                                frontBitmap = mBitmap;
                                            } else if (imgType.contains("back_white")) {
                                                imageBack.setImageURI(Uri.fromFile(mComPressedFile));
                                                add2.setVisibility(View.GONE);
                                                addBackImg = true;
                                                isBackOCR = false;
                                            }
                                            if (imgType.contains("front") && addFrontImg && !isFrontOCR) {

                                                mComPressedFrontFile = file;
                                                upLoadPicture(1);
                                            }

                                            if (imgType.contains("back_white") && addBackImg && !isBackOCR) {
                                                upLoadPicture(2);
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast(e.getMessage());
                                    Log.i("saaa", "onError: " + e.getMessage());
                                }
                            }).launch();


                    // Shows the full-size camera image right away and marks the side present;
                    // onSuccess later swaps in the compressed file and starts recognition.
                    if (mFilePath != null && !mFilePath.contains(".gif")) {
                        mBitmap = BitmapFactory.decodeFile(mFilePath);

                        if (mBitmap != null) {
                            if (imgType.contains("front")) {
                                imageFront.setImageBitmap(mBitmap);
                                add1.setVisibility(View.GONE);
                                addFrontImg = true;
                                isFrontOCR = false;
                                frontBitmap = mBitmap;
                            } else if (imgType.contains("back_white")) {
                                imageBack.setImageBitmap(mBitmap);
                                add2.setVisibility(View.GONE);
                                addBackImg = true;
                                isBackOCR = false;
                            }
                        }

                    }
                } else {
                    showToast(getString(R.string.storage_prompt));
                }
            }

        } catch (Exception e) {
            // Errors are only logged; the user sees no message.
            Log.i(TAG, "onActivityResult: " + e.getMessage());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends mComPressedFile for recognition: type 1 for the front, 2 for the back. It locks the
     * screen first and unlocks the images, back arrow and agreement row in onError or onComplete.
     * Front results fill the text fields; back results fill the validity dates. The text fields
     * stay non-focusable and the date rows stay non-clickable after it returns.
     */
    private void upLoadPicture(int type) {

        try {
            showLoadingView();
            mIvBack.setClickable(false);
            editName.setFocusable(false);
            editName.setFocusableInTouchMode(false);
            editIDNumber.setFocusable(false);
            editIDNumber.setFocusableInTouchMode(false);

            imageFront.setClickable(false);
            imageBack.setClickable(false);
            btnCommit.setSelected(false);
            btnCommit.setClickable(false);

            mRlStartTime.setClickable(false);
            mRlEndTime.setClickable(false);
            llAgreen.setClickable(false);

            // The file goes in a multipart part named "img" with the file's own name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mComPressedFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("img", mComPressedFile.getName(), requestFile);

            if (type == 1) {

                // The type number is sent to the endpoint along with the image.
                Observable<IdentityFrontBean> observable = HttpMethods.getInstance().getHttpApi().identityOcrDiscernFront(body, type);

                HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<IdentityFrontBean>() {
                    @Override
                    public void onNext(@NonNull IdentityFrontBean identityFrontBean) {
                        goneLoadingView();
                        // Only code 200 counts as a reply; any other code resets the front image
                        // and shows the plus overlay.
                        if (identityFrontBean != null && identityFrontBean.getCode() == 200) {
                            mIdCard = identityFrontBean.getResult().getIdCard();
                            mName = identityFrontBean.getResult().getName();

                            // A 200 reply with both values empty counts as failure and restores
                            // the empty front image. The fields below are then cleared because
                            // mName and mIdCard are empty.
                            if (TextUtils.isEmpty(mName) && TextUtils.isEmpty(mIdCard)) {
                                showToast("识别失败");
                                mFilePath = "";
                                imageFront.setImageDrawable(getResources().getDrawable(R.drawable.identity_card_fornt));
                                add1.setVisibility(View.VISIBLE);

                            } else {
                                showToast("识别成功");
                            }

                            // setText fires the text watchers, which recompute commit;
                            // setSelection puts the cursor at the end of the name.
                            if (editName != null && !TextUtils.isEmpty(mName)) {
                                editName.setText(mName);
                                editName.setSelection(mName.length());
                            } else {
                                editName.setText("");
                            }

                            if (editIDNumber != null && !TextUtils.isEmpty(mIdCard)) {
                                editIDNumber.setText(mIdCard);
                            } else {
                                editIDNumber.setText("");
                            }
                            // Set for any 200 reply, including the empty one handled above.
                            isFrontOCR = true;


                        } else {
                            showToast("识别失败");
                            imageFront.setImageDrawable(getResources().getDrawable(R.drawable.identity_card_fornt));
                            add1.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the photos, back arrow and agreement row are released, while
                        // commit stays disabled.
                        goneLoadingView();
                        CommonMethod.errorMessage(AuthenticationActivity.this, e);
                        mIvBack.setClickable(true);

                        editName.setFocusable(false);
                        editName.setFocusableInTouchMode(false);
                        editIDNumber.setFocusable(false);
                        editIDNumber.setFocusableInTouchMode(false);

                        imageFront.setClickable(true);
                        imageBack.setClickable(true);

                        mRlEndTime.setClickable(false);
                        mRlStartTime.setClickable(false);
                        llAgreen.setClickable(true);

                    }

                    @Override
                    public void onComplete() {

                        editName.setFocusable(false);
                        editName.setFocusableInTouchMode(false);
                        editIDNumber.setFocusable(false);
                        editIDNumber.setFocusableInTouchMode(false);

                        imageFront.setClickable(true);
                        imageBack.setClickable(true);
                        mIvBack.setClickable(true);

                        // Commit is enabled here without checking selectTimed or the photos;
                        // recognition values from both sides must be present.
                        if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mIdCard) && !TextUtils.isEmpty(mValidStartTime)
                                && !TextUtils.isEmpty(mValidEndTime)) {
                            btnCommit.setSelected(true);
                            btnCommit.setClickable(true);
                            Log.i("saaa:676", "onNext: commit enabled");
                        }

                        mRlEndTime.setClickable(false);
                        mRlStartTime.setClickable(false);
                        llAgreen.setClickable(true);
                    }
                });

            } else if (type == 2) {

                Observable<IdentityBackBean> observable = HttpMethods.getInstance().getHttpApi().identityOcrDiscernBack(body, type);

                HttpMethods.getInstance().toSubscribe(observable, new DisposableObserver<IdentityBackBean>() {
                    @Override
                    public void onNext(@NonNull IdentityBackBean identityBackBean) {
                        goneLoadingView();
                        if (identityBackBean != null && identityBackBean.getCode() == 200) {
                            // The dates are kept as the server's strings and later sent unchanged,
                            // except for the substitution in upLoadAuthMsg.
                            mValidStartTime = identityBackBean.getResult().getValidStartTime();
                            mValidEndTime = identityBackBean.getResult().getValidEndTime();

                            // A 200 reply with both dates empty counts as failure and restores the
                            // placeholder back image and grey date rows.
                            if (TextUtils.isEmpty(mValidStartTime) && TextUtils.isEmpty(mValidEndTime)) {
                                showToast("识别失败");

                                mTvStartTime.setTextColor(getResources().getColor(R.color.color_999999));
                                mTvEndTime.setTextColor(getResources().getColor(R.color.color_999999));
                                mIvArrowStart.setVisibility(View.VISIBLE);
                                mIvArrowEnd.setVisibility(View.VISIBLE);
                                mFilePath = "";
                                imageBack.setImageDrawable(getResources().getDrawable(R.drawable.identity_card_reverse));
                                add2.setVisibility(View.VISIBLE);

                            } else {
                                showToast("识别成功");
                                mTvStartTime.setTextColor(getResources().getColor(R.color.color_333333));
                                mTvEndTime.setTextColor(getResources().getColor(R.color.color_333333));
                                mIvArrowStart.setVisibility(View.GONE);
                                mIvArrowEnd.setVisibility(View.GONE);
                            }

                            // The rows show the returned strings, even empty ones.
                            if (mTvStartTime != null) mTvStartTime.setText(mValidStartTime);
                            if (mTvEndTime != null) mTvEndTime.setText(mValidEndTime);
                            // Dates from recognition satisfy the commit date check without the
                            // picker.
                            selectTimed = true;

                            isBackOCR = true;
                        } else {

                            // On a non-200 code the server's message is shown and the back image
                            // is reset.
                            showToast(identityBackBean.getMessage());

                            mTvStartTime.setTextColor(getResources().getColor(R.color.color_999999));
                            mTvEndTime.setTextColor(getResources().getColor(R.color.color_999999));
                            mIvArrowStart.setVisibility(View.VISIBLE);
                            mIvArrowEnd.setVisibility(View.VISIBLE);

                            imageBack.setImageDrawable(getResources().getDrawable(R.drawable.identity_card_reverse));
                            add2.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Same unlocking as the front's onError.
                        goneLoadingView();
                        CommonMethod.errorMessage(AuthenticationActivity.this, e);
                        mIvBack.setClickable(true);

                        editName.setFocusable(false);
                        editName.setFocusableInTouchMode(false);
                        editIDNumber.setFocusable(false);
                        editIDNumber.setFocusableInTouchMode(false);

                        imageFront.setClickable(true);
                        imageBack.setClickable(true);

                        mRlEndTime.setClickable(false);
                        mRlStartTime.setClickable(false);
                        llAgreen.setClickable(true);

                    }

                    @Override
                    public void onComplete() {

                        mIvBack.setClickable(true);

                        editName.setFocusable(false);
                        editName.setFocusableInTouchMode(false);
                        editIDNumber.setFocusable(false);
                        editIDNumber.setFocusableInTouchMode(false);

                        imageFront.setClickable(true);
                        imageBack.setClickable(true);

                        // Same enable rule as the front's onComplete, so whichever side finishes
                        // last can enable commit.
                        if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mIdCard) && !TextUtils.isEmpty(mValidStartTime)
                                && !TextUtils.isEmpty(mValidEndTime)) {
                            btnCommit.setSelected(true);
                            btnCommit.setClickable(true);
                            Log.i("saaa:745", "onNext: commit enabled");
                        }

                        mRlEndTime.setClickable(false);
                        mRlStartTime.setClickable(false);
                        llAgreen.setClickable(true);
                    }
                });

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 0 is storage and index 1 is camera, matching the request order. Both must be granted
     * to open the chooser.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == CAMERA_CODE) {
            // grantResults is empty when the request was interrupted
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showUPDialog();
            } else {
                showToast(getString(R.string.permission_prompt));
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 上传认证信息
     */
    public void upLoadAuthMsg() {

        showLoadingView();

        editName.setFocusable(false);
        editName.setFocusableInTouchMode(false);
        editIDNumber.setFocusable(false);
        editIDNumber.setFocusableInTouchMode(false);
        imageFront.setClickable(false);
        imageBack.setClickable(false);

        mIvBack.setClickable(false);

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mComPressedFrontFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("img", mComPressedFrontFile.getName(), requestFile);

        // An end date of exactly "长期" is replaced with "19700101" in the field itself, so that
        // value stays for any later attempt.
        if (mValidEndTime.equals("长期")) mValidEndTime = "19700101";
        Observable<IdAuthResultBean> baseReturnInfoObservable = HttpMethods.getInstance().getHttpApi().identityOcr(body, authType, mValidStartTime, mValidEndTime);
        HttpMethods.getInstance().toSubscribe(baseReturnInfoObservable, new DisposableObserver<IdAuthResultBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull IdAuthResultBean baseReturnInfo) {
                // Replies that arrive after the activity starts finishing are ignored, so views
                // are not touched on a closing screen.
                if (isFinishing()) {
                    return;
                }
                goneLoadingView();
                // On success commit and the agreement are hidden, and isUploadSuccess makes both
                // back paths return 2002.
                if (baseReturnInfo != null && baseReturnInfo.getCode() == 200) {
                    showToast("上传成功");
                    btnCommit.setVisibility(View.GONE);
                    llAgreen.setVisibility(View.GONE);

                    mIvBack.setClickable(true);
                    editName.setFocusable(false);
                    editName.setFocusableInTouchMode(false);
                    editIDNumber.setFocusable(false);
                    editIDNumber.setFocusableInTouchMode(false);

                    imageFront.setClickable(false);
                    imageBack.setClickable(false);

                    mRlEndTime.setClickable(false);
                    mRlStartTime.setClickable(false);
                    isUploadSuccess = true;

                } else {
                    showToast(baseReturnInfo.getMessage());

                    // Clearing the text fires both watchers with empty text, which deselect
                    // commit.
                    editName.setText("");
                    editIDNumber.setText("");
                    btnCommit.setSelected(false);
                    selectTimed = false;
                    mTvEndTime.setText(getString(R.string.endTime));
                    mTvStartTime.setText(getString(R.string.startTime));

                    beginTime = 0;
                    endTime = 0;
                    mTvEndTime.setTextColor(getResources().getColor(R.color.color_999999));
                    mTvStartTime.setTextColor(getResources().getColor(R.color.color_999999));
                    mIvArrowStart.setVisibility(View.VISIBLE);
                    mIvArrowEnd.setVisibility(View.VISIBLE);
                    isBackOCR = false;
                    isFrontOCR = false;
                    mIvBack.setClickable(true);
                    editName.setFocusable(false);
                    editName.setFocusableInTouchMode(false);
                    editIDNumber.setFocusable(false);
                    editIDNumber.setFocusableInTouchMode(false);

                    imageFront.setClickable(true);
                    imageBack.setClickable(true);

                    btnCommit.setVisibility(View.VISIBLE);
                    btnCommit.setSelected(false);
                    btnCommit.setSelected(false);
                    // isFrontOCR was cleared just above, so this leaves commit unselected and not
                    // clickable until new photos are recognized.
                    if (isFrontOCR && !TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mIdCard) && !TextUtils.isEmpty(mValidStartTime)
                            && !TextUtils.isEmpty(mValidEndTime)) {
                        btnCommit.setSelected(true);
                        btnCommit.setClickable(true);
                        Log.i("saaa:836", "onNext: commit enabled");
                    } else {
                        btnCommit.setSelected(false);
                        btnCommit.setClickable(false);
                    }
                    mRlEndTime.setClickable(false);
                    mRlStartTime.setClickable(false);
                    llAgreen.setClickable(true);

                    // Both placeholders and plus overlays return, so both sides must be
                    // photographed again.
                    imageFront.setImageDrawable(getResources().getDrawable(R.drawable.identity_card_fornt));
                    imageBack.setImageDrawable(getResources().getDrawable(R.drawable.identity_card_reverse));
                    add1.setVisibility(View.VISIBLE);
                    add2.setVisibility(View.VISIBLE);
                    isUploadSuccess = false;
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // Same finishing guard as onNext.
                if (isFinishing()) {
                    return;
                }
                goneLoadingView();
                CommonMethod.errorMessage(AuthenticationActivity.this, e);
                mIvBack.setClickable(true);
                editName.setFocusable(false);
                editName.setFocusableInTouchMode(false);
                editIDNumber.setFocusable(false);
                editIDNumber.setFocusableInTouchMode(false);

                imageFront.setClickable(true);
                imageBack.setClickable(true);

                // Unlike a rejected reply, a network error keeps the photos, dates and recognition
                // results. Commit is re-enabled only if front recognition succeeded and all values
                // are present.
                btnCommit.setVisibility(View.VISIBLE);
                if (isFrontOCR && !TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mIdCard) && !TextUtils.isEmpty(mValidStartTime)
                        && !TextUtils.isEmpty(mValidEndTime)) {
                    btnCommit.setSelected(true);
                    btnCommit.setClickable(true);
                    Log.i("saaa:866", "onNext: commit enabled");
                } else {
                    btnCommit.setSelected(false);
                    btnCommit.setClickable(false);
                }

                mRlEndTime.setClickable(false);
                mRlStartTime.setClickable(false);
                llAgreen.setClickable(true);
                isUploadSuccess = false;
            }

            @Override
            public void onComplete() {
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back is ignored while the loading overlay is shown.
        if (!showLoadingView) {
            if (isUploadSuccess) setResult(2002);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
