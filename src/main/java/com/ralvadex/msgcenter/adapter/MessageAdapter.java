package com.ralvadex.msgcenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;
import com.ralvadex.msgcenter.R;
import com.ralvadex.msgcenter.model.UserMessagesModel;
import com.ralvadex.msgcenter.utils.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a message group: sender, text, link text and time; a tap opens the message's link.
 * An unanswered community message shows a reply label, which tells the listener.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

    public interface MessageReplyListener {
        void onReplyClick(UserMessagesModel model, int position);
    }

    private final List<UserMessagesModel> data = new ArrayList<>();
    private MessageReplyListener replyListener;

    public void setReplyListener(MessageReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public void updateData(boolean isFresh, List<UserMessagesModel> list) {
        if (isFresh) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<UserMessagesModel> getData() {
        return data;
    }

    /** The id of the last row, the next page starts after it; -1 when there is none. */
    public int getLastPosition() {
        return data.isEmpty() ? -1 : data.get(data.size() - 1).userMsgId;
    }

    public void release() {
        replyListener = null;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final MessageHolder holder, int position) {
        final UserMessagesModel model = data.get(position);
        holder.name.setText(model.userName == null ? "" : model.userName);
        holder.content.setText(model.content == null ? "" : model.content);
        holder.link.setText(model.urlText == null ? "" : model.urlText);
        holder.time.setText(model.createTime <= 0 ? "" : TimeFormatter.formatTimestamp(model.createTime));
        if (!TextUtils.isEmpty(model.userAvatar)) {
            ImageLoader.load(model.userAvatar).into(holder.avatar);
        } else {
            holder.avatar.setImageDrawable(null);
        }
        boolean canReply = model.isCommunityMsg() && model.unReply == 0;
        holder.reply.setVisibility(canReply ? View.VISIBLE : View.GONE);
        holder.reply.setOnClickListener(v -> {
            if (replyListener != null) {
                replyListener.onReplyClick(model, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(model.urlSchema)) {
                Router.buildWithUri(model.urlSchema).go(v.getContext());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView content;
        final TextView link;
        final TextView time;
        final TextView reply;

        MessageHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.msg_item_avatar);
            name = itemView.findViewById(R.id.msg_item_name);
            content = itemView.findViewById(R.id.msg_item_content);
            link = itemView.findViewById(R.id.msg_item_link);
            time = itemView.findViewById(R.id.msg_item_time);
            reply = itemView.findViewById(R.id.msg_item_reply);
        }
    }
}
