/*
 * Looks up each widget of the order list screen by resource id and stores it in the matching field
 * of the given activity, then on unbind drops the activity reference and nulls those same fields.
 * A caller builds the binding once the layout is in place, keeps it as an Unbinder, and calls
 * unbind exactly once when the screen goes away.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.superrecycleview.SuperRecyclerView;
import com.kiter.library.weights.MyToolbar;

public class AppLetOrderListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private AppLetOrderListActivity target;

    @UiThread
    public AppLetOrderListActivity_ViewBinding(AppLetOrderListActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set or
        // every required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppLetOrderListActivity_ViewBinding(AppLetOrderListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
        target.ivChoiceAll = Utils.findRequiredViewAsType(source, R.id.ivChoiceAll, "field 'ivChoiceAll'", ImageView.class);
        target.llChoiceAll = Utils.findRequiredViewAsType(source, R.id.ll_ChoiceAll, "field 'llChoiceAll'", LinearLayout.class);
        target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalMoneyTv, "field 'totalMoneyTv'", TextView.class);
        target.settlementTV = Utils.findRequiredViewAsType(source, R.id.settlementTV, "field 'settlementTV'", TextView.class);
        target.llbottomContral = Utils.findRequiredViewAsType(source, R.id.llbottomContral, "field 'llbottomContral'", LinearLayout.class);
        target.supRecyclerView = Utils.findRequiredViewAsType(source, R.id.supRecyclerView, "field 'supRecyclerView'", SuperRecyclerView.class);
        target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.llno_Order, "field 'llNoOrder'", LinearLayout.class);
        target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
        target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppLetOrderListActivity target = this.target;
        // A second unbind reaches this throw because the first one set target to null on the next
        // line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the views be freed along with the activity; this list
        // mirrors the constructor's assignments.
        target.toolbar = null;
        target.ivChoiceAll = null;
        target.llChoiceAll = null;
        target.totalMoneyTv = null;
        target.settlementTV = null;
        target.llbottomContral = null;
        target.supRecyclerView = null;
        target.llNoOrder = null;
        target.btnReload = null;
        target.mainRly = null;
        target.loadingView = null;
    }
}
