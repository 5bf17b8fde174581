/*
 * Shows a list of group chats, one row each with the group logo, the group name and a participant
 * count whose number is drawn bold and red through an HTML font tag passed to Html.fromHtml.
 * setChatList swaps the backing list and redraws every row. Each bound row stores its ChatInfoList
 * in the row layout's tag, and the holder's click handler reads that tag back to open the group by
 * groupId through NewsRouter. The click handler runs between NBSActionInstrumentation enter and
 * exit calls.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.ChatInfo;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.view.CircleImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter {

    private List<ChatInfo.ChatInfoList> chatList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder; viewType is ignored
        // and one layout is used for all rows.
        bindItemViewHolder((ItemViewHodler) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Keeps the caller's list reference; null is allowed and yields zero rows.
     */
    public void setChatList(List<ChatInfo.ChatInfoList> chatList) {
        this.chatList = chatList;
        notifyDataSetChanged();
    }

    public ItemViewHodler createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_adapter_chat_list, parent, false);
        return new ItemViewHodler(itemView);
    }

    /**
     * A null entry clears the row, so a recycled row keeps no text, image or tag from before.
     */
    public void bindItemViewHolder(ItemViewHodler viewHodler, int position) {
        // chatList is non-null here, since getItemCount reports 0 rows when it is null or empty.
        ChatInfo.ChatInfoList chatInfoList = chatList.get(position);
        if (chatInfoList != null) {
            ImageLoader.loadImage(chatInfoList.groupLogo, viewHodler.mUserImage);
            viewHodler.mChatName.setText(chatInfoList.groupName);
            // Example: totalCount 12 yields a bold red 12 followed by the fixed suffix text.
            String chatCount = "" + chatInfoList.totalCount;
            String chatCountRedThemeInfo = "<font color='#FE4B3A'><b>" + chatCount + "</b></font>" + "人正在参与热聊";
            viewHodler.mChatCount.setText(Html.fromHtml(chatCountRedThemeInfo));
            // The tag is the only link between the row and its model that onClick uses.
            viewHodler.mLayout.setTag(chatInfoList);
        } else {
            viewHodler.mUserImage.setImageDrawable(null);
            viewHodler.mChatName.setText("");
            viewHodler.mChatCount.setText("");
            viewHodler.mLayout.setTag(null);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(chatList) ? 0 : chatList.size();
    }

    @NBSInstrumented
    public static class ItemViewHodler extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.mUserImage)
        CircleImageView mUserImage;
        @BindView(R.id.mChatName)
        TextView mChatName;
        @BindView(R.id.mChatCount)
        TextView mChatCount;
        @BindView(R.id.mLayout)
        RelativeLayout mLayout;

        public ItemViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One listener per holder, set at creation, so rebinding never stacks extra listeners.
            mLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (v == mLayout) {
                // The tag is read at click time and so reflects the latest bind; a row bound from
                // a null entry has a null tag and does not navigate.
                ChatInfo.ChatInfoList chatInfoList = (ChatInfo.ChatInfoList) v.getTag();
                if (chatInfoList != null) {
                    NewsRouter.openServiceItem(v.getContext(), chatInfoList.groupId);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
