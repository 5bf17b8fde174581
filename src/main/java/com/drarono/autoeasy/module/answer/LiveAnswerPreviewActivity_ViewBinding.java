/*
 * Binds the live answer preview screen: looks up its views in source, stores twenty-one of them on
 * a LiveAnswerPreviewActivity, and attaches debounced click listeners to fifteen views that call
 * the activity's handler methods. Each clickable view is also held in a private field so unbind
 * can detach it. Several views share a handler: two call onShareToClick, two call onLoginClick,
 * and four call onClick with the clicked view. unbind releases everything once and throws if
 * called again.
 */
package com.drarono.autoeasy.module.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CircleImageView;

public class LiveAnswerPreviewActivity_ViewBinding<T extends LiveAnswerPreviewActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  protected T target;

  private View viewAnswerRules;

  private View viewDologin;

  private View viewUserHeadPic;

  private View viewBindcode;

  private View viewShareto;

  private View viewShareResurrection;

  private View viewCopy;

  private View viewGoLive;

  /**
   * The four clickTarget fields hold views bound only by numeric id, all routed to target.onClick.
   */
  private View clickTargetFirst;

  private View clickTargetSecond;

  private View clickTargetThird;

  private View clickTargetFourth;

  private View viewAwardList;

  private View viewGoBack;

  private View viewLogin;

  @UiThread
  public LiveAnswerPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // mismatch fails during binding.
    target.tvAnswerAward = Utils.findRequiredViewAsType(source, R.id.tv_answer_award, "field 'tvAnswerAward'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    // For a clickable field the view is fetched once, cast for the target field, kept in a private
    // field for unbind, and only then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_answer_rules, "field 'tvAnswerRules' and method 'onRulesClick'");
    target.tvAnswerRules = Utils.castView(view, R.id.tv_answer_rules, "field 'tvAnswerRules'", TextView.class);
    viewAnswerRules = view;
    // Debouncing ignores a click that arrives before the main thread has handled the previous one,
    // so a double tap runs onRulesClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRulesClick();
      }
    });
    // These two are stored as plain View with no type check and get no listener.
    target.liveInfoContainer = Utils.findRequiredView(source, R.id.live_info_container, "field 'liveInfoContainer'");
    target.tvInfoDefault = Utils.findRequiredView(source, R.id.tv_info_default, "field 'tvInfoDefault'");
    view = Utils.findRequiredView(source, R.id.tv_dologin, "field 'tvDologin' and method 'onLoginClick'");
    target.tvDologin = Utils.castView(view, R.id.tv_dologin, "field 'tvDologin'", TextView.class);
    viewDologin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
    target.viewAnswerLogo = Utils.findRequiredView(source, R.id.view_answer_logo, "field 'viewAnswerLogo'");
    // castView checks that the found view is a CircleImageView and throws if not, naming the field
    // in its message.
    view = Utils.findRequiredView(source, R.id.user_headpic, "field 'userHeadPic' and method 'onUserClick'");
    target.userHeadPic = Utils.castView(view, R.id.user_headpic, "field 'userHeadPic'", CircleImageView.class);
    viewUserHeadPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClick();
      }
    });
    target.tvTitleAward = Utils.findRequiredViewAsType(source, R.id.tv_title_award, "field 'tvTitleAward'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bindcode, "field 'tvBindcode' and method 'onBindCodeClick'");
    target.tvBindcode = Utils.castView(view, R.id.tv_bindcode, "field 'tvBindcode'", TextView.class);
    viewBindcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindCodeClick();
      }
    });
    // tv_shareto and tv_share_resurrection both call onShareToClick, which takes no argument, so
    // that handler cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tv_shareto, "field 'tvShareto' and method 'onShareToClick'");
    target.tvShareto = Utils.castView(view, R.id.tv_shareto, "field 'tvShareto'", TextView.class);
    viewShareto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareToClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_resurrection, "field 'tvShareResurrection' and method 'onShareToClick'");
    target.tvShareResurrection = Utils.castView(view, R.id.tv_share_resurrection, "field 'tvShareResurrection'", TextView.class);
    viewShareResurrection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareToClick();
      }
    });
    // shareDivTitle is looked up by R.id.download_div_title; the field name and the id differ, so
    // renaming either needs care here.
    target.shareDivTitle = Utils.findRequiredViewAsType(source, R.id.download_div_title, "field 'shareDivTitle'", TextView.class);
    target.tvMyInvideCode = Utils.findRequiredViewAsType(source, R.id.tv_my_invide_code, "field 'tvMyInvideCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onCopyClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_live, "field 'tvGoLive' and method 'onGoLiveClick'");
    // Assigned without castView, so the field holds the view as plain View.
    target.tvGoLive = view;
    viewGoLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoLiveClick();
      }
    });
    // ivGoLive sits beside tvGoLive but gets no listener; only tvGoLive starts onGoLiveClick.
    target.ivGoLive = Utils.findRequiredViewAsType(source, R.id.iv_go_live, "field 'ivGoLive'", ImageView.class);
    target.tvAwardListDiv = Utils.findRequiredView(source, R.id.tv_award_list_div, "field 'tvAwardListDiv'");
    view = Utils.findRequiredView(source, R.id.tv_award_list, "field 'tvAwardList' and method 'onAwardListClick'");
    target.tvAwardList = view;
    viewAwardList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAwardListClick();
      }
    });
    // These four ids are given as raw numbers rather than R.id names; each handler passes v, so
    // onClick can branch on the tapped view's id.
    view = Utils.findRequiredView(source, 2131756766, "method 'onClick'");
    clickTargetFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131756767, "method 'onClick'");
    clickTargetSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131756769, "method 'onClick'");
    clickTargetThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131756770, "method 'onClick'");
    clickTargetFourth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // fl_back has no target field; only viewGoBack keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onGoBackClick'");
    viewGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoBackClick();
      }
    });
    // tv_login reaches the same onLoginClick as tv_dologin above, so both entry points behave
    // alike.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onLoginClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the twenty-one view fields lets the activity drop its references to the view tree.
    target.tvAnswerAward = null;
    target.tvAnswerTime = null;
    target.tvAnswerRules = null;
    target.liveInfoContainer = null;
    target.tvInfoDefault = null;
    target.tvDologin = null;
    target.viewAnswerLogo = null;
    target.userHeadPic = null;
    target.tvTitleAward = null;
    target.tvTitleTime = null;
    target.tvCardNum = null;
    target.tvBindcode = null;
    target.tvShareto = null;
    target.tvShareResurrection = null;
    target.shareDivTitle = null;
    target.tvMyInvideCode = null;
    target.tvCopy = null;
    target.tvGoLive = null;
    target.ivGoLive = null;
    target.tvAwardListDiv = null;
    target.tvAwardList = null;

    // Each of the fifteen clickable views loses its listener, so the views no longer reach the
    // anonymous listeners or the target they capture.
    viewAnswerRules.setOnClickListener(null);
    viewAnswerRules = null;
    viewDologin.setOnClickListener(null);
    viewDologin = null;
    viewUserHeadPic.setOnClickListener(null);
    viewUserHeadPic = null;
    viewBindcode.setOnClickListener(null);
    viewBindcode = null;
    viewShareto.setOnClickListener(null);
    viewShareto = null;
    viewShareResurrection.setOnClickListener(null);
    viewShareResurrection = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewGoLive.setOnClickListener(null);
    viewGoLive = null;
    viewAwardList.setOnClickListener(null);
    viewAwardList = null;
    clickTargetFirst.setOnClickListener(null);
    clickTargetFirst = null;
    clickTargetSecond.setOnClickListener(null);
    clickTargetSecond = null;
    clickTargetThird.setOnClickListener(null);
    clickTargetThird = null;
    clickTargetFourth.setOnClickListener(null);
    clickTargetFourth = null;
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
