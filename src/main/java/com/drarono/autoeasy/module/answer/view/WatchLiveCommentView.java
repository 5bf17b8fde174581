/*
 * Shows the live chat for a stream and turns socket messages into list rows and listener calls.
 * loadLive opens a LiveChatSocket whose callback wraps each message and sends it to a Handler, and
 * on that Handler's thread the action code either triggers a WatchLiveListener method or adds a
 * chat row. Comments live in a LinkedList capped at MAX_COMMENT_COUNT that starts with a reminder
 * entry, and CommentAdapter renders each one as a coloured name followed by the text. Scroll
 * callbacks track whether the user is near the bottom, and an empty or error panel, built when
 * first needed, can replace the list. release closes the socket and drops the Handler, and it runs
 * on detach.
 */
package com.drarono.autoeasy.module.answer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.live.presenter.LiveChatSocket;
import com.drarono.autoeasy.module.live.model.LiveChatMsg;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

/**
 * 评论
 */
public class WatchLiveCommentView extends RelativeLayout implements AbsListView.OnScrollListener {

    public static final int STATE_EMPTY = 100;
    public static final int STATE_ERROR = 101;
    public static final int STATE_CONTENT = 102;
    public static final int TYPE_LIVE = 1001;
    public static final int TYPE_REPLAY = 1002;
    public static final int MSG_SCROLL_TO_BOTTOM = 3000;
    public static final int MSG_NEW_COMMENT = 3001;
    private static final int DRAWABLE_PADDING = 10;
    /**
     * Upper bound on the rows kept; the reminder row added by showListView counts toward it.
     */
    private static final int MAX_COMMENT_COUNT = 50;

    private LinearLayout emptyLayout;
    private TextView emptyText;

    private TextView newCommentHint;
    private EndLoadListView listContainer;

    private ListView listView;
    private CommentAdapter adapter;
    /**
     * Shared with the adapter through setList; new comments go at the tail and the oldest is
     * dropped from the head.
     */
    private LinkedList<LiveChatMsg> comments = new LinkedList<>();

    private LiveChatSocket liveSocket;
    private ChatSocketListener socketListener;
    /**
     * Set once in onScroll, the first time the top visible position passes 1, and never cleared
     * here; until then a touch scroll always ends with atBottom true.
     */
    private boolean hasFilledScreen;
    /**
     * Last values seen in onScroll, cached so onScrollStateChanged can compute atBottom when
     * scrolling stops.
     */
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;
    private int liveType;
    private int liveId;
    /**
     * While true, addComment drops incoming comments without storing them.
     */
    private boolean frozen = false;
    /**
     * False until the first configuration change arrives; while true, new comments are posted as
     * an EventBus event instead of scrolling the list.
     */
    private boolean isLandscape;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this view, so socket
     * callbacks sent through it are handled on that thread, where touching views is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SCROLL_TO_BOTTOM:
                    // Scrolls toward the end of the list; addComment removes any pending request
                    // first, so a burst of comments leads to one scroll.
                    listView.smoothScrollToPosition(comments.size() + 1);
                    break;
                case MSG_NEW_COMMENT:
                    if (null != msg.obj) {
                        LiveChatMsg chatMsg = (LiveChatMsg) msg.obj;
                        // The action code decides the route; every code except 3 only forwards a
                        // value or event to the listener, and nothing happens when no listener is
                        // set.
                        switch (chatMsg.action) {
                            case 7:
                                if (listener != null) {
                                    listener.updateOnline(chatMsg.online);
                                }
                                break;
                            case 2:
                                if (listener != null) {
                                    listener.updateLikes(chatMsg.likes);
                                }
                                break;
                            case 0:
                                if (listener != null) {
                                    listener.onLiveReady();
                                }
                                break;
                            case 1:
                                if (listener != null) {
                                    listener.onLiveStart();
                                }
                                break;
                            case 4:
                                if (listener != null) {
                                    listener.onLiveStop();
                                }
                                break;
                            case 8:
                                if (listener != null) {
                                    listener.onLiveFinish();
                                }
                                break;
                            case 3:
                                // 聊天消息，加入列表
                                if (CollectionUtils.isEmpty(comments)) {
                                    showListView();
                                }
                                addComment(chatMsg);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Becomes true once the list reaches MAX_COMMENT_COUNT; after that each new comment replaces
     * the oldest, so the size stays the same.
     */
    private boolean commentsFull = false;
    /**
     * True when the user is within two rows of the end; written by the scroll callbacks and by a
     * tap on the new-comment hint.
     */
    private boolean atBottom = true;
    private WatchLiveListener listener;

    public WatchLiveCommentView(Context context) {
        super(context);
        initView();
    }

    public WatchLiveCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WatchLiveCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setEventListener(WatchLiveListener eventListener) {
        this.listener = eventListener;
    }

    private void initView() {
        // Inflates the layout into this view itself, which is why the list and test button can be
        // found with findViewById.
        ResourceUtils.inflate(getContext(), R.layout.view_live_comment, this, true);
        findViewById(R.id.test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The click starts a background thread that makes 1000 chat messages and hands
                // each to the UI thread with post, 10 ms apart, so addComment always runs on the
                // UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 1000; i++) {
                            final LiveChatMsg msg = new LiveChatMsg();
                            msg.showName = "测试账号";
                            msg.content = "压力测试" + i;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    addComment(msg);
                                }
                            });
                            try {
                                Thread.sleep(10);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Shows the list, then opens the socket; both known types connect the same way, and any other
     * type stores the id and type but opens no socket.
     */
    public void loadLive(int id, int type) {
        this.liveType = type;
        this.liveId = id;
        showListView();
        switch (liveType) {
            case TYPE_LIVE:
                liveSocket = new LiveChatSocket();
                socketListener = new ChatSocketListener();
                liveSocket.connect("ws://chat.example/connect?group=videolive&id=" + id, socketListener);
                break;
            case TYPE_REPLAY:
                liveSocket = new LiveChatSocket();
                socketListener = new ChatSocketListener();
                liveSocket.connect("ws://chat.example/connect?group=videolive&id=" + id, socketListener);
                break;
        }
    }


    /**
     * Unknown values are ignored and the current view stays as it is.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_EMPTY:
                showEmptyState();
                break;
            case STATE_ERROR:
                showErrorState();
                break;
            case STATE_CONTENT:
                showListView();
                break;
        }
    }

    /**
     * Unlike showErrorState this leaves the list visibility alone, so the panel appears over
     * whatever the list shows.
     */
    private void showEmptyState() {
        ensureEmptyLayout();
        emptyText.setText(ResourceUtils.getString(R.string.livecommentview_load_empty));
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.live_icon_empty);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emptyText.setCompoundDrawablePadding(DRAWABLE_PADDING);
        emptyText.setCompoundDrawables(null, drawable, null, null);

    }

    /**
     * Hides the list, shows the failure text and icon, and makes the text a retry button.
     */
    private void showErrorState() {
        if (null != listContainer && listContainer.getVisibility() == View.VISIBLE) {
            listContainer.setVisibility(View.INVISIBLE);
        }
        ensureEmptyLayout();
        emptyText.setText(R.string.livecommentview_load_failed);
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.live_icon_error);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emptyText.setCompoundDrawablePadding(DRAWABLE_PADDING);
        emptyText.setCompoundDrawables(null, drawable, null, null);
        // A retry reuses the socket and listener created by loadLive, so for the socket types it
        // only reconnects when loadLive ran before.
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (liveType) {
                    case TYPE_LIVE:
                        showListView();
                        if (liveSocket != null) {
                            liveSocket.connect("ws://chat.example/connect?group=videolive&id=" + liveId, socketListener);
                        }
                        break;
                    case TYPE_REPLAY:
                        showListView();
                        if (liveSocket != null) {
                            liveSocket.connect("ws://chat.example/connect?group=videolive&id=" + liveId, socketListener);
                        }
                        break;
                    // Type 4 has no socket; the retry refreshes the list through the container
                    // instead.
                    case 4:
                        showListView();
                        listContainer.autoRefresh();
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 初始化空状态
     */
    private void ensureEmptyLayout() {
        // The panel is built only once, and showListView removes it and clears both references, so
        // the next empty or error state builds a fresh one.
        if (null == emptyLayout) {
            emptyLayout = new LinearLayout(getContext());
            emptyLayout.setOrientation(LinearLayout.VERTICAL);
            emptyLayout.setGravity(Gravity.CENTER);

            emptyText = new TextView(getContext());
            emptyText.setTextColor(SkinManager.getInstance().getColor(R.color.ycbase_gray_text_color));
            emptyLayout.addView(emptyText);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(emptyLayout, params);
        }
    }

    /**
     * 显示新评论提示
     */
    private void showNewCommentHint() {
        // The hint is built and attached on the first call only; later calls just make it visible
        // again.
        if (newCommentHint == null) {
            newCommentHint = new TextView(getContext());
            newCommentHint.setText(ResourceUtils.getString(R.string.livecommentview_hint_newcomment));
            newCommentHint.setTextColor(ResourceUtils.getColor(R.color.ycdc_black_66));
            newCommentHint.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_white_corners_15dp));
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.live_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            newCommentHint.setCompoundDrawables(drawable, null, null, null);
            newCommentHint.setCompoundDrawablePadding(15);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = 20;
            addView(newCommentHint, params);
            newCommentHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    newCommentHint.setVisibility(View.INVISIBLE);
                    // Posting runs the jump after the hint is hidden and the current layout pass
                    // is done, then marks the list as being at the bottom.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(comments.size() - 1);
                            atBottom = true;
                        }
                    });
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            if (newCommentHint.getVisibility() == View.INVISIBLE) {
                newCommentHint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示评论列表
     */
    private void showListView() {
        // Going back to the list removes the empty or error panel from the hierarchy instead of
        // just hiding it.
        if (null != emptyLayout) {
            emptyLayout.removeView(emptyText);
            emptyText = null;
            removeView(emptyLayout);
            emptyLayout = null;
        }
        // The first call binds the list from the inflated layout and creates the adapter; later
        // calls only make the container visible again.
        if (null == listContainer) {
            listContainer = (EndLoadListView) findViewById(R.id.list_comment);
            listContainer.setMode(PullToRefreshBase.Mode.DISABLED);
            listView = listContainer.getRefreshableView();
            listContainer.setOnScrollListener(this);
            listView.setDividerHeight(0);
            listView.setVerticalScrollBarEnabled(false);
            // Stacking from the bottom makes a short list of comments sit at the bottom edge, like
            // a chat.
            listView.setStackFromBottom(true);
            adapter = new CommentAdapter();
            // The reminder row is added once, as the first entry, when the adapter is created.
            comments.add(0, getFisrtRemindComment());
            listView.setAdapter(adapter);
            adapter.setList(comments);
        } else {
            listContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With an empty name the plain text is returned; otherwise the name, one space and the text
     * are joined, and only the name gets a UserNameSpan. For example "Ann " and "hi" give "Ann
     * hi" with the span over the first 4 characters.
     */
    private CharSequence buildCommentText(String showName, String text) {
        CharSequence result = text;
        if (!TextUtils.isEmpty(showName)) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(showName + " ");
            int end = showName.length();
            sb.append(text);
            SpannableString ss = new SpannableString(sb);
            UserNameSpan span = new UserNameSpan(showName);
            ss.setSpan(span, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = ss;
        }
        return result;
    }

    /**
     * The commentsFull flag is reset here.
     */
    public void clearComments() {
        // The adapter is created in showListView, so that must have run before this is called.
        comments.clear();
        commentsFull = false;
        adapter.setList(comments);
    }

    public void unfreeze() {
        frozen = false;
    }

    /**
     * freeze and freezeList both only set frozen, so either one stops addComment.
     */
    public void freeze() {
        frozen = true;
    }

    public void freezeList() {
        frozen = true;
    }

    /**
     * Zero or negative heights are ignored; the new height is written straight into the
     * container's existing layout params.
     */
    public void setListViewHeight(int height) {
        if (height > 0) {
            LayoutParams lp = (LayoutParams) listContainer.getLayoutParams();
            lp.height = height;
        }
    }

    public List<LiveChatMsg> getCommentData() {
        return adapter.getList();
    }

    /**
     * Name and body come from string resources; this entry is the first row of a new list.
     */
    private LiveChatMsg getFisrtRemindComment() {
        LiveChatMsg remindComment = new LiveChatMsg();
        remindComment.showName = ResourceUtils.getString(R.string.tips_motouse_title);
        remindComment.content = ResourceUtils.getString(R.string.tips_motouse_content);
        return remindComment;
    }

    /**
     * Adds one comment, keeps the list within MAX_COMMENT_COUNT and asks for a scroll to the end.
     * Example: with 49 rows stored the next add makes 50 and sets commentsFull; the add after that
     * drops the head row, at first the reminder, so the size stays 50.
     */
    public void addComment(LiveChatMsg newComment) {
        if (frozen) {
            return;
        }
        Message newCommentMessage = Message.obtain();
        newCommentMessage.what = MSG_SCROLL_TO_BOTTOM;
        // LinkedList.remove() takes the head, which is the oldest entry.
        if (commentsFull) {
            comments.remove();
            comments.add(newComment);
        } else {
            comments.add(newComment);
            // The equality test fires exactly when the size reaches 50; an add that starts full
            // never goes through this branch.
            commentsFull = comments.size() == MAX_COMMENT_COUNT;
        }
        adapter.setList(comments);
        // Removing any queued scroll first makes quick successive adds collapse into one scroll
        // message.
        handler.removeMessages(MSG_SCROLL_TO_BOTTOM);
        // In landscape the comment is still stored in the list, but it is sent out as an event and
        // the list is not scrolled.
        if (isLandscape) {
            EventBus.getDefault().post(new NewsEvent.WatchLiveCommentAddEvent(newComment));
        } else {
            handler.sendMessage(newCommentMessage);
        }
    }

    /**
     * Set when a touch scroll starts, so the next idle state knows whether the user moved the
     * list.
     */
    private boolean isScrolling;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                if (isScrolling) {
                    // After a user scroll, atBottom is false only when the list has filled the
                    // screen and more than two rows lie below the visible ones; e.g. total 30,
                    // first 20, visible 7 leaves 3, so it is false.
                    atBottom = !(hasFilledScreen && (totalItemCount - (firstVisibleItem + visibleItemCount) > 2));
                    if (atBottom && newCommentHint != null && newCommentHint.getVisibility() == View.VISIBLE) {
                        newCommentHint.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Reaching idle without a touch scroll, for example after a programmatic
                    // scroll, counts as being at the bottom.
                    atBottom = true;
                }
                isScrolling = false;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                isScrolling = true;
                // Touching the list clears atBottom at once, before the position is known.
                atBottom = false;
                break;
            case SCROLL_STATE_FLING:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;

        // A top position above 1 is taken to mean the rows now fill the screen, so the scroll bar
        // turns on only from then on.
        if (firstVisibleItem > 1 && !hasFilledScreen) {
            Log.i("test_live_comment", "满一屏！！！！！！");
            listView.setVerticalScrollBarEnabled(true);
            hasFilledScreen = true;
        }

        // Recomputed on every scroll: at most two rows below the visible range counts as the
        // bottom; e.g. total 30, first 20, visible 8 gives 2, so true.
        atBottom = (totalItemCount - (this.firstVisibleItem + this.visibleItemCount) <= 2);
        if (hasFilledScreen) {
            // When the last visible position equals comments.size() + 1 after the screen is full,
            // the new-comment hint is hidden.
            if (listView.getLastVisiblePosition() == comments.size() + 1) {
                if (newCommentHint != null) {
                    newCommentHint.setVisibility(INVISIBLE);
                }
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Closes the socket, drops pending handler messages and then nulls the handler, so this has to
     * be the last call on the view.
     */
    public void release() {
        if (null != liveSocket) {
            liveSocket.close();
        }
        if (null != handler) {
            handler.removeMessages(MSG_SCROLL_TO_BOTTOM);
            handler.removeMessages(MSG_NEW_COMMENT);
            handler = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching from the window always releases the socket and the handler.
        release();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape versus any other orientation is recorded here.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Gets the socket callbacks; new chats go through the handler, while close and error only
     * close the socket and, on error, tell the listener.
     */
    private class ChatSocketListener extends LiveChatSocket.LiveChatCallback {

        @Override
        public void onNewChat(LiveChatMsg msg) {
            // Only the message is wrapped and sent; all handling, including routing by action
            // code, happens in the handler.
            Message newMessage = Message.obtain();
            newMessage.what = MSG_NEW_COMMENT;
            newMessage.obj = msg;
            handler.sendMessage(newMessage);
        }

        @Override
        public void onclosing(int code, String reason) {

        }

        @Override
        public void onclosed(int code, String reason) {
            // Closing again after a close callback makes sure the socket is shut even when the
            // server ended the connection.
            if (null != liveSocket) {
                liveSocket.close();
            }
        }

        @Override
        public void onCocketError() {
            if (null != liveSocket) {
                liveSocket.close();
            }
            // The error is passed on through post, so onNetworkError runs on the view's UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) {
                        listener.onNetworkError();
                    }
                }
            });
        }
    }

    /**
     * Builds its rows in code and reuses them through holders kept in each view's tag; margins and
     * paddings are turned from dp to px once per adapter.
     */
    private class CommentAdapter extends BaseListAdapter<LiveChatMsg> {
        private static final int VIEW_TYPE_COUNT = 2;
        private static final int TYPE_CHAT = 0;
        private static final int TYPE_NOTICE = 1;
        private int topMargin = ResourceUtils.dp2px(2.0F);
        private int bottomMargin = ResourceUtils.dp2px(2.0F);
        private int rightMargin = ResourceUtils.dp2px(5.0F);
        private int innerPadding = ResourceUtils.dp2px(4.0F);
        private int horizontalPadding = ResourceUtils.dp2px(8.0F);

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_CHAT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatHolder chatHolder = null;
            NoticeHolder noticeHolder = null;
            // New rows are built only when the list gives no recycled view; otherwise the holder
            // is taken from the tag, and the row's type picks which holder class is cast.
            if (null == convertView) {
                if (getItemViewType(position) == TYPE_CHAT) {
                    convertView = new LinearLayout(WatchLiveCommentView.this.getContext());
                    convertView.setBackgroundColor(ResourceUtils.getColor(R.color.ycbase_white));
                    // Chat rows get three times rightMargin as left padding, 15 dp, against
                    // horizontalPadding on the right.
                    convertView.setPadding(rightMargin * 3, 0, horizontalPadding, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = topMargin;
                    params.bottomMargin = bottomMargin;
                    params.rightMargin = rightMargin;
                    chatHolder = new ChatHolder();
                    EmojiconTextView tvContent = new EmojiconTextView(parent.getContext());
                    tvContent.setBackgroundColor(ResourceUtils.getColor(R.color.ycbase_white));
                    tvContent.setTextColor(SkinManager.getInstance().getColor(R.color.ycbase_text_oran_color));
                    tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    ((LinearLayout) convertView).addView(tvContent, params);
                    chatHolder.content = tvContent;
                    convertView.setTag(chatHolder);
                } else {
                    convertView = new LinearLayout(WatchLiveCommentView.this.getContext());
                    convertView.setBackgroundColor(ResourceUtils.getColor(R.color.ycbase_white));
                    convertView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = topMargin;
                    params.bottomMargin = bottomMargin;
                    params.rightMargin = rightMargin;
                    noticeHolder = new NoticeHolder();
                    EmojiconTextView tvNotice = new EmojiconTextView(parent.getContext());
                    tvNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tvNotice.setBackgroundColor(ResourceUtils.getColor(R.color.ycbase_white));
                    tvNotice.setTextColor(SkinManager.getInstance().getColor(R.color.ycbase_text_oran_color));
                    tvNotice.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
                    ((LinearLayout) convertView).addView(tvNotice, params);
                    noticeHolder.content = tvNotice;
                    convertView.setTag(noticeHolder);
                }
            } else {
                if (getItemViewType(position) == TYPE_CHAT) {
                    chatHolder = (ChatHolder) convertView.getTag();

                } else {
                    noticeHolder = (NoticeHolder) convertView.getTag();
                }
            }

            // A row whose content is empty keeps whatever text its view already holds; the name
            // gets a trailing space here, before buildCommentText adds one more.
            LiveChatMsg comment = getItem(position);
            if (null != comment) {
                if (getItemViewType(position) == TYPE_CHAT) {
                    if (!TextUtils.isEmpty(comment.content)) {
                        String text = comment.showName + " ";
                        chatHolder.content.setText(buildCommentText(text, comment.content));
                    }
                } else {
                    if (!TextUtils.isEmpty(comment.content)) {
                        String text = comment.showName + " ";
                        noticeHolder.content.setText(buildCommentText(text, comment.content));
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * Kept in a row's tag so getView can reach the text view again without looking it up.
     */
    public static class ChatHolder {
        public TextView content;
    }

    public static class NoticeHolder {
        public TextView content;
    }

    /**
     * Styles the name part of a row; the colour comes from ResourceUtils.parseColor given the
     * name, and the underline that clickable spans usually get is removed.
     */
    @NBSInstrumented
    private static class UserNameSpan extends ClickableSpan {
        private String userName;

        public UserNameSpan(String userName) {
            this.userName = userName;

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResourceUtils.parseColor(userName));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Callbacks for stream events; all but onNetworkError are called from the handler while it
     * routes socket messages by action code.
     */
    public interface WatchLiveListener {
        void updateOnline(int onLineUser);

        void updateLikes(int justiceUser);

        void onLiveReady();

        void onLiveStart();

        void onLiveStop();

        void onLiveFinish();

        void onNetworkError();
    }
}
