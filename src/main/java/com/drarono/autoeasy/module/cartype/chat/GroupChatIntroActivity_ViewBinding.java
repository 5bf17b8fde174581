/*
 * Binds the group chat intro screen's views to fields of the target activity and sends taps on
 * them to its handler methods; unbind undoes all of it. The constructor looks up each view by id
 * in the source hierarchy and casts it to the field's type. For each clickable view it also keeps
 * the view in a private field so that unbind can later remove its listener. The constructor must
 * run before unbind, and unbind may run only once: a second call finds target null and throws.
 */
package com.drarono.autoeasy.module.cartype.chat;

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
import com.drarono.autoeasy.widget.CustomScrollView;
import com.drarono.autoeasy.widget.NoScrollGridView;

public class GroupChatIntroActivity_ViewBinding<T extends GroupChatIntroActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. Unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * Each view that gets a click listener is kept here so unbind can detach the listener. Back,
     * look-all and title have no matching field on the target.
     */
    private View viewBack;
    private View viewTitle;
    private View viewGroupNotice;
    private View viewNoticeEdit;
    private View viewGroupOwner;
    private View viewOwnerName;
    private View viewLookAll;
    private View viewDissolveGroup;

    @UiThread
    public GroupChatIntroActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is absent from source. A layout missing any of these ids therefore fails at bind time
        // instead of leaving a null field.
        target.mChatLogo = Utils.findRequiredViewAsType(source, R.id.chat_logo, "field 'mChatLogo'", CircleImageView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", CustomScrollView.class);
        target.mChatTitle = Utils.findRequiredViewAsType(source, R.id.chat_title, "field 'mChatTitle'", TextView.class);
        target.mShortIdView = Utils.findRequiredViewAsType(source, R.id.short_id, "field 'mShortIdView'", TextView.class);
        // A view that is both a field and a click target is found once and cast separately, and
        // that same View object then gets the listener.
        view = Utils.findRequiredView(source, R.id.group_notice, "field 'mGroupNotice' and method 'onNoticeClick'");
        target.mGroupNotice = Utils.castView(view, R.id.group_notice, "field 'mGroupNotice'", TextView.class);
        viewGroupNotice = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been released on the main thread, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoticeClick();
            }
        });
        // The notice text and its edit icon both call onNoticeClick, so a tap on either leads to
        // the same action.
        view = Utils.findRequiredView(source, R.id.notice_edit, "field 'mNoticeEdit' and method 'onNoticeClick'");
        target.mNoticeEdit = Utils.castView(view, R.id.notice_edit, "field 'mNoticeEdit'", ImageView.class);
        viewNoticeEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoticeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.group_owner, "field 'mGroupOwner' and method 'onOwnerClick'");
        target.mGroupOwner = Utils.castView(view, R.id.group_owner, "field 'mGroupOwner'", CircleImageView.class);
        viewGroupOwner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOwnerClick();
            }
        });
        // Like the notice pair, the owner avatar and the owner name both go to onOwnerClick.
        view = Utils.findRequiredView(source, R.id.owner_name, "field 'mOwnerName' and method 'onOwnerClick'");
        target.mOwnerName = Utils.castView(view, R.id.owner_name, "field 'mOwnerName'", TextView.class);
        viewOwnerName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOwnerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dissolve_group, "field 'mDissolveGroup' and method 'onQuitClick'");
        target.mDissolveGroup = Utils.castView(view, R.id.dissolve_group, "field 'mDissolveGroup'", TextView.class);
        viewDissolveGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuitClick();
            }
        });
        target.mManagerTittle = Utils.findRequiredViewAsType(source, R.id.manager_title, "field 'mManagerTittle'", TextView.class);
        target.mManagerGridView = Utils.findRequiredViewAsType(source, R.id.manager_gridview, "field 'mManagerGridView'", NoScrollGridView.class);
        target.mMemberGridView = Utils.findRequiredViewAsType(source, R.id.member_gridview, "field 'mMemberGridView'", NoScrollGridView.class);
        // These three views only get a listener and no target field holds them, so the private
        // fields are their only references here.
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onBackClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.look_all_, "method 'onLookAllClick'");
        viewLookAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLookAllClick();
            }
        });
        // viewTitle holds the change_name view, and a tap on it calls onTitleClick.
        view = Utils.findRequiredView(source, R.id.change_name, "method 'onTitleClick'");
        viewTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the null check reject a repeat unbind before any
        // field is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChatLogo = null;
        target.mRootView = null;
        target.mChatTitle = null;
        target.mShortIdView = null;
        target.mGroupNotice = null;
        target.mNoticeEdit = null;
        target.mGroupOwner = null;
        target.mOwnerName = null;
        target.mDissolveGroup = null;
        target.mManagerTittle = null;
        target.mManagerGridView = null;
        target.mMemberGridView = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture target, so leaving them on the views would keep the activity reachable through
        // its views.
        viewGroupNotice.setOnClickListener(null);
        viewGroupNotice = null;
        viewNoticeEdit.setOnClickListener(null);
        viewNoticeEdit = null;
        viewGroupOwner.setOnClickListener(null);
        viewGroupOwner = null;
        viewOwnerName.setOnClickListener(null);
        viewOwnerName = null;
        viewDissolveGroup.setOnClickListener(null);
        viewDissolveGroup = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLookAll.setOnClickListener(null);
        viewLookAll = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;

        this.target = null;
    }
}
