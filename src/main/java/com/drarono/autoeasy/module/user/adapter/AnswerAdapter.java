package com.drarono.autoeasy.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.adapter.BaseAnswerAdapter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.view.StickView;
import com.drarono.autoeasy.module.user.model.MyAnswerListModel;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 我的回答: one row an answer, the question's title over the answer.
 */
public class AnswerAdapter extends BaseAnswerAdapter<MyAnswerListModel.MyAnswerBean> {

    private final Context context;
    private UserMsg user;

    public AnswerAdapter(Context context, StickView.ActivityAreaClickListener listener) {
        this.context = context;
    }

    /** The user who wrote the answers. */
    public void setUser(UserMsg user) {
        this.user = user;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = ResourceUtils.dp2px(15);
        view.setPadding(pad, pad, pad, pad);
        MyAnswerListModel.MyAnswerBean item = getItemAt(position);
        view.setText(TextUtils.isEmpty(item.title) ? item.content : item.title + "\n" + item.content);
        return view;
    }
}
