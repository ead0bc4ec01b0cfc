/*
 * A two-option selection dialog that inflates its own layout, binds eight views through
 * ButterKnife and highlights one option according to a type code. The constructor runs initDialog,
 * which inflates, styles and attaches the content, so every view state is fixed before show(). A
 * click on any of the four wired views hides the dialog and is handed to the registered listener.
 */
package com.fendato.xishuashua.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendato.xishuashua.R;

public class UploadVoucherMode extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.touchView)
    RelativeLayout touchView;

    @BindView(R.id.btn_cancel)
    RelativeLayout btnCancel;

    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_name3)
    TextView tv_name3;

    @BindView(R.id.btn_id_num)
    RelativeLayout mBtnIdNum;

    @BindView(R.id.btn_passport)
    RelativeLayout mBtnPassport;

    @BindView(R.id.iv_id_selection)
    ImageView mIvIdSelection;

    @BindView(R.id.iv_passport_selection)
    ImageView mIvPassportSelection;

    private String msg;
    private String content_msg;

    /**
     * Selection code: 1 highlights the first option and 2 the second. Any other value leaves the
     * layout's own icons and colours, including the 0 left by the message constructor.
     */
    private int type;
    /**
     * Only one listener is kept, so a later call replaces the earlier one. Passing null stops
     * click delivery but the dialog still hides.
     */
    public void setOnDialogClickListener(OnDialogClickListener litener) {
        this.litener = litener;
    }

    public interface OnDialogClickListener {
        void onSelected(View view);
    }

    public UploadVoucherMode(@NonNull Context context,int type) {
        super(context);
        this.type = type;
        initDialog();
    }
    /**
     * Leaves type at 0, so initView highlights no option and only replaces the two labels.
     */
    public UploadVoucherMode(@NonNull Context context, String msg, String content) {
        super(context);
        this.msg = msg;
        this.content_msg = content;
        initDialog();
    }

    private void initDialog() {
        setContView(R.layout.upload_voucher_mode_dialog);
        setDialogWidth(-1);
        setDialogHeight(-2);
        setDialogGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    private void setContView(int layoutId) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(layoutId, null);
        setContentView(initView(view));
    }

    private OnDialogClickListener litener;

    private View initView(View view) {
        // Fills the @BindView fields from the freshly inflated view, because the dialog has no
        // content yet. Every later line needs these fields non-null.
        ButterKnife.bind(this, view);
        if(type==1){
            mIvIdSelection.setVisibility(View.VISIBLE);
            mIvPassportSelection.setVisibility(View.GONE);
            tv_name2.setTextColor(getContext().getResources().getColor(R.color.color_4a90e2));
            tv_name3.setTextColor(getContext().getResources().getColor(R.color.color_333333));

        }else if(type==2){
            mIvIdSelection.setVisibility(View.GONE);
            mIvPassportSelection.setVisibility(View.VISIBLE);
            tv_name3.setTextColor(getContext().getResources().getColor(R.color.color_4a90e2));
            tv_name2.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }
        touchView.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        mBtnIdNum.setOnClickListener(this);
        mBtnPassport.setOnClickListener(this);
        // Both strings are required; if either is null the labels keep the text from the layout.
        if(msg != null && content_msg != null){
            tv_name2.setText(msg);
            tv_name3.setText(content_msg);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The dialog hides before the listener runs for all four clickable views, so the listener
        // tells them apart by id.
        hide();
        if (litener != null) {
            litener.onSelected(v);
        }
        // type changes only after the listener has run. It is read only by initView during
        // construction, so the icons shown do not follow this value.
        switch (v.getId()){
            case  R.id.btn_id_num:
                type = 1;
                break;
            case R.id.btn_passport:
                type = 2;
                break;
        }

    }

    @Override
    public void show() {
        prepareContent();
        super.show();
    }
}
