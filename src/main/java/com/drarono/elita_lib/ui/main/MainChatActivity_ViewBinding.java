/*
 * Binds fourteen view fields of MainChatActivity from one root view and sets each to null on
 * unbind. The one-argument constructor searches the window's decor view, so it must run after the
 * activity's content view is set. Every lookup is required: a missing id or a view of another type
 * throws at bind time rather than leaving a null field. The field list in the constructor and the
 * one in unbind must stay in step, or a field left out of unbind keeps its view after the bindings
 * are released.
 */
package com.drarono.elita_lib.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.ui.video.card.OrientedViewPager;
import com.drarono.elita_lib.ui.widget.BasementView;
import com.drarono.elita_lib.ui.widget.VoiceView;

public class MainChatActivity_ViewBinding implements Unbinder {
    private MainChatActivity target;

    @UiThread
    public MainChatActivity_ViewBinding(MainChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainChatActivity_ViewBinding(MainChatActivity target, View source) {
        // The target is kept so that unbind can reach the same fields later; each lookup is
        // independent, so their order does not matter.
        this.target = target;

        target.mElitaBv = Utils.findRequiredViewAsType(source, R.id.elita_bv, "field 'mElitaBv'", BasementView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.elita_title, "field 'titleBar'", TitleBar.class);
        target.voiceView = Utils.findRequiredViewAsType(source, R.id.elita_main_voiceview, "field 'voiceView'", VoiceView.class);
        target.relativeLayoutPic = Utils.findRequiredViewAsType(source, R.id.elita_rl_pic, "field 'relativeLayoutPic'", RelativeLayout.class);
        target.mMainRl = Utils.findRequiredViewAsType(source, R.id.elita_main_rl, "field 'mMainRl'", RelativeLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.elita_tv_result, "field 'tvResult'", TextView.class);
        // voiceBtn is bound as an ImageView, not a Button, so the layout element must be an
        // ImageView or a subclass of it.
        target.voiceBtn = Utils.findRequiredViewAsType(source, R.id.elita_voice_btn, "field 'voiceBtn'", ImageView.class);
        target.mElitaAvatar = Utils.findRequiredViewAsType(source, R.id.elita_xiao_ai_avatar, "field 'mElitaAvatar'", ImageView.class);
        target.mXiaoAiHint = Utils.findRequiredViewAsType(source, R.id.elita_xiao_ai_hint, "field 'mXiaoAiHint'", TextView.class);
        target.mElitaIsNotNetBtn = Utils.findRequiredViewAsType(source, R.id.elita_is_not_net_btn, "field 'mElitaIsNotNetBtn'", Button.class);
        target.mElitaIsNotNetLl = Utils.findRequiredViewAsType(source, R.id.elita_is_not_net_ll, "field 'mElitaIsNotNetLl'", LinearLayout.class);
        target.mIpContentLogo = Utils.findRequiredViewAsType(source, R.id.elita_ipcontent_logo, "field 'mIpContentLogo'", ImageView.class);
        target.mIpContentTv = Utils.findRequiredViewAsType(source, R.id.elita_ipcontent_tv, "field 'mIpContentTv'", TextView.class);
        // This pager is found under the id view_pager rather than an elita_-prefixed id like the
        // others, and the layout must declare it as an OrientedViewPager.
        target.mOrientedViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mOrientedViewPager'", OrientedViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainChatActivity target = this.target;
        // A repeated unbind reaches this guard because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared on the activity itself, so the activity no longer refers to the
        // views once unbound.
        target.mElitaBv = null;
        target.titleBar = null;
        target.voiceView = null;
        target.relativeLayoutPic = null;
        target.mMainRl = null;
        target.tvResult = null;
        target.voiceBtn = null;
        target.mElitaAvatar = null;
        target.mXiaoAiHint = null;
        target.mElitaIsNotNetBtn = null;
        target.mElitaIsNotNetLl = null;
        target.mIpContentLogo = null;
        target.mIpContentTv = null;
        target.mOrientedViewPager = null;
    }
}
