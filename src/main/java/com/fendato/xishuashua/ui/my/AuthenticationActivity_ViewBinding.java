/*
 * Finds every widget of the authentication screen by resource id and assigns it to the matching
 * field of the activity: two text inputs, two image previews and their add icons, the commit
 * button, the content and agreement containers, the loading and reload views, and start and end
 * time rows. unbind later clears the activity reference and sets all of those fields back to null.
 * The binding must be built after the layout is set and unbound only once.
 */
package com.fendato.xishuashua.ui.my;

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

public class AuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private AuthenticationActivity target;

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
        this.target = target;

        // Layout ids and field names differ, for example bar_mIvBack fills mIvBack, so renaming an
        // id means editing the R.id reference while the quoted field name stays as the error
        // label.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.bar_mIvBack, "field 'mIvBack'", ImageView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_Name, "field 'editName'", EditText.class);
        target.editIDNumber = Utils.findRequiredViewAsType(source, R.id.edit_IDNumber, "field 'editIDNumber'", EditText.class);
        target.imageFront = Utils.findRequiredViewAsType(source, R.id.image_front, "field 'imageFront'", ImageView.class);
        target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
        target.add1 = Utils.findRequiredViewAsType(source, R.id.add1, "field 'add1'", ImageView.class);
        target.add2 = Utils.findRequiredViewAsType(source, R.id.add2, "field 'add2'", ImageView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llAgreen = Utils.findRequiredViewAsType(source, R.id.llAgreen, "field 'llAgreen'", LinearLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
        target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
        target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
        // The start and end time rows each bind a container, a text view and an arrow image; all
        // three are required, so a layout that omits any one makes construction throw.
        target.mRlStartTime = Utils.findRequiredViewAsType(source, R.id.rl_startTime, "field 'mRlStartTime'", RelativeLayout.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
        target.mIvArrowStart = Utils.findRequiredViewAsType(source, R.id.iv_arrow_start, "field 'mIvArrowStart'", ImageView.class);
        target.mRlEndTime = Utils.findRequiredViewAsType(source, R.id.rl_endTime, "field 'mRlEndTime'", RelativeLayout.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
        target.mIvArrowEnd = Utils.findRequiredViewAsType(source, R.id.iv_arrow_end, "field 'mIvArrowEnd'", ImageView.class);
    }

    /**
     * CallSuper means a subclass overriding unbind must still call this version, or the fields and
     * target stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        AuthenticationActivity target = this.target;
        // Reached when unbind is called twice, because the first call nulls target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order they were assigned; a view added to the constructor
        // needs a matching line here or it stays referenced after unbind.
        target.mIvBack = null;
        target.editName = null;
        target.editIDNumber = null;
        target.imageFront = null;
        target.imageBack = null;
        target.add1 = null;
        target.add2 = null;
        target.btnCommit = null;
        target.llContent = null;
        target.llAgreen = null;
        target.loadingView = null;
        target.mainRly = null;
        target.btnReload = null;
        target.mRlStartTime = null;
        target.mTvStartTime = null;
        target.mIvArrowStart = null;
        target.mRlEndTime = null;
        target.mTvEndTime = null;
        target.mIvArrowEnd = null;
    }
}
