/*
 * Binds the views of one conversation list row to a ConversationViewHolder, and later releases
 * them. The constructor looks up each required view in the row's root by resource id and assigns
 * it to the matching holder field. unbind clears those same fields and then drops the holder
 * reference, so each binding can be released only once.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import com.drarono.autoeasy.R;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.widget.CircleImageView;

public class ConversationAdapter$ConversationViewHolder_ViewBinding<T extends ConversationAdapter.ConversationViewHolder> implements Unbinder {
	/**
	 * This is the holder whose fields were filled. unbind sets it to null, which is how a second
	 * unbind call is detected.
	 */
	protected T target;

	@UiThread
	public ConversationAdapter$ConversationViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if source has no view with the id or the view is of another
		// type. The quoted field name appears in that failure message.
		target.mUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'mUserPic'", CircleImageView.class);
		target.mUserName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mUserName'", TextView.class);
		target.mLastTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mLastTime'", TextView.class);
		target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'mMessageNum'", TextView.class);
		target.mSentStatus = Utils.findRequiredViewAsType(source, R.id.sent_status, "field 'mSentStatus'", TextView.class);
		target.mMentioned = Utils.findRequiredViewAsType(source, R.id.mentioned, "field 'mMentioned'", TextView.class);
		target.mBlacked = Utils.findRequiredViewAsType(source, R.id.blacked, "field 'mBlacked'", TextView.class);
		target.mNotif = Utils.findRequiredViewAsType(source, R.id.notif, "field 'mNotif'", TextView.class);
		target.mLastMessage = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLastMessage'", EmojiconTextView.class);
		target.mMessagePoint = Utils.findRequiredViewAsType(source, R.id.conversation_status, "field 'mMessagePoint'", ImageView.class);
		target.mCarPic = Utils.findRequiredViewAsType(source, R.id.iv_car_pic, "field 'mCarPic'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call finds target already null and throws instead of silently doing nothing.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mUserPic = null;
		target.mUserName = null;
		target.mLastTime = null;
		target.mMessageNum = null;
		target.mSentStatus = null;
		target.mMentioned = null;
		target.mBlacked = null;
		target.mNotif = null;
		target.mLastMessage = null;
		target.mMessagePoint = null;
		target.mCarPic = null;

		// The reference is dropped only after every field is cleared, so the holder keeps no views
		// and this binding keeps no holder.
		this.target = null;
	}
}
