/*
 * Connects TextChatActivity's three view fields to views found by id, and clears them again on
 * unbind. The fields are package-private, so this binder in the same package can assign them
 * directly.
 */
package com.drarono.elita_lib.ui.text;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.ui.widget.VoiceView;

public class TextChatActivity_ViewBinding implements Unbinder {
  private TextChatActivity target;

  @UiThread
  public TextChatActivity_ViewBinding(TextChatActivity target) {
    // With no explicit source, views are looked up under the window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextChatActivity_ViewBinding(TextChatActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.elita_title, "field 'titleBar'", TitleBar.class);
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.elita_voiceview_textchat, "field 'voiceView'", VoiceView.class);
    target.llTextchat = Utils.findRequiredViewAsType(source, R.id.elita_ll_textchat, "field 'llTextchat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextChatActivity target = this.target;
    // Clearing target on the first unbind makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.voiceView = null;
    target.llTextchat = null;
  }
}
