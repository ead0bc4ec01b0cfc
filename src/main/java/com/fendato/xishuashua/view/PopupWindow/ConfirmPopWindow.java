/*
 * A drop-down popup that offers OCR recognition choices and reports which one was tapped. The
 * constructor stores the context and the ocrType flag, then builds the view. That build step
 * inflates the layout, shows or hides the third choice, wires clicks and sets the window options.
 * A caller registers an OnItemClickListener and then calls showAtBottom with an anchor view. Each
 * tap is turned into an index, 0 to 2, and passed to the listener.
 */
package com.fendato.xishuashua.view.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fendato.xishuashua.R;

/**
 * @Describe OCR确认识别类型选择类
 */
public class ConfirmPopWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View tvImageOcr;
    private View tvMedueOcr;
    private View tvCopeOcr;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, the tvMedueOcr choice and its divider are shown; when false, both are GONE, so
     * index 2 can never be reported.
     */
    private boolean ocrType;

    public ConfirmPopWindow(Context context,boolean ocrType) {
        super(context);
        this.context = context;
        this.ocrType = ocrType;
        // initalize reads ocrType, so the flag has to be assigned before this call.
        initalize();
    }

    private void initalize() {
        View view = LayoutInflater.from(context).inflate(R.layout.ocr_popuwindow_layout, null);
        tvImageOcr = (View) view.findViewById(R.id.tvImageOcr);
        tvCopeOcr = (View)view.findViewById(R.id.tvCopeOcr);
        tvMedueOcr = (View)view.findViewById(R.id.tvMedueOcr);
        View vLine = view.findViewById(R.id.vLine);
        if(ocrType){
            tvMedueOcr.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }else{
            tvMedueOcr.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
        tvImageOcr.setOnClickListener(this);
        tvCopeOcr.setOnClickListener(this);
        tvMedueOcr.setOnClickListener(this);
        // The listeners are attached before the view becomes the content, so every visible choice
        // is already clickable once the window is shown.
        setContentView(view);
        initWindow();
    }

    private void initWindow() {
        context.getResources()
                .getDisplayMetrics();
        // 菜单item的布局参数，可以指定宽高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with outside touch enabled lets a tap outside the popup, or the back
        // key, dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A transparent background drawable is set so that outside touches can dismiss the popup.
        ColorDrawable dw = new ColorDrawable(0x0);
        // 设置背景
        setBackgroundDrawable(dw);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 背景透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void showAtBottom(View view) {
        // getWidth() returns the value given to setWidth, here WRAP_CONTENT (-2), so a 300-pixel
        // anchor gives an x offset of abs(302 / 2) = 151, and the popup sits 10 px below the
        // anchor.
        showAsDropDown(view,Math.abs((view.getWidth() - getWidth())/2), 10);
    }

    public void dismissPopupWindow() {
        dismiss();
    }


    @Override
    public void onClick(View v) {
        // Maps each view id to a fixed index: image 0, tvCopeOcr 1, tvMedueOcr 2. If no listener
        // is set, taps do nothing.
        switch (v.getId()) {
            case R.id.tvImageOcr:
                if (mOnItemClickListener!= null) {
                    mOnItemClickListener.itemOnclick(0);
                }
                break;
            case R.id.tvCopeOcr:
                if (mOnItemClickListener!= null) {
                    mOnItemClickListener.itemOnclick(1);
                }
                break;
            case R.id.tvMedueOcr:
                if (mOnItemClickListener!= null) {
                    mOnItemClickListener.itemOnclick(2);
                }
                break;

        }
    }


    /**
     * 点击监听
     **/
    public interface OnItemClickListener {
        void itemOnclick(int selected);
    }

    /**
     * May be set before or after the popup is shown, because onClick reads the field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

}
