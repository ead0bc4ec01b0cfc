/*
 * Collects a cardholder name and bank card number, checks them, and passes them with any
 * OCR-derived bank name and card type to the host's AddBankListener. An optional bottom dialog
 * fills the card number by OCR. The user takes a photo or picks an image, Luban compresses it, and
 * CommonMethod.bankCardOcr uploads it. Results come back through ocrListener as handler messages
 * to onHandleMessage. The dialog's views are kept in fields set by showUploadOcr, so the
 * compression callbacks and message handling depend on that dialog having been built. The loading
 * view's visibility doubles as the "upload in progress" flag that gates dismissing, re-picking and
 * confirming.
 */
package com.fendato.xishuashua.ui.my.bankmanager.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendato.xishuashua.MyApplication;
import com.fendato.xishuashua.R;
import com.fendato.xishuashua.common.CommonMethod;
import com.fendato.xishuashua.interfaces.AddBankListener;
import com.fendato.xishuashua.interfaces.OcrListener;
import com.fendato.xishuashua.model.IdentityFrontBean;
import com.fendato.xishuashua.ui.base.BaseFragment;
import com.fendato.xishuashua.utils.FileUtils;
import com.fendato.xishuashua.utils.KeyBoardUtils;
import com.fendato.xishuashua.utils.SysUtils;
import com.fendato.xishuashua.utils.UriToFilePath;
import com.fendato.xishuashua.view.BandCardEditText;
import com.fendato.xishuashua.view.UploadPhotoDialog;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.IOException;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddBankEditUserNameFragment extends BaseFragment {
    @BindView(R.id.editUserName)
    EditText editUserName;
    @BindView(R.id.editBankCardNum)
    BandCardEditText editBankCardNum;
    @BindView(R.id.tvNextBtn)
    TextView tvNextBtn;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.ivOcr)
    RelativeLayout ivOcrBtn;

    /**
     * Assigned from the host context in onAttachToContext; the next button hands the validated
     * input to it.
     */
    private AddBankListener addBankListener;
    /**
     * Camera output target, recreated before every capture; onActivityResult for request code 1
     * reads it back.
     */
    File captureFile;
    Uri captureUri;
    /**
     * A fixed file name in the external cache dir, so each new photo replaces the previous one.
     */
    private String imgType = "bank_ocr.jpg";
    /**
     * Message codes posted by ocrListener and handled in onHandleMessage.
     */
    private static final int UPLOAD_SUCCESS = 104;
    private static final int UPLOAD_LFAIL = 105;
    private static final int UPLOADING = 106;
    /**
     * Becomes true only when an UPLOAD_SUCCESS message carries a non-null bean; the dialog's
     * confirm button requires it.
     */
    private boolean isOcrSuccess;
    private LinearLayout llLoading;
    private ImageView ivIdentity;
    private TextView tvText;
    private ImageView ivAddIcon;

    /**
     * Written both by an OCR result and by the next button, which re-reads it from the main card
     * field.
     */
    private String bankCardNum;

    private BandCardEditText editOcrResultBankCard;
    private String userName;
    /**
     * Set only from an OCR result, so they stay null when the number was never recognised, and
     * they keep earlier OCR values if the main field later changes.
     */
    private String bankName;
    private String cardType;


    public static AddBankEditUserNameFragment newInstance() {
        AddBankEditUserNameFragment fragment = new AddBankEditUserNameFragment();
        return fragment;
    }

    @Override
    public void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        // The host activity must implement AddBankListener; attaching to any other context throws
        // a RuntimeException at once.
        if (context instanceof AddBankListener) {
            addBankListener = (AddBankListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AddBankListener");
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case UPLOAD_SUCCESS:
                if (llLoading != null) {
                    llLoading.setVisibility(View.GONE);
                }
                // The recognised number goes only to the dialog's read-only field here; the main
                // field gets it only when the user presses confirm.
                IdentityFrontBean ocrbean = (IdentityFrontBean) msg.obj;
                if (ocrbean != null) {
                    String ocrBankCardNum = ocrbean.getResult().getNumber();
                    bankCardNum = ocrBankCardNum;
                    bankName = ocrbean.getResult().getBank();
                    cardType = ocrbean.getResult().getType();
                    editOcrResultBankCard.setText(ocrBankCardNum);
                    isOcrSuccess = true;

                } else {
                    // A null bean counts as a failed recognition, so the dialog cannot be
                    // confirmed.
                    showToast("失败识别,请重新上传");
                    isOcrSuccess = false;
                }
                break;
            case UPLOAD_LFAIL:
                if (llLoading != null) {
                    llLoading.setVisibility(View.GONE);
                }
                isOcrSuccess = false;
                break;
            case UPLOADING:
                if (llLoading != null) {
                    llLoading.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.add_bank_edit_username_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The main card number field takes no focus, so it is not filled by typing; its text comes
        // from the OCR dialog's confirm action.
        editBankCardNum.setFocusable(false);
        editBankCardNum.setFocusableInTouchMode(false);
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.ivOcr, R.id.tvNextBtn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivOcr) {
            showUploadOcr();
        } else if (id == R.id.tvNextBtn) {
            // All spaces are stripped before checking, so "6222 0000 0000 0000" becomes 16
            // characters and passes the 15-character minimum.
            userName = editUserName.getText().toString().replaceAll(" ", "").trim();
            bankCardNum = editBankCardNum.getText().toString().replaceAll(" ", "").trim();
            if (TextUtils.isEmpty(userName)) {
                showToast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(bankCardNum)) {
                showToast("请输入银行卡号");
                return;
            }
            // Only a lower bound on length is enforced; there is no maximum and no digit check.
            if (bankCardNum.length() < 15) {
                showToast("银行卡号最少15个字符");
                return;
            }
            if (addBankListener != null) {

                addBankListener.next(userName, bankCardNum, bankName, cardType);
                // The keyboard is hidden after the hand-off, using whichever view currently holds
                // focus.
                View v = activity.getCurrentFocus();
                if (v != null) {
                    KeyBoardUtils.hideKeyboard(activity, v.getWindowToken());
                }

            }
        }
    }

    /**
     * Builds a new dialog on each call and reassigns the view fields (llLoading, tvText,
     * ivIdentity and others) that later callbacks write to.
     */
    private void showUploadOcr() {
        final Dialog dialog = new Dialog(activity, R.style.param_dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.upload_ocr_bank_dialog);
        window.setGravity(Gravity.BOTTOM);
        // The next button stays hidden while the dialog is open; the dismiss listener below shows
        // it again.
        tvNextBtn.setVisibility(View.GONE);
        ivIdentity = (ImageView) window.findViewById(R.id.ivIdentity);

        ViewGroup.LayoutParams relyMainParams = ivIdentity.getLayoutParams();
        // The preview is the screen width minus 90dp on each side, with a 79:50 aspect. For
        // example, a 1080px screen at density 3 gives 1080 - 2*270 = 540px wide and 540*50/79 =
        // 341px high (integer division).
        int width = SysUtils.getScreenWidth(activity) - (SysUtils.dip2px(activity, 90) * 2);
        relyMainParams.width = width;
        relyMainParams.height = width * 50 / 79;
        ivIdentity.setLayoutParams(relyMainParams);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        editOcrResultBankCard = (BandCardEditText) window.findViewById(R.id.editOcrResultBankCard);
        editOcrResultBankCard.setEnabled(false);
        ivAddIcon = (ImageView) window.findViewById(R.id.ivAddIcon);
        tvText = (TextView) window.findViewById(R.id.tvText);
        llLoading = (LinearLayout) window.findViewById(R.id.llLoading);
        View verifyView = window.findViewById(R.id.touchView);
        verifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside closes the dialog only when no upload is showing as in progress.
                if (llLoading != null) {
                    if (llLoading.getVisibility() == View.GONE) {
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvNextBtn.setVisibility(View.VISIBLE);
            }
        });
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label reads "重新上传" only after a successful compression in loadLocationImage,
                // so before that, taps on this text do nothing.
                if (tvText.getText().toString().equals("重新上传")) {
                    showUpDialog();
                }

            }
        });
        View addPicRely = window.findViewById(R.id.addPicRely);
        addPicRely.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both storage and camera permissions are needed before the chooser opens.
                // Otherwise they are requested with code 60, and onRequestPermissionsResult opens
                // the chooser once both are granted.
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if (llLoading.getVisibility() == View.VISIBLE) {
                        showToast("正在上传，请稍后！");
                    } else {
                        showUpDialog();
                    }
                } else {
                    requestPermissions(new String[]{Manifest.permission
                            .WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 60);
                }
            }
        });
        TextView tvConfirmBtn = (TextView) window.findViewById(R.id.tvConfirmBtn);
        tvConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs an idle upload and a successful recognition. It then copies
                // bankCardNum into the main, non-focusable field.
                if (llLoading.getVisibility() != View.VISIBLE) {
                    if (isOcrSuccess) {
                        dialog.dismiss();
                        editBankCardNum.setText(bankCardNum);
                    } else {
                        showToast("请先上传银行卡图片");
                    }

                } else {
                    showToast("正在上传，请稍后！");
                }
            }
        });

    }


    /**
     * Offers camera (request code 1) or gallery (request code 2); both results end in
     * loadLocationImage via onActivityResult.
     */
    private void showUpDialog() {
        final UploadPhotoDialog dialog = new UploadPhotoDialog(activity);
        dialog.setmAnimations(R.style.dialog_style);
        dialog.setOnDialogClickListener(new UploadPhotoDialog.OnDialogClickListener() {
            @Override
            public void onSelected(View view) {
                Intent intent = null;
                switch (view.getId()) {
                    case R.id.btn_camera://拍照
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (FileUtils.hasSdcard()) {//有没有SD卡
                            // The old file is deleted and an empty one created. A cancelled
                            // capture therefore leaves a zero-length file, which onActivityResult
                            // skips.
                            captureFile = new File(activity.getExternalCacheDir(), imgType);
                            try {
                                if (captureFile.exists()) {
                                    captureFile.delete();
                                }
                                captureFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (Build.VERSION.SDK_INT >= 24) { // android7.0以上版本
                                captureUri = FileProvider.getUriForFile(activity, MyApplication.getContext().getPackageName() + ".provider", captureFile);
                            } else {
                                captureUri = Uri.fromFile(captureFile);
                            }
                            // Lets the camera app use the URI passed as EXTRA_OUTPUT.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                            startActivityForResult(intent, 1);
                        }
                        break;
                    case R.id.btn_pictures://相册
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 2);
                        break;
                    case R.id.btn_cancel://取消
                        dialog.dismiss();
                        break;
                    case R.id.touchView:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 60) {
            // 0 is PERMISSION_GRANTED; both entries must be granted, in the requested order of
            // storage then camera.
            if (grantResults.length > 1 && grantResults[1] == 0 && grantResults[0] == 0) {
                showUpDialog();
            } else {
                showToast(getString(R.string.permission_prompt));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Success is judged by the capture file having content rather than by resultCode.
                if (FileUtils.hasSdcard()) {
                    if (captureFile != null) {
                        if (captureFile.length() > 0) {
                            String mFilePath = UriToFilePath.getPath(activity, Uri.fromFile(captureFile));
                            loadLocationImage(mFilePath);
                        }
                    }
                } else {
                    showToast(getString(R.string.storage_prompt));
                }
                break;
            case 2:
                // A picked image's URI is resolved to a file path; if resolving or loading throws,
                // the exception is only logged and nothing is uploaded.
                if (data != null) {
                    Uri uri = data.getData();
                    try {
                        String mFilePath = UriToFilePath.getPath(activity, uri);
                        loadLocationImage(mFilePath);
                    } catch (Exception e) {
                        Log.i("Exception", "onActivityResult: " + e.getMessage());
                    }
                }
                break;
        }
    }

    private void loadLocationImage(String mFilePath) {


        // Luban leaves files under 100 KB uncompressed. The filter also passes empty paths and
        // .gif files through without compression.
        Luban.with(activity).load(mFilePath)
                .ignoreBy(100).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                if (file != null) {
                    // The size limit is checked after compression: 4 * 1024 * 1024 = 4194304
                    // bytes. A larger file is rejected with a toast and the preview is left
                    // unchanged.
                    if (file.length() > 4 * 1024 * 1024) {//大于4M
                        showToast("图片不能大于4M");
                        return;
                    }
                    // The label switches to "重新上传" and the preview is shown before the upload
                    // starts, so the dialog reflects the chosen image even if OCR then fails.
                    tvText.setText("重新上传");
                    ivIdentity.setImageURI(Uri.fromFile(file));
                    ivAddIcon.setVisibility(View.GONE);
                    CommonMethod.bankCardOcr(activity, file, ocrListener);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A compression error restores the add icon so the user can pick an image again.
                showToast("请选择图片");
                ivAddIcon.setVisibility(View.VISIBLE);
                Log.i("saaa", "onError: " + e.getMessage());
            }
        }).launch();


    }

    /**
     * Turns OCR callbacks into handler messages, so every view update for upload progress and
     * results happens in onHandleMessage. The success(int) callback carries nothing used here.
     */
    private OcrListener ocrListener = new OcrListener() {
        @Override
        public void discernSuccess(IdentityFrontBean bean) {
            getMessageHelper().sendHandleSimpleMessage(getUiHadler(), bean, UPLOAD_SUCCESS);
        }

        @Override
        public void success(int ocrId) {

        }

        @Override
        public void fail() {
            // A failure only hides the loading view and clears isOcrSuccess; no toast is shown on
            // this path.
            getMessageHelper().sendEmptyMessage(getUiHadler(), UPLOAD_LFAIL);
        }

        @Override
        public void upLoadIng() {
            getMessageHelper().sendEmptyMessage(getUiHadler(), UPLOADING);

        }
    };


}
