package com.drarono.autoeasy.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.adapter.BaseAnswerAdapter;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.cheyoutab.view.StickView;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 我的提问 and 关注的问题: one row a question, by its title (its text when it has none).
 */
public class QuestionAdapter extends BaseAnswerAdapter<CheyouList> {

    private final Context context;

    public QuestionAdapter(Context context, StickView.ActivityAreaClickListener listener) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = ResourceUtils.dp2px(15);
        view.setPadding(pad, pad, pad, pad);
        CheyouList item = getItemAt(position);
        view.setText(TextUtils.isEmpty(item.title) ? item.content : item.title);
        return view;
    }
}
