package com.ralvadex.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.live.model.LiveChatMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat of a live room: one line a message, the sender's name (in a lighter colour) before
 * its text; a message without a sender shows its text alone.
 */
public class LiveCommentAdapter extends RecyclerView.Adapter<LiveCommentAdapter.Holder> {

    private static final int NAME_COLOR = Color.parseColor("#FFD36B");

    private final Context context;
    private final List<LiveChatMsg> items = new ArrayList<>();

    public LiveCommentAdapter(Context context) {
        this.context = context;
    }

    public List<LiveChatMsg> getItems() {
        return items;
    }

    public List<LiveChatMsg> getData() {
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<LiveChatMsg> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    public void add(LiveChatMsg message) {
        if (message == null) {
            return;
        }
        items.add(message);
        notifyItemInserted(items.size() - 1);
    }

    public void addItem(LiveChatMsg message) {
        add(message);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (4 * density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LiveChatMsg message = items.get(position);
        String name = !TextUtils.isEmpty(message.showName) ? message.showName : message.userName;
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(name)) {
            text.append(name).append("：");
            text.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (message.text != null) {
            text.append(message.text);
        }
        ((TextView) holder.itemView).setText(text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
