package com.ralvadex.news.widget.video;

import presenter.LiveRoomContract2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.news.model.LiveModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat of a live: its messages, oldest first. New messages go to the end and the list
 * follows them while the reader is at the bottom; scrolling to the top loads the page before.
 */
public class WatchLiveCommentView extends FrameLayout {
    private static final int PAGE_SIZE = 20;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final List<LiveChatMsg> messages = new ArrayList<>();
    private final ChatAdapter adapter = new ChatAdapter();
    private LiveRoomContract2.LiveRoomPresenter presenter;
    private LiveModel liveModel;
    private int liveId;
    private int isNewLive;
    private int liveState;
    private int commentType;
    private int nextPage = 2;
    private boolean loadingBefore;
    private boolean paused;

    public WatchLiveCommentView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loadingBefore && presenter != null
                        && layoutManager.findFirstVisibleItemPosition() == 0 && !messages.isEmpty()) {
                    loadingBefore = true;
                    presenter.loadChatPage(PAGE_SIZE, nextPage++);
                }
            }
        });
    }

    public void setLiveData(int liveId, int isNewLive, LiveModel liveModel) {
        this.liveId = liveId;
        this.isNewLive = isNewLive;
        this.liveModel = liveModel;
    }

    public void setListViewHeight(int height) {
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = height;
        recyclerView.setLayoutParams(params);
    }

    public void setPresenter(LiveRoomContract2.LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }

    public void setState(int liveState) {
        this.liveState = liveState;
    }

    /**
     * Which messages are asked for (all, or the host's).
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    /**
     * The first page of the chat.
     */
    public void setOldCommentData(List<LiveChatMsg> list) {
        messages.clear();
        if (!CollectionUtils.isEmpty(list)) {
            messages.addAll(list);
        }
        nextPage = 2;
        adapter.notifyDataSetChanged();
        scrollToLatest();
    }

    /**
     * Messages newer than those shown.
     */
    public void setNewCommentData(List<LiveChatMsg> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        boolean atBottom = isAtBottom();
        int start = messages.size();
        messages.addAll(list);
        adapter.notifyItemRangeInserted(start, list.size());
        if (atBottom) {
            scrollToLatest();
        }
    }

    /**
     * The page of messages before those shown.
     */
    public void setBeforeCommentData(List<LiveChatMsg> list) {
        loadingBefore = false;
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        messages.addAll(0, list);
        adapter.notifyItemRangeInserted(0, list.size());
    }

    public void addComment(LiveChatMsg message) {
        if (message == null) {
            return;
        }
        boolean atBottom = isAtBottom();
        messages.add(message);
        adapter.notifyItemInserted(messages.size() - 1);
        if (atBottom) {
            scrollToLatest();
        }
    }

    public List<LiveChatMsg> getCommentData() {
        return messages;
    }

    public void refreshComments() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    public void resume() {
        paused = false;
        scrollToLatest();
    }

    public void pause() {
        paused = true;
    }

    public void stop() {
        loadingBefore = false;
    }

    private boolean isAtBottom() {
        return messages.isEmpty() || layoutManager.findLastVisibleItemPosition() >= messages.size() - 1;
    }

    private void scrollToLatest() {
        if (!paused && !messages.isEmpty()) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    private class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = DensityUtils2.dp2px(6.0F);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LiveChatMsg message = messages.get(position);
            String name = TextUtils.isEmpty(message.showName) ? message.userName : message.showName;
            ((TextView) holder.itemView).setText(TextUtils.isEmpty(name) ? message.text : name + "：" + message.text);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
