/*
 * Fills a PersonalHeadView's view fields from an inflated layout and sends taps on four of those
 * views to the target's single onViewClicked method. The constructor looks up each id in source
 * and casts it to the field's type. It also stores each clickable view in its own field so that
 * unbind can later detach the listener it set. unbind reverses all of this: it nulls every target
 * field, removes the four listeners and drops the target. It can therefore run only once after
 * construction, and a second call throws.
 */
package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.CircleImageView;

public class PersonalHeadView_ViewBinding<T extends PersonalHeadView> implements Unbinder {
    /**
     * Held from construction until unbind; the null it is set to afterwards is what the guard in
     * unbind checks to detect a repeated call.
     */
    protected T target;

    /**
     * This and the three fields below exist only so unbind can remove the listener set on each
     * view; the typed references on target are cleared separately.
     */
    private View followView;

    private View fansView;

    private View focusAddView;

    private View messageView;

    @UiThread
    public PersonalHeadView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mCarImage = Utils.findRequiredViewAsType(source, R.id.car_image, "field 'mCarImage'", ImageView.class);
        target.mSummaryTxt = Utils.findRequiredViewAsType(source, R.id.summary_txt, "field 'mSummaryTxt'", TextView.class);
        // The lookup and the cast are split because the same View instance is needed for the typed
        // field and for the listener. The description names both the field and the method so a
        // failure message points at both uses.
        View followTxtView = Utils.findRequiredView(source, R.id.follow_txt, "field 'mFollowTxt' and method 'onViewClicked'");
        target.mFollowTxt = Utils.castView(followTxtView, R.id.follow_txt, "field 'mFollowTxt'", TextView.class);
        followView = followTxtView;
        // All four listeners call the same target.onViewClicked, and the tapped view passed in is
        // the only thing telling the sources apart. The debouncing wrapper drops a second tap that
        // arrives before the first has been dispatched.
        followTxtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures the final constructor parameter, not
                // this.target, so it keeps calling the target until unbind removes it from the
                // view.
                target.onViewClicked(p0);
            }
        });
        View fansTxtView = Utils.findRequiredView(source, R.id.fans_txt, "field 'mFansTxt' and method 'onViewClicked'");
        target.mFansTxt = Utils.castView(fansTxtView, R.id.fans_txt, "field 'mFansTxt'", TextView.class);
        fansView = fansTxtView;
        fansTxtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Field names and ids differ here: mPariseTxt is bound to R.id.praise_txt, so trace the
        // layout by the id rather than the field name.
        target.mMemberTxt = Utils.findRequiredViewAsType(source, R.id.member_txt, "field 'mMemberTxt'", TextView.class);
        target.mPariseTxt = Utils.findRequiredViewAsType(source, R.id.praise_txt, "field 'mPariseTxt'", TextView.class);
        target.mLayoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'mLayoutAdd'", LinearLayout.class);
        View focusAddTxtView = Utils.findRequiredView(source, R.id.focus_add, "field 'mFocusAdd' and method 'onViewClicked'");
        target.mFocusAdd = Utils.castView(focusAddTxtView, R.id.focus_add, "field 'mFocusAdd'", TextView.class);
        focusAddView = focusAddTxtView;
        focusAddTxtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View messageTxtView = Utils.findRequiredView(source, R.id.message_txt, "field 'mMessageTxt' and method 'onViewClicked'");
        target.mMessageTxt = Utils.castView(messageTxtView, R.id.message_txt, "field 'mMessageTxt'", TextView.class);
        messageView = messageTxtView;
        messageTxtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The field mCreateChat is bound to the id creat_chat, spelled as it stands in the layout
        // resources.
        target.mCreateChat = Utils.findRequiredViewAsType(source, R.id.creat_chat, "field 'mCreateChat'", TextView.class);
        target.mRlChatLayout = Utils.findRequiredViewAsType(source, R.id.rl_active, "field 'mRlChatLayout'", RelativeLayout.class);
        target.mChatImage1 = Utils.findRequiredViewAsType(source, R.id.chat_pic1, "field 'mChatImage1'", CircleImageView.class);
        target.mChatImage2 = Utils.findRequiredViewAsType(source, R.id.chat_pic2, "field 'mChatImage2'", CircleImageView.class);
        target.mChatImage3 = Utils.findRequiredViewAsType(source, R.id.chat_pic3, "field 'mChatImage3'", CircleImageView.class);
        target.mChatImage4 = Utils.findRequiredViewAsType(source, R.id.chat_pic4, "field 'mChatImage4'", CircleImageView.class);
        target.mChatNameCount = Utils.findRequiredViewAsType(source, R.id.active_name, "field 'mChatNameCount'", TextView.class);
        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", CircleImageView.class);
        target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_rl, "field 'mChatLayout'", RelativeLayout.class);
        // The ViewFlipper id is filpper_container, so search for that exact spelling when changing
        // the layout.
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.filpper_container, "field 'mViewFlipper'", ViewFlipper.class);
        target.mChatCount = Utils.findRequiredViewAsType(source, R.id.chat_count, "field 'mChatCount'", TextView.class);
        target.mChatRlLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatRlLayout'", RelativeLayout.class);
        target.mGroupTxt = Utils.findRequiredViewAsType(source, R.id.group_txt, "field 'mGroupTxt'", TextView.class);
        target.mFocusLayout = Utils.findRequiredViewAsType(source, R.id.focus_add_layout, "field 'mFocusLayout'", LinearLayout.class);
        target.mInentyLayout = Utils.findRequiredViewAsType(source, R.id.user_identy_info, "field 'mInentyLayout'", LinearLayout.class);
        target.mUserInentyTxt = Utils.findRequiredViewAsType(source, R.id.user_identy, "field 'mUserInentyTxt'", TextView.class);
        target.mUserIndentyCar = Utils.findRequiredViewAsType(source, R.id.user_identy_car, "field 'mUserIndentyCar'", TextView.class);
        target.mCarImageView = Utils.findRequiredViewAsType(source, R.id.image_iv_car, "field 'mCarImageView'", ImageView.class);
        target.mCarLayout = Utils.findRequiredViewAsType(source, R.id.car_layout, "field 'mCarLayout'", LinearLayout.class);
        target.mIdentyView = Utils.findRequiredViewAsType(source, R.id.image_iv_identy, "field 'mIdentyView'", ImageView.class);
        // The nested PersonalUserView binds its own children in its initView, so this binding only
        // holds the outer reference to it.
        target.mPersonalUserView = Utils.findRequiredViewAsType(source, R.id.personal_user_view, "field 'mPersonalUserView'", PersonalUserView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Copying the target to a local and checking it for null makes a second unbind throw
        // IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the target must not touch any bound field, since each is now
        // null.
        target.mUserName = null;
        target.mCarImage = null;
        target.mSummaryTxt = null;
        target.mFollowTxt = null;
        target.mFansTxt = null;
        target.mMemberTxt = null;
        target.mPariseTxt = null;
        target.mLayoutAdd = null;
        target.mFocusAdd = null;
        target.mMessageTxt = null;
        target.mCreateChat = null;
        target.mRlChatLayout = null;
        target.mChatImage1 = null;
        target.mChatImage2 = null;
        target.mChatImage3 = null;
        target.mChatImage4 = null;
        target.mChatNameCount = null;
        target.mUserImage = null;
        target.mChatLayout = null;
        target.mViewFlipper = null;
        target.mChatCount = null;
        target.mChatRlLayout = null;
        target.mGroupTxt = null;
        target.mFocusLayout = null;
        target.mInentyLayout = null;
        target.mUserInentyTxt = null;
        target.mUserIndentyCar = null;
        target.mCarImageView = null;
        target.mCarLayout = null;
        target.mIdentyView = null;
        target.mPersonalUserView = null;

        // Each listener holds the target, so removing them stops the views from keeping the target
        // reachable after unbind.
        followView.setOnClickListener(null);
        followView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        focusAddView.setOnClickListener(null);
        focusAddView = null;
        messageView.setOnClickListener(null);
        messageView = null;

        // Cleared last, so the guard at the top trips on any later call.
        this.target = null;
    }
}
