package com.drarono.autoeasy.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.model.UserPrase;
import com.drarono.root.image.ImageLoader;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a message list (one UserPrase each): the sender's avatar and name, the message text and
 * its time. Subclasses pick the row layout and the text shown.
 */
public abstract class BaseMessageAdapter extends BaseAdapter {

    protected final Context context;
    protected List<UserPrase> mList = new ArrayList<>();

    public BaseMessageAdapter(Context context) {
        this.context = context;
    }

    public List<UserPrase> getList() {
        return mList;
    }

    /**
     * Replaces the rows; null clears them.
     */
    public void setList(List<UserPrase> list) {
        mList = list == null ? new ArrayList<UserPrase>() : list;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page.
     */
    public void updateMoreDataList(List<UserPrase> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        mList.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UserPrase getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bind(holder, getItem(position));
        return convertView;
    }

    protected void bind(ViewHolder holder, UserPrase item) {
        UserMsg user = item.getUser();
        if (holder.avatar != null) {
            String avatar = user == null ? null : user.userAvatar;
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader.load(avatar).into(holder.avatar);
            } else {
                holder.avatar.setImageDrawable(null);
            }
        }
        if (holder.name != null) {
            holder.name.setText(user == null ? "" : (TextUtils.isEmpty(user.nickName) ? user.userName : user.nickName));
        }
        holder.content.setText(getContentText(item));
        holder.time.setText(item.getPublishTime() == null ? "" : item.getPublishTime().replace('T', ' '));
        if (holder.quote != null) {
            String quote = getQuoteText(item);
            holder.quote.setVisibility(TextUtils.isEmpty(quote) ? View.GONE : View.VISIBLE);
            holder.quote.setText(quote);
        }
    }

    protected abstract int getLayoutId();

    protected abstract CharSequence getContentText(UserPrase item);

    /**
     * The quoted text under the message, or null for none.
     */
    protected String getQuoteText(UserPrase item) {
        return null;
    }

    protected static class ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView content;
        final TextView quote;
        final TextView time;

        ViewHolder(View view) {
            avatar = view.findViewById(com.drarono.autoeasy.R.id.iv_message_avatar);
            name = view.findViewById(com.drarono.autoeasy.R.id.tv_message_name);
            content = view.findViewById(com.drarono.autoeasy.R.id.tv_message_content);
            quote = view.findViewById(com.drarono.autoeasy.R.id.tv_message_quote);
            time = view.findViewById(com.drarono.autoeasy.R.id.tv_message_time);
        }
    }
}
