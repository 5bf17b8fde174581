/*
 * Lists the group chats a user takes part in, showing each group's logo, name and participant
 * count. setChatInfoList swaps in a new list and redraws every row. Each holder sets its click
 * listener once, on the row layout, when it is created. Binding stores the row's item as that
 * layout's tag, and a tap reads the tag back to open the group by its groupId. The tag is
 * therefore the only link between a recycled holder and its current item.
 */
package com.ralvadex.personalcenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.ChatInfo;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * 描述：参与的热聊
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ItemViewHodler> {

    @NBSInstrumented
    public static class ItemViewHodler extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_user_photo)
        ImageView mUserImage;
        @BindView(R.id.tv_chat_name)
        TextView  mChatName;
        @BindView(R.id.tv_chat_count)
        TextView  mChatCount;
        @BindView(R.id.rl_chat_list)
        RelativeLayout mLayout;

        public ItemViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder; the item it acts on changes through the
            // tag set in bindItemViewHolder.
            mLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Only taps on the row layout are handled; any other view passed in is ignored.
            if (v == mLayout) {
                ChatInfo.ChatInfoList chatInfoList = (ChatInfo.ChatInfoList) v.getTag();
                // A null tag, which is left by a null entry, makes the tap do nothing.
                if (chatInfoList != null) {
                    AppRouter.openChatGroup(v.getContext(), chatInfoList.groupId);
                }

            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    private List<ChatInfo.ChatInfoList> chatInfoList;

    public void setChatInfoList(List<ChatInfo.ChatInfoList> chatInfoList) {
        // The list is kept by reference, and notifyDataSetChanged rebinds every row.
        this.chatInfoList = chatInfoList;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHodler createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.personcenter_adapter_chat_list, parent, false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHodler holder, int position) {
        bindItemViewHolder(holder,position);
    }

    public void bindItemViewHolder(ItemViewHodler holder,int position) {
        ChatInfo.ChatInfoList chatInfo = chatInfoList.get(position);
        // A null entry clears the holder's views and tag from its previous binding and returns
        // early.
        if (chatInfo == null) {
            holder.mUserImage.setImageDrawable(null);
            holder.mChatName.setText("");
            holder.mChatCount.setText("");
            holder.mLayout.setTag(null);
            return;
        }
        // The logo is cropped to a circle.
        ImageLoader.load(chatInfo.groupLogo).setCircleCrop(true).into(holder.mUserImage);
        holder.mChatName.setText(chatInfo.groupName);
        // Concatenating with an empty string turns the numeric count into its text form.
        String chatCountStr = "" + chatInfo.totalCount;
        // The count is wrapped in font and bold tags. For example, a totalCount of 12 shows "12"
        // in bold in the given color, followed by the fixed text.
        String htmlStr = "<font color='#FE4B3A'><b>" + chatCountStr + "</b></font>人正在参与热聊";
        holder.mChatCount.setText(Html.fromHtml(htmlStr));
        // The bound item is stored on the layout so that onClick can find which group to open.
        holder.mLayout.setTag(chatInfo);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never asked for a missing list.
        return CollectionUtils.isEmpty(chatInfoList) ? 0 : chatInfoList.size();
    }
}
