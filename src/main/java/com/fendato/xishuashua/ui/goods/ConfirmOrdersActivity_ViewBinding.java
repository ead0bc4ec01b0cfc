/*
 * Connects the order-confirmation activity's view fields to the views of its inflated layout, and
 * later releases them. Construction looks up each view by resource id and stores it straight into
 * the activity's fields, so the activity must have set its content view before binding. Unbind
 * then clears the same fields and the stored target. The binding holds the target only between
 * these two calls, and unbind can succeed only once.
 */
package com.fendato.xishuashua.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class ConfirmOrdersActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. The constructor sets it and unbind clears it; unbind
     * uses the null value to detect a second call.
     */
    private ConfirmOrdersActivity target;

    @UiThread
    public ConfirmOrdersActivity_ViewBinding(ConfirmOrdersActivity target) {
        // Searches the whole window from its decor view, so any id in the activity's content
        // layout can be found. Calling this before setContentView leaves the required views
        // missing, and the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrdersActivity_ViewBinding(ConfirmOrdersActivity target, View source) {
        this.target = target;

        // Each lookup is required. A missing id, or a view of another class, fails with an
        // exception whose message carries the quoted field description. A layout change that drops
        // or retypes one of these views therefore breaks binding here, not later when the field is
        // used.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
        target.confirmPayBtn = Utils.findRequiredViewAsType(source, R.id.confirmPayBtn, "field 'confirmPayBtn'", TextView.class);
        target.tvShown = Utils.findRequiredViewAsType(source, R.id.tv_shown, "field 'tvShown'", TextView.class);
        target.heji = Utils.findRequiredViewAsType(source, R.id.heji, "field 'heji'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
        target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.relyAddressBg = Utils.findRequiredViewAsType(source, R.id.rely_address_bg, "field 'relyAddressBg'", RelativeLayout.class);
        target.kuaidi = Utils.findRequiredViewAsType(source, R.id.kuaidi, "field 'kuaidi'", TextView.class);
        target.tvYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tvYouhuiquan'", TextView.class);
        target.editReMark = Utils.findRequiredViewAsType(source, R.id.editReMark, "field 'editReMark'", EditText.class);
        target.tvShoperMoney = Utils.findRequiredViewAsType(source, R.id.tv_shoperMoney, "field 'tvShoperMoney'", TextView.class);
        target.tv_saveMoney = Utils.findRequiredViewAsType(source, R.id.tv_saveMoney, "field 'tv_saveMoney'", TextView.class);
        target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_carriage, "field 'tvCarriage'", TextView.class);
        // The field goodsTotalPrice reads the id tvTotalPrice, so renaming the field changes
        // nothing in the layout, while renaming the id must be matched here.
        target.goodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'goodsTotalPrice'", TextView.class);
        target.tvNeedPayTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvNeedPayTotalMoney, "field 'tvNeedPayTotalMoney'", TextView.class);
        target.ll_nameBg = Utils.findRequiredViewAsType(source, R.id.ll_nameBg, "field 'll_nameBg'", LinearLayout.class);
        target.rely_concop = Utils.findRequiredViewAsType(source, R.id.rely_concop, "field 'rely_concop'", RelativeLayout.class);
        target.llWarpContent = Utils.findRequiredViewAsType(source, R.id.llWarpContent, "field 'llWarpContent'", LinearLayout.class);
        target.ivEditOcr = Utils.findRequiredViewAsType(source, R.id.ivEditOcr, "field 'ivEditOcr'", ImageView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        target.tvRealIdCardNum = Utils.findRequiredViewAsType(source, R.id.tvRealIdCardNum, "field 'tvRealIdCardNum'", TextView.class);
        target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tvFactory, "field 'tvFactory'", TextView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
        target.llDeliveryBg = Utils.findRequiredViewAsType(source, R.id.llDeliveryBg, "field 'llDeliveryBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before clearing the stored one. The binding forgets the
        // activity first, and the fields below can still be nulled through the copy.
        ConfirmOrdersActivity target = this.target;
        // A second unbind finds the target already null and throws, so callers must unbind exactly
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the old view tree, so code
        // that reads these fields after unbind sees null.
        target.toolbar = null;
        target.confirmPayBtn = null;
        target.tvShown = null;
        target.heji = null;
        target.tvTotalMoney = null;
        target.ivAddress = null;
        target.ivNext = null;
        target.username = null;
        target.userPhone = null;
        target.tvAddress = null;
        target.relyAddressBg = null;
        target.kuaidi = null;
        target.tvYouhuiquan = null;
        target.editReMark = null;
        target.tvShoperMoney = null;
        target.tv_saveMoney = null;
        target.tvCarriage = null;
        target.goodsTotalPrice = null;
        target.tvNeedPayTotalMoney = null;
        target.ll_nameBg = null;
        target.rely_concop = null;
        target.llWarpContent = null;
        target.ivEditOcr = null;
        target.tvRealName = null;
        target.tvRealIdCardNum = null;
        target.tvFactory = null;
        target.tvGoodsNum = null;
        target.llDeliveryBg = null;
    }
}
