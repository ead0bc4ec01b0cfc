/*
 * Binds the activity's six annotated view fields by looking up each id in the source view, which
 * is the window's decor view for the one-argument constructor. A required view that can't be found
 * as its expected type makes construction fail. unbind nulls all six fields and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package com.fendato.xishuashua.ui.my.adressmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendato.xishuashua.R;
import com.fendato.xishuashua.swipelistview.RefreshSwipeMenuListView;
import com.kiter.library.weights.MyToolbar;

public class AddressManagerActivity_ViewBinding implements Unbinder {
    private AddressManagerActivity target;

    @UiThread
    public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
        // Uses the whole window's view tree as the search root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressManagerActivity_ViewBinding(AddressManagerActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
        target.rsmLv = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'rsmLv'", RefreshSwipeMenuListView.class);
        target.relAddAddressBg = Utils.findRequiredViewAsType(source, R.id.rel_add_address_bg, "field 'relAddAddressBg'", LinearLayout.class);
        target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
        target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.llNodata, "field 'llNodata'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AddressManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the check above and throw.
        this.target = null;

        target.toolbar = null;
        target.rsmLv = null;
        target.relAddAddressBg = null;
        target.btnReload = null;
        target.mainRly = null;
        target.llNodata = null;

    }
}
