/*
 * A single chat-message row view: building it inflates the adapter_live_chat_msg layout into this
 * frame and keeps its chat_msg_container TextView, which setContent fills with styled text and a
 * color.
 */
package com.drarono.autoeasy.module.live.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;

public class LiveMsgItem extends FrameLayout{

    public TextView textView;

    public LiveMsgItem(Context context) {
        super(context);
        initView(context);
    }

    public LiveMsgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Passing true attaches the inflated layout to this FrameLayout, and findViewById on the
        // next line depends on that.
        LayoutInflater.from(context).inflate(R.layout.adapter_live_chat_msg, this,true);
        textView = (TextView) findViewById(R.id.chat_msg_container);

    }
    public void setContent(SpannableString string,int color){
        textView.setTextColor(color);
        textView.setText(string);
    }
}
