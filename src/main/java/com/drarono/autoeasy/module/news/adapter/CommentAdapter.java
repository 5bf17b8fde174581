package com.drarono.autoeasy.module.news.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseSectionAdapter;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of an article in groups (hot, latest), each row with its author, text, time and
 * likes. Tapping the likes sends a ZanTarget to the handler; the "more" button asks the listener
 * for the comment's actions.
 */
public class CommentAdapter extends BaseSectionAdapter<HeadNewsCommentModle> {

    /**
     * Where a liked comment is: its group and its place in the group.
     */
    public static class ZanTarget {
        public final int section;
        public final int position;

        public ZanTarget(int section, int position) {
            this.section = section;
            this.position = position;
        }
    }

    public interface OnCommentActionListener {
        void onCommentAction(HeadNewsCommentModle commentModle);
    }

    private static final String GROUP_LATEST = "最新评论";

    private final String newsId;
    private final String newsType;
    private final Handler zanHandler;
    private final OnCommentActionListener listener;
    private final List<HeadNewsCommentModle> data;

    public CommentAdapter(Context context, List<HeadNewsCommentModle> comments, String newsId, String newsType,
                          Handler zanHandler, OnCommentActionListener listener) {
        super(context, comments);
        this.data = comments != null ? comments : new ArrayList<HeadNewsCommentModle>();
        this.newsId = newsId;
        this.newsType = newsType;
        this.zanHandler = zanHandler;
        this.listener = listener;
    }

    public List<HeadNewsCommentModle> getData() {
        return data;
    }

    public void clearData() {
        data.clear();
        setList(data);
    }

    public void addData(List<HeadNewsCommentModle> comments) {
        if (comments != null && !comments.isEmpty()) {
            data.addAll(comments);
            setList(data);
        }
    }

    /**
     * A comment the user just wrote, put first among the latest comments.
     */
    public void addComment(HeadNewsCommentModle comment) {
        if (comment == null) {
            return;
        }
        int index = data.size();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getGroupName(), GROUP_LATEST)) {
                index = i;
                break;
            }
        }
        data.add(index, comment);
        setList(data);
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        if (convertView == null || !(convertView.getTag() instanceof Holder)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hnewdetail_listcontent_item, parent, false);
            Holder holder = new Holder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_hc_user_image);
            holder.name = (ScaledNameView) convertView.findViewById(R.id.snv_comment);
            holder.content = (TextView) convertView.findViewById(R.id.comment_content);
            holder.time = (TextView) convertView.findViewById(R.id.comment_time);
            holder.zan = (TextView) convertView.findViewById(R.id.comment_zan);
            holder.more = convertView.findViewById(R.id.comment_more);
            convertView.setTag(holder);
        }
        Holder holder = (Holder) convertView.getTag();
        final HeadNewsCommentModle comment = getItem(section, position);
        if (comment == null) {
            return convertView;
        }
        if (comment.user != null) {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setData(comment.user);
            if (!TextUtils.isEmpty(comment.user.userAvatar)) {
                ImageLoader2.getInstance().displayImage(comment.user.userAvatar, holder.avatar);
            } else {
                ImageLoader2.getInstance().displayImage(null, holder.avatar);
            }
        } else {
            holder.name.setVisibility(View.INVISIBLE);
            ImageLoader2.getInstance().displayImage(null, holder.avatar);
        }
        holder.content.setText(comment.getContent());
        holder.time.setText(comment.getCreatetime());
        holder.zan.setText(String.valueOf(comment.getAgree_count()));
        holder.zan.setSelected(comment.getAgreed());
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comment.getAgreed() || zanHandler == null) {
                    return;
                }
                Message msg = Message.obtain(zanHandler);
                msg.obj = new ZanTarget(section, position);
                msg.sendToTarget();
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentAction(comment);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        String[] sections = getSections();
        header.setText(section >= 0 && section < sections.length ? sections[section] : "");
        return header;
    }

    private static class Holder {
        CircleImageView avatar;
        ScaledNameView name;
        TextView content;
        TextView time;
        TextView zan;
        View more;
    }
}
