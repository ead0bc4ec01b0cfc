/*
 * Binds the activity's annotated view fields to views found by id under a root view, and clears
 * them again. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each id with Utils.findRequiredViewAsType, which throws when
 * the view is missing or has another type, and names the field in the message. unbind may run only
 * once: it clears the stored target first, so a second call throws IllegalStateException. It then
 * sets every bound field to null, which is why the activity null-checks views such as mainRly,
 * haibao and posterTopLayout.
 */
package com.fendato.xishuashua.ui.my.poster;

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
import com.fendato.xishuashua.view.CustomViewPager;
import com.kiter.library.weights.MyToolbar;

public class InvitePosterActivity_ViewBinding implements Unbinder {
  private InvitePosterActivity target;

  @UiThread
  public InvitePosterActivity_ViewBinding(InvitePosterActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitePosterActivity_ViewBinding(InvitePosterActivity target, View source) {
    this.target = target;

    // Each lookup's cast target must match the declared field type, for example CustomViewPager
    // for cardViewPager, or the lookup throws.
    target.cardViewPager = Utils.findRequiredViewAsType(source, R.id.cardViewPager, "field 'cardViewPager'", CustomViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.copyBtn, "field 'copyBtn'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", TextView.class);
    target.llBottomControl = Utils.findRequiredViewAsType(source, R.id.llBottomControl, "field 'llBottomControl'", LinearLayout.class);
    target.mainRly = Utils.findRequiredViewAsType(source, R.id.main_rly, "field 'mainRly'", RelativeLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", TextView.class);
    target.posterTopLayout = Utils.findRequiredViewAsType(source, R.id.poster_top_layout, "field 'posterTopLayout'", RelativeLayout.class);
    target.haibao = Utils.findRequiredViewAsType(source, R.id.haibao, "field 'haibao'", ImageView.class);
    target.closePoster = Utils.findRequiredViewAsType(source, R.id.closePoster, "field 'closePoster'", ImageView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
    target.shareWeChat = Utils.findRequiredViewAsType(source, R.id.shareWeChat, "field 'shareWeChat'", TextView.class);
    target.tvfCircle = Utils.findRequiredViewAsType(source, R.id.tvfCircle, "field 'tvfCircle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitePosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call fails at the check
    // above instead of running twice.
    this.target = null;

    // After this point any access to these fields in the activity sees null, so click handlers
    // that run late must check them.
    target.cardViewPager = null;
    target.toolbar = null;
    target.copyBtn = null;
    target.shareBtn = null;
    target.llBottomControl = null;
    target.mainRly = null;
    target.llNoData = null;
    target.btnReload = null;
    target.posterTopLayout = null;
    target.haibao = null;
    target.closePoster = null;
    target.tvDownload = null;
    target.shareWeChat = null;
    target.tvfCircle = null;
  }
}
