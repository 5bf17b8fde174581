package com.drarono.autoeasy.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.UserPrase;

/**
 * Interaction messages (replies, quotes, likes): who, the reply and the quoted text.
 */
public class InteractMessageAdapter extends BaseMessageAdapter {

    public InteractMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_item_message_interact;
    }

    @Override
    protected CharSequence getContentText(UserPrase item) {
        return TextUtils.isEmpty(item.replyContent) ? (item.getContent() == null ? "" : item.getContent()) : item.replyContent;
    }

    @Override
    protected String getQuoteText(UserPrase item) {
        return item.quoteContent;
    }
}
