/*
 * Wires MyBalanceDetailActivity's Butter Knife fields to their views. The constructor looks up
 * each id under a source view and assigns the typed view to the matching field. Butter Knife's
 * findRequiredView helpers throw when an id is missing, so binding needs a layout that has every
 * listed view. unbind nulls every field and may run only once.
 */
package com.fendato.xishuashua.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.kiter.library.weights.MyToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBalanceDetailActivity_ViewBinding implements Unbinder {
    private MyBalanceDetailActivity target;

    @UiThread
    public MyBalanceDetailActivity_ViewBinding(MyBalanceDetailActivity target) {
        // With no source given, lookups start from the activity window's decor view, so the layout
        // must already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBalanceDetailActivity_ViewBinding(MyBalanceDetailActivity target, View source) {
        this.target = target;

        // Each lookup is matched to one field by id; the string names the field in Butter Knife's
        // error message when a view is missing or of the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNoOrder'", LinearLayout.class);
        target.llchoice = Utils.findRequiredViewAsType(source, R.id.llchoice, "field 'llchoice'", LinearLayout.class);
        target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
        target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
        // viewtouch is bound without a type check because its field is declared as a plain View.
        target.viewtouch = Utils.findRequiredView(source, R.id.viewtouch, "field 'viewtouch'");
        target.llChoiceTime = Utils.findRequiredViewAsType(source, R.id.llChoiceTime, "field 'llChoiceTime'", LinearLayout.class);
        target.textIncome = Utils.findRequiredViewAsType(source, R.id.textIncome, "field 'textIncome'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
        target.tvDisburse = Utils.findRequiredViewAsType(source, R.id.tvDisburse, "field 'tvDisburse'", TextView.class);
        target.TopTime = Utils.findRequiredViewAsType(source, R.id.TopTime, "field 'TopTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBalanceDetailActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.llNoOrder = null;
        target.llchoice = null;
        target.btnReload = null;
        target.mainRly = null;
        target.viewtouch = null;
        target.llChoiceTime = null;
        target.textIncome = null;
        target.tvAll = null;
        target.tvIncome = null;
        target.tvDisburse = null;
        target.TopTime = null;
    }
}
