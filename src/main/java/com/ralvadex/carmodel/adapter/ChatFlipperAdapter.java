/*
 * Supplies rows for a list-backed Android view from a list of chat entries, each row showing a
 * message text and a circle-cropped user avatar. getCount sizes the list, and getView builds or
 * recycles a row, keeping its two child views in a holder stored as the view's tag.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CollectionUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.summarize.SummarizeHeadChatInfoBean;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ChatFlipperAdapter extends BaseAdapter {

    private   Context context;
    private   List<SummarizeHeadChatInfoBean.ChatListBean> chatList;

    public ChatFlipperAdapter(Context context, List<SummarizeHeadChatInfoBean.ChatListBean> chatList) {
        this.context = context;
        this.chatList = chatList;
    }

    @Override
    public int getCount() {
        // An empty chat list yields zero rows, so no row position is requested from getView.
        if (!CollectionUtils.isEmpty(chatList)) {
            return chatList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder = null;
        if (convertView == null) {
            holder = new ChatViewHolder();
            // A new row is inflated without a parent, and its child views are looked up once and
            // kept on the tag so recycled rows skip findViewById.
            convertView = View.inflate(context, R.layout.carmodel_view_filpper_adapter_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.riv_icon);
            holder.content = (TextView) convertView.findViewById(R.id.tv_message_content);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        // Text and avatar are both set on every call, because a recycled row still shows the
        // previous entry until it is overwritten.
        holder.content.setText(chatList.get(position).getMsg());
        // The avatar path is expanded into a full URL with the default format before loading.
        ImageLoader.load(ImageUrlUtils.getImageUrl(chatList.get(position).getUserLogoPath(), ImageUrlUtils.DEFAULT_FORMAT)).setCircleCrop(true).into(holder.icon);
        return convertView;
    }



    static  class ChatViewHolder {
        public ImageView icon;
        public TextView content;
    }
}
