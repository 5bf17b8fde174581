package com.drarono.autoeasy.module.user.adapter;

import android.content.Context;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.UserPrase;

/**
 * System notices: the notice text and its time.
 */
public class SystemMessageAdapter extends BaseMessageAdapter {

    public SystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_item_message_system;
    }

    @Override
    protected CharSequence getContentText(UserPrase item) {
        return item.getContent() == null ? "" : item.getContent();
    }
}
