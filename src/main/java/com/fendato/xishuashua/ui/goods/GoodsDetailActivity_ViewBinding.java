/*
 * Binds the goods detail activity's fields to views in its window and releases them on unbind. The
 * one-argument constructor searches from the decor view, so setContentView must come first; the
 * two-argument form searches the given view. Each field is assigned once during construction and
 * cleared once by unbind, which rejects a second call.
 */
package com.fendato.xishuashua.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set for the life of the binding and nulled by unbind, whose null check relies on it.
     */
    private GoodsDetailActivity target;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Starting from the decor view lets the search reach every id in the activity's content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws, with the quoted field description in its message, if the id
        // is absent or the view is not of the given class. Fields assigned before the failure stay
        // set.
        target.tvSoldOut = Utils.findRequiredViewAsType(source, R.id.tvSoldOut, "field 'tvSoldOut'", TextView.class);
        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
        target.llBeginTimeBg = Utils.findRequiredViewAsType(source, R.id.llBeginTimeBg, "field 'llBeginTimeBg'", LinearLayout.class);
        target.beginTime = Utils.findRequiredViewAsType(source, R.id.beginTime, "field 'beginTime'", TextView.class);
        target.tvSoOut = Utils.findRequiredViewAsType(source, R.id.tvSoOut, "field 'tvSoOut'", TextView.class);
        // topbar and line_view use the untyped lookup, so only their presence is checked and no
        // class check is made.
        target.topbar = Utils.findRequiredView(source, R.id.baseTopbar, "field 'topbar'");
        target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
        target.llconentBtn = Utils.findRequiredViewAsType(source, R.id.llconentBtn, "field 'llconentBtn'", LinearLayout.class);
        target.llSucaiBg = Utils.findRequiredViewAsType(source, R.id.llSucaiBg, "field 'llSucaiBg'", LinearLayout.class);
        target.btnAddToShopCart = Utils.findRequiredViewAsType(source, R.id.btn_add_toShopCart, "field 'btnAddToShopCart'", TextView.class);
        target.rely_cartBg = Utils.findRequiredViewAsType(source, R.id.rely_cartBg, "field 'rely_cartBg'", RelativeLayout.class);
        target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
        // mainRly and btnAddToShopCart above read ids spelled differently from their field names,
        // so a layout rename must follow the id, not the field.
        target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
        target.llhead = Utils.findRequiredViewAsType(source, R.id.llhead, "field 'llhead'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tvBaby = Utils.findRequiredViewAsType(source, R.id.tvBaby, "field 'tvBaby'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        target.tvSg = Utils.findRequiredViewAsType(source, R.id.tvSg, "field 'tvSg'", TextView.class);
        target.ivLocation1 = Utils.findRequiredViewAsType(source, R.id.ivLocation1, "field 'ivLocation1'", ImageView.class);
        target.ivLocation2 = Utils.findRequiredViewAsType(source, R.id.ivLocation2, "field 'ivLocation2'", ImageView.class);
        target.ivLocation3 = Utils.findRequiredViewAsType(source, R.id.ivLocation3, "field 'ivLocation3'", ImageView.class);
        target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", RelativeLayout.class);
        target.btnBottomShare = Utils.findRequiredViewAsType(source, R.id.btnBottomShare, "field 'btnBottomShare'", TextView.class);
        target.llbgbottom = Utils.findRequiredViewAsType(source, R.id.llbgbottom, "field 'llbgbottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The stored target is read into a local and cleared before any field. A second unbind
        // then fails at the check below, while this call can still reach the fields.
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set by the constructor is nulled here. A new view added above needs a
        // matching line in this list, or the activity keeps that view after unbind.
        target.tvSoldOut = null;
        target.imageIcon = null;
        target.llBeginTimeBg = null;
        target.beginTime = null;
        target.tvSoOut = null;
        target.topbar = null;
        target.line_view = null;
        target.toolbar = null;
        target.llTab = null;
        target.llconentBtn = null;
        target.llSucaiBg = null;
        target.btnAddToShopCart = null;
        target.rely_cartBg = null;
        target.btnReload = null;
        target.mainRly = null;
        target.llhead = null;
        target.listView = null;
        target.tvBaby = null;
        target.tvDetail = null;
        target.tvSg = null;
        target.ivLocation1 = null;
        target.ivLocation2 = null;
        target.ivLocation3 = null;
        target.loading_view = null;
        target.btnBottomShare = null;
        target.llbgbottom = null;
    }
}
