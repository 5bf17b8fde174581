package com.drarono.autoeasy.module.user.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarono.autoeasy.html2local.widget.UserCommentView;
import com.drarono.autoeasy.model.CheyouNewsComment;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发表-评论: one UserCommentView a comment, showing the user who wrote them, the quoted comment
 * and the article. The observer is told of each data change.
 */
public class CommentAdapter extends BaseAdapter {

    private final UserCommentView.CommentUserListener listener;
    private List<CheyouNewsComment.GaiLouBean> data = new ArrayList<>();
    private UserMsg userMsg;

    public CommentAdapter(DataSetObserver observer, UserCommentView.CommentUserListener listener) {
        this.listener = listener;
        registerDataSetObserver(observer);
    }

    public void setData(List<CheyouNewsComment.GaiLouBean> data) {
        this.data = data == null ? new ArrayList<CheyouNewsComment.GaiLouBean>() : data;
    }

    public void setUserMsg(UserMsg userMsg) {
        this.userMsg = userMsg;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CheyouNewsComment.GaiLouBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserCommentView view = convertView instanceof UserCommentView
                ? (UserCommentView) convertView : new UserCommentView(parent.getContext(), listener);
        CheyouNewsComment.GaiLouBean comment = getItem(position);
        view.setUserDate(userMsg);
        view.setGaiLouDate(comment);
        view.setPingLunNews(comment);
        return view;
    }
}
