package com.drarono.autoeasy.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.widget.CircleImageView;

/**
 * Fills the holder's fields from an inflated row view and clears them again in unbind.
 */
public class ConversationAdapter$ConversationViewHolder_ViewBinding<T extends ConversationAdapter.ConversationViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public ConversationAdapter$ConversationViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.mUserPic = Utils.findRequiredViewAsType(source, 2131756123, "field 'mUserPic'", CircleImageView.class);
		target.mUserName = Utils.findRequiredViewAsType(source, 2131755807, "field 'mUserName'", TextView.class);
		target.mLastTime = Utils.findRequiredViewAsType(source, 2131755741, "field 'mLastTime'", TextView.class);
		target.mMessageNum = Utils.findRequiredViewAsType(source, 2131758433, "field 'mMessageNum'", TextView.class);
		target.mSentStatus = Utils.findRequiredViewAsType(source, 2131758432, "field 'mSentStatus'", TextView.class);
		target.mMentioned = Utils.findRequiredViewAsType(source, 2131758431, "field 'mMentioned'", TextView.class);
		target.mBlacked = Utils.findRequiredViewAsType(source, 2131758436, "field 'mBlacked'", TextView.class);
		target.mNotif = Utils.findRequiredViewAsType(source, 2131758434, "field 'mNotif'", TextView.class);
		target.mLastMessage = Utils.findRequiredViewAsType(source, 2131758435, "field 'mLastMessage'", EmojiconTextView.class);
		target.mMessagePoint = Utils.findRequiredViewAsType(source, 2131758429, "field 'mMessagePoint'", ImageView.class);
		target.mCarPic = Utils.findRequiredViewAsType(source, 2131758430, "field 'mCarPic'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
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

		this.target = null;
	}
}
