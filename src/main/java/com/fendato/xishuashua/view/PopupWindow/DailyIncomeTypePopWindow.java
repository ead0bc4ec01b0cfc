/*
 * A drop-down popup for picking an income type that reports which of five entries was tapped. The
 * constructor stores buyerLevel and isIncomeExpenses and then builds the view. In income/expense
 * mode, two entries are relabelled as income and expense and the reward entries are hidden.
 * Otherwise buyerLevel decides whether the manager income entry appears. The window setup,
 * showAtBottom placement and the index-based OnItemClickListener work the same way as in the OCR
 * popup.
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
import android.widget.TextView;

import com.fendato.xishuashua.R;

/**
 * @Describe 选择收入类型
 */
public class DailyIncomeTypePopWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private TextView mTvAll;
    private OnItemClickListener mOnItemClickListener;
    private TextView mTvGoodsIncome;
    private TextView mTvManagerIncome;
    private TextView mTvRegisterRecommend;
/**
 * The registration and full-reward entries are hidden in income/expense mode, so indices 3 and 4
 * come only from the default mode.
 */
private TextView mTvRegistrationFullReward;
/**
 * vLine is hidden in income/expense mode and otherwise keeps its layout visibility. vLine2 follows
 * the manager income entry.
 */
private View mViewLine;
private View mViewLine2;
    public DailyIncomeTypePopWindow(Context context,int buyerLevel,boolean isIncomeExpenses) {
        super(context);
        this.context = context;
        // Both flags have to be set before initalize, which reads them to choose which entries are
        // visible.
        this.buyerLevel = buyerLevel;
        this.isIncomeExpenses = isIncomeExpenses;
        initalize();
    }

    private int buyerLevel;
    /**
     * When true, the popup switches to a three-entry layout (all, income, expense), and buyerLevel
     * is ignored.
     */
    private boolean isIncomeExpenses;//是否是收入支出查询

    private void initalize() {
        View view = LayoutInflater.from(context).inflate(R.layout.daily_income_type_popuwindow_layout, null);
        mTvAll = (TextView) view.findViewById(R.id.tv_all);
        mTvGoodsIncome = (TextView) view.findViewById(R.id.tv_goods_income);
        mTvManagerIncome= view.findViewById(R.id.tv_manager_income);
        mTvRegisterRecommend = view.findViewById(R.id.tv_register_recommend);
        mTvRegistrationFullReward = view.findViewById(R.id.tv_registration_full_reward);
        mViewLine = view.findViewById(R.id.vLine);
        mViewLine2 = view.findViewById(R.id.vLine2);
        if(!isIncomeExpenses){
            // Levels 10 and 12 show the manager income entry with its divider, and level 11 hides
            // both. Any other level leaves them as the layout file sets them.
            switch (buyerLevel){
                case 12:
                case 10:
                    mTvManagerIncome.setVisibility(View.VISIBLE);
                    mViewLine2.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    mTvManagerIncome.setVisibility(View.GONE);
                    mViewLine2.setVisibility(View.GONE);
                    break;
            }
        }else{
            // In this mode the same views are reused under new labels, so a tap on "收入" still
            // reports index 1 and a tap on "支出" reports index 2.
            mTvGoodsIncome.setText("收入");
            mTvManagerIncome.setText("支出");
            // Shown explicitly because, in this mode, the expense entry must appear whatever its
            // default visibility is in the layout.
            mTvManagerIncome.setVisibility(View.VISIBLE);
            mTvRegisterRecommend.setVisibility(View.GONE);
            mTvRegistrationFullReward.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mViewLine2.setVisibility(View.GONE);
        }
        // Listeners are attached to hidden entries too. A GONE view cannot be tapped, so this is
        // harmless.
        mTvAll.setOnClickListener(this);
        mTvGoodsIncome.setOnClickListener(this);
        mTvManagerIncome.setOnClickListener(this);
        mTvRegisterRecommend.setOnClickListener(this);
        mTvRegistrationFullReward.setOnClickListener(this);
        setContentView(view);
        initWindow();
    }

    private void initWindow() {
        context.getResources()
                .getDisplayMetrics();
        // 菜单item的布局参数，可以指定宽高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch enabled, so tapping outside or pressing back closes the
        // popup. The transparent background set below makes outside dismissal take effect.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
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
        // getWidth() gives back the WRAP_CONTENT value that was set, not a measured width, so the
        // x offset is abs((anchorWidth + 2) / 2); for example, a 200-px anchor gives 101. The y
        // offset is 10 px below the anchor.
        showAsDropDown(view, Math.abs((view.getWidth() - getWidth()) / 2), 10);
    }

    public void dismissPopupWindow() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Fixed index mapping: all 0, goods income/income 1, manager income/expense 2, register
        // recommend 3, full reward 4. Taps are dropped when no listener is set.
        switch (v.getId()) {
            case R.id.tv_all:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemOnclick(0);
                }
                break;
            case R.id.tv_goods_income:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemOnclick(1);
                }
                break;
            case R.id.tv_manager_income:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemOnclick(2);
                }
                break;
            case R.id.tv_register_recommend:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemOnclick(3);
                }
                break;
            case R.id.tv_registration_full_reward:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemOnclick(4);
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
     * The listener is read at tap time, so it can be replaced while the popup is open.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }


}
