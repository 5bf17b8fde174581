/*
 * Fills a PersonalHeadView's widget fields with views looked up by resource id in a source
 * hierarchy, and sends clicks on twenty of those views to the target's single onClicked(View)
 * method. The constructor finds each view once. It casts a view to its field's declared type where
 * the field is typed, keeps every clickable view in a private field, and gives it a debounced
 * listener that wraps the call in NBSActionInstrumentation enter and exit calls. unbind() undoes
 * this by nulling the target's fields, removing each listener and then clearing the target. The
 * target reference doubles as the marker for whether unbinding has already happened.
 */
package com.ralvadex.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PersonalHeadView_ViewBinding<T extends PersonalHeadView> implements Unbinder {
  /**
   * Set by the constructor and nulled only at the end of unbind(), so null here means the bindings
   * are already cleared and a second unbind() must fail.
   */
  protected T target;

  /**
   * Each of these twenty private fields keeps a view that received a click listener, so unbind()
   * can detach it without a new lookup; for follow_txt_name and fans_txt_name they are the only
   * references, since the target has no field for them.
   */
  private View followTxtView;

  private View fansTxtView;

  private View focusAddView;

  private View focusedView;

  private View userImageView;

  private View roleView;

  private View cardView;

  private View groupTxtView;

  private View identyUserView;

  private View identyCarView;

  private View identyExpertView;

  private View identifyModeratorView;

  private View cityNameView;

  private View levelView;

  private View levelIconView;

  private View moCardView;

  private View focusMessageView;

  private View messageView;

  private View followTxtNameView;

  private View fansTxtNameView;

  /**
   * Precondition: source must contain a view for every id used below, of a type compatible with
   * the matching field; Utils throws when a lookup or cast fails, and the quoted description
   * string is what names the field or method in that error.
   */
  @UiThread
  public PersonalHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view; each value must be copied into its private
    // field and given its listener before the next lookup overwrites it.
    View view;
    // Views that only need a field are found and cast in one call and are not kept by this class,
    // so unbind() only has to null them on the target.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mSummaryTxt = Utils.findRequiredViewAsType(source, R.id.summary_txt, "field 'mSummaryTxt'", TextView.class);
    target.mArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'mArrowDown'", ImageView.class);
    target.mArrowUp = Utils.findRequiredViewAsType(source, R.id.iv_arrow_up, "field 'mArrowUp'", ImageView.class);
    // Clickable views are looked up untyped first so the same raw View can be both cast for the
    // target field and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.follow_txt, "field 'mFollowTxt' and method 'onClicked'");
    target.mFollowTxt = Utils.castView(view, R.id.follow_txt, "field 'mFollowTxt'", TextView.class);
    followTxtView = view;
    // The debounced listener keeps a rapid repeated tap from reaching onClicked more than once per
    // dispatch; doClick is the hook it calls in place of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Enter comes before and exit after the target call, so the instrumentation's recorded
        // click covers the time onClicked takes.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // All twenty listeners call this same method with the tapped view, so the target must tell
        // the sources apart by v, usually by its id.
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_txt, "field 'mFansTxt' and method 'onClicked'");
    target.mFansTxt = Utils.castView(view, R.id.fans_txt, "field 'mFansTxt'", TextView.class);
    fansTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mPariseTxt = Utils.findRequiredViewAsType(source, R.id.praise_txt, "field 'mPariseTxt'", TextView.class);
    // Both Groups are typed as ConstraintLayout Group, whose visibility change applies to all
    // views it references, so one setVisibility on the target can swap the whole follow area.
    target.mGroupAddFocus = Utils.findRequiredViewAsType(source, R.id.group_add_focus, "field 'mGroupAddFocus'", Group.class);
    target.mGroupFocusd = Utils.findRequiredViewAsType(source, R.id.group_focus, "field 'mGroupFocusd'", Group.class);
    // mFocusAdd is stored as a plain View with no cast, so any widget type at view_add_focus
    // satisfies the binding.
    view = Utils.findRequiredView(source, R.id.view_add_focus, "field 'mFocusAdd' and method 'onClicked'");
    target.mFocusAdd = view;
    focusAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The loading indicator is bound as an untyped View and gets no listener, so it is not among
    // the views detached in unbind().
    target.mFocusLoading = Utils.findRequiredView(source, R.id.pb_focus_loading, "field 'mFocusLoading'");
    view = Utils.findRequiredView(source, R.id.iv_focused, "field 'mTvFocused' and method 'onClicked'");
    target.mTvFocused = Utils.castView(view, R.id.iv_focused, "field 'mTvFocused'", ImageView.class);
    focusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_image, "field 'mUserImage' and method 'onClicked'");
    target.mUserImage = Utils.castView(view, R.id.user_image, "field 'mUserImage'", ImageView.class);
    userImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_role, "field 'mIvRole' and method 'onClicked'");
    target.mIvRole = Utils.castView(view, R.id.iv_role, "field 'mIvRole'", ImageView.class);
    roleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Like mFocusAdd, mCardView stays an untyped View; only its click handling is bound.
    view = Utils.findRequiredView(source, R.id.view_card, "field 'mCardView' and method 'onClicked'");
    target.mCardView = view;
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_txt, "field 'mGroupTxt' and method 'onClicked'");
    target.mGroupTxt = Utils.castView(view, R.id.group_txt, "field 'mGroupTxt'", TextView.class);
    groupTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvFocusAdd = Utils.findRequiredViewAsType(source, R.id.focus_add, "field 'mTvFocusAdd'", TextView.class);
    // flInenty is a plain View container with no listener; the four identity views that follow it
    // each get their own listener.
    target.flInenty = Utils.findRequiredView(source, R.id.fl_identy, "field 'flInenty'");
    view = Utils.findRequiredView(source, R.id.tv_identy_user, "field 'tvInentyUser' and method 'onClicked'");
    target.tvInentyUser = Utils.castView(view, R.id.tv_identy_user, "field 'tvInentyUser'", TextView.class);
    identyUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identy_car, "field 'tvIndentyCar' and method 'onClicked'");
    target.tvIndentyCar = Utils.castView(view, R.id.tv_identy_car, "field 'tvIndentyCar'", TextView.class);
    identyCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identy_expert, "field 'tvIndentyExpert' and method 'onClicked'");
    target.tvIndentyExpert = Utils.castView(view, R.id.tv_identy_expert, "field 'tvIndentyExpert'", TextView.class);
    identyExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identify_moderator, "field 'tvIdentifyModerator' and method 'onClicked'");
    target.tvIdentifyModerator = Utils.castView(view, R.id.tv_identify_moderator, "field 'tvIdentifyModerator'", TextView.class);
    identifyModeratorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The cast requires the layout element at personal_user_view to be a PersonalUserView or a
    // subclass, otherwise construction fails here.
    target.mPersonalUserView = Utils.findRequiredViewAsType(source, R.id.personal_user_view, "field 'mPersonalUserView'", PersonalUserView.class);
    target.mViewCityLine = Utils.findRequiredView(source, R.id.view_city_line, "field 'mViewCityLine'");
    view = Utils.findRequiredView(source, R.id.city_name, "field 'tvCityName' and method 'onClicked'");
    target.tvCityName = Utils.castView(view, R.id.city_name, "field 'tvCityName'", TextView.class);
    cityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClicked'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onClicked'");
    target.ivLevel = Utils.castView(view, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    levelIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mo_card, "field 'ivMocard' and method 'onClicked'");
    target.ivMocard = Utils.castView(view, R.id.iv_mo_card, "field 'ivMocard'", ImageView.class);
    moCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The pager is only bound as a field; adapter setup and page handling are left to the target.
    target.mVpPrograms = Utils.findRequiredViewAsType(source, R.id.vp_programs, "field 'mVpPrograms'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_focus_message, "field 'mTvFocusMsg' and method 'onClicked'");
    target.mTvFocusMsg = Utils.castView(view, R.id.tv_focus_message, "field 'mTvFocusMsg'", TextView.class);
    focusMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The view at message_txt is cast to ImageView, so the layout must place an ImageView (or
    // subclass) under that id despite the id's wording.
    view = Utils.findRequiredView(source, R.id.message_txt, "field 'mIvMsgUnFocus' and method 'onClicked'");
    target.mIvMsgUnFocus = Utils.castView(view, R.id.message_txt, "field 'mIvMsgUnFocus'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mIvMsgIconUnFocus = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsgIconUnFocus'", ImageView.class);
    // follow_txt_name is bound for clicks only; the target has no field for it, so onClicked sees
    // it only through v.
    view = Utils.findRequiredView(source, R.id.follow_txt_name, "method 'onClicked'");
    followTxtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Same as follow_txt_name: click binding with no target field, kept in fansTxtNameView solely
    // for unbind().
    view = Utils.findRequiredView(source, R.id.fans_txt_name, "method 'onClicked'");
    fansTxtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check turns a second unbind() into an IllegalStateException instead of a
    // NullPointerException on the cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field filled by the constructor is nulled on the target, so target code running after
    // unbind() sees null for all thirty-two views and must check before use.
    target.mUserName = null;
    target.mSummaryTxt = null;
    target.mArrowDown = null;
    target.mArrowUp = null;
    target.mFollowTxt = null;
    target.mFansTxt = null;
    target.mPariseTxt = null;
    target.mGroupAddFocus = null;
    target.mGroupFocusd = null;
    target.mFocusAdd = null;
    target.mFocusLoading = null;
    target.mTvFocused = null;
    target.mUserImage = null;
    target.mIvRole = null;
    target.mCardView = null;
    target.mGroupTxt = null;
    target.mTvFocusAdd = null;
    target.flInenty = null;
    target.tvInentyUser = null;
    target.tvIndentyCar = null;
    target.tvIndentyExpert = null;
    target.tvIdentifyModerator = null;
    target.mPersonalUserView = null;
    target.mViewCityLine = null;
    target.tvCityName = null;
    target.tvLevel = null;
    target.ivLevel = null;
    target.ivMocard = null;
    target.mVpPrograms = null;
    target.mTvFocusMsg = null;
    target.mIvMsgUnFocus = null;
    target.mIvMsgIconUnFocus = null;

    // Each anonymous listener holds the final target parameter, so removing it both stops clicks
    // from reaching onClicked after unbinding and drops the child views' references to the target.
    followTxtView.setOnClickListener(null);
    followTxtView = null;
    fansTxtView.setOnClickListener(null);
    fansTxtView = null;
    focusAddView.setOnClickListener(null);
    focusAddView = null;
    focusedView.setOnClickListener(null);
    focusedView = null;
    userImageView.setOnClickListener(null);
    userImageView = null;
    roleView.setOnClickListener(null);
    roleView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    groupTxtView.setOnClickListener(null);
    groupTxtView = null;
    identyUserView.setOnClickListener(null);
    identyUserView = null;
    identyCarView.setOnClickListener(null);
    identyCarView = null;
    identyExpertView.setOnClickListener(null);
    identyExpertView = null;
    identifyModeratorView.setOnClickListener(null);
    identifyModeratorView = null;
    cityNameView.setOnClickListener(null);
    cityNameView = null;
    levelView.setOnClickListener(null);
    levelView = null;
    levelIconView.setOnClickListener(null);
    levelIconView = null;
    moCardView.setOnClickListener(null);
    moCardView = null;
    focusMessageView.setOnClickListener(null);
    focusMessageView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    followTxtNameView.setOnClickListener(null);
    followTxtNameView = null;
    fansTxtNameView.setOnClickListener(null);
    fansTxtNameView = null;

    // Cleared last so that a failure part way through leaves target set; after this point any
    // further unbind() call hits the check above.
    this.target = null;
  }
}
