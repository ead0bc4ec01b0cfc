/*
 * Builds a centred, full-width dialog from the upload_dialog layout whose clickable rows dismiss
 * it and report the tapped view to one listener. Constructors store the optional texts before
 * initDialog, because initView reads them while the layout is inflated and bound; passing msg3
 * also reveals the btnjieJi row.
 */
package com.fendato.xishuashua.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendato.xishuashua.R;

public class UploadPhotoDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.touchView)
    RelativeLayout touchView;
    @BindView(R.id.btn_cancel)
    RelativeLayout btnCancel;
    @BindView(R.id.btn_camera)
    RelativeLayout btnCamera;
    @BindView(R.id.btnjieJi)
    RelativeLayout btnjieJi;
    @BindView(R.id.btn_pictures)
    RelativeLayout btnPictures;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_name3)
    TextView tv_name3;
    private OnDialogClickListener litener;
    private String msg;
    private String content_msg;

    public void setOnDialogClickListener(OnDialogClickListener litener) {
        this.litener = litener;
    }

    public UploadPhotoDialog(@NonNull Context context) {
        super(context);
        initDialog();
    }

    /**
     * Both texts must be non-null for either label to change; if one is null both keep their
     * layout text.
     */
    public UploadPhotoDialog(@NonNull Context context, String msg, String content_msg) {
        super(context);

        this.msg = msg;
        this.content_msg = content_msg;
        initDialog();
    }
    private String msg3;
    /**
     * msg3 is assigned before initDialog; set afterwards it would be read as null and the extra
     * row would stay as laid out.
     */
    public UploadPhotoDialog(@NonNull Context context, String msg, String content_msg,String msg3) {
        super(context);
         this.msg = msg;
        this.content_msg = content_msg;
        this.msg3=msg3;
        initDialog();
    }

    private void initDialog() {
        setContView(R.layout.upload_dialog);
        setDialogWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setDialogHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setDialogGravity(Gravity.CENTER);
    }

    private void setContView(int layoutID) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with no parent, so the root's layout parameters from the XML are not applied.
        View contentView = inflater.inflate(layoutID, null);
        setContentView(initView(contentView));
    }

    private View initView(View contentView) {
        // Fills the @BindView fields from contentView; the listener and text calls below need them
        // non-null.
        ButterKnife.bind(this, contentView);
        touchView.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnjieJi.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnPictures.setOnClickListener(this);
        if (msg != null && content_msg != null) {
            tv_name2.setText(msg);
            tv_name3.setText(content_msg);
        }
        if (msg3!=null){
            tv_name1.setText(msg3);
            btnjieJi.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying, so touchView, the cancel row and every option row all close
        // the dialog even with no listener set.
        dismiss();
        if (litener != null) {
            litener.onSelected(v);
        }
    }

    @Override
    public void show() {
        applyWindowAttributes();
        super.show();
    }

    /**
     * Receives the clicked view, whose id tells the caller which row was chosen.
     */
    public interface OnDialogClickListener {
        void onSelected(View v);
    }
}
