package com.drarono.autoeasy.module.news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.module.live.model.LiveChatMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat lines over a live video: "name: text", oldest first.
 */
public class ChatMessageAdapter extends BaseListAdapter<LiveChatMsg> {

    public ChatMessageAdapter() {
        mList = new ArrayList<>();
    }

    public void addMessage(LiveChatMsg msg) {
        if (msg != null) {
            mList.add(msg);
            notifyDataSetChanged();
        }
    }

    public void addMessages(List<LiveChatMsg> msgs) {
        if (msgs != null && !msgs.isEmpty()) {
            mList.addAll(msgs);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        LiveChatMsg msg = getItem(position);
        if (msg == null) {
            textView.setText("");
        } else if (TextUtils.isEmpty(msg.showName)) {
            textView.setText(msg.content);
        } else {
            textView.setText(msg.showName + "：" + (msg.content == null ? "" : msg.content));
        }
        return textView;
    }
}
