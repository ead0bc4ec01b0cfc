/*
 * Assigns the activity's six view fields from views found by id, then clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the lookup root.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type, so the layout must
 * contain every listed id.
 */
package com.fendato.xishuashua.ui.goods;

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

public class ShopAssignGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private ShopAssignGoodsActivity target;

    @UiThread
    public ShopAssignGoodsActivity_ViewBinding(ShopAssignGoodsActivity target) {
        // Lookups succeed only once the activity's layout has been set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopAssignGoodsActivity_ViewBinding(ShopAssignGoodsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commitBtn, "field 'commitBtn'", TextView.class);
        target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
        target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", RelativeLayout.class);
        target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopAssignGoodsActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, then every bound field is nulled so the views are no
        // longer held.
        this.target = null;

        target.recyclerView = null;
        target.commitBtn = null;
        target.mainRly = null;
        target.loading_view = null;
        target.btnReload = null;
        target.llNoData = null;
    }
}
