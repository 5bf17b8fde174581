/*
 * Shows the chat comments of a live broadcast in a pull-to-refresh list, backed by mList, where
 * index 0 holds a welcome item once the list is set up. setDate stores the style and live id, sets
 * up the list, starts a refresh and, for styles 1 and 2, opens a socket. Each socket message goes
 * through mHandler, which either calls the presenter or appends a comment with addComment. Paged
 * results come back from the presenter through setNewCommentData, setOldCommentData and
 * setBeforeCommentData. Scroll callbacks decide whether a new comment scrolls the list or shows a
 * new-message badge, and a centered cover replaces the list for the empty and weak-network states.
 */
package com.drarono.autoeasy.module.news.view;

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
import com.drarono.autoeasy.module.news.presenter.WatchLivePresenter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class WatchLiveCommentView extends RelativeLayout implements AbsListView.OnScrollListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * SCROLL_BOTTOM and ADD_ACTION are Message.what codes that mHandler handles. The STATE_ values
     * are the arguments setState accepts.
     */
    public static final int SCROLL_BOTTOM = 3000;
    public static final int ADD_ACTION = 3001;
    public static final int STATE_NULL = 100;
    public static final int STATE_WEAKNET = 101;
    public static final int STATE_COMMENT = 102;
    /**
     * Gap in pixels between the state icon and its text, since setCompoundDrawablePadding takes
     * pixels rather than dp.
     */
    private static final int DRAWABLEPADDING = 10;

    private TextView mNewMessageRemind;
    private EndLoadListView mPTRListView;
    private ListView mListView;
    private CommentAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter each time. Index 0 is the welcome item after
     * setCommentsState first runs and after every non-empty setNewCommentData, so real comments
     * start at index 1.
     */
    private List<LiveChatMsg> mList = new ArrayList<LiveChatMsg>();
    private WatchLivePresenter mPreSenter;
    private int mLiveId;
    private int mStyle;
    /**
     * Page number passed to loadMoreComments. Only a style-4 pull-down resets it to 1, and it goes
     * up by one after each non-empty new or old page.
     */
    private int mPageIndex = 1;
    private LiveChatSocket mWebSocket;
    private ChatWebSoketCallBack mSocketCallBack;
    private boolean mIsLandscape;
    private LinearLayout mStateCover;
    private TextView mRemindText;
    /**
     * Guids already in the list. addGuidsData rebuilds the set from a fresh page, and addMoreData
     * uses it to skip repeats. Comments added by addComment or the before-loads are not recorded
     * here.
     */
    private HashSet<String> mGuids = new HashSet<String>();

    /**
     * Set once scrolling moves past index 1. No shown code sets it back to false.
     */
    private boolean mIsFullScreen;
    /**
     * While true, addComment drops incoming comments. onStop and onPause set it, and onResume
     * clears it.
     */
    private boolean mIsOnStop = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. Socket
     * callbacks send their messages here, so list changes run on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case SCROLL_BOTTOM:
                    if (mIsAutoScroll) {
                        // Aims at mList.size() + 1, one position past the last comment index, so
                        // the newest comment comes into view. The badge is then hidden because
                        // there is nothing unseen left.
                        mListView.smoothScrollToPosition(mList.size() + 1);
                        if (mNewMessageRemind != null && mNewMessageRemind.getVisibility() == VISIBLE) {
                            mNewMessageRemind.setVisibility(INVISIBLE);
                        }
                    } else {
                        // The user has scrolled away from the end, so the badge is shown instead
                        // of moving the list.
                        showNewMessageRemind();
                    }
                    break;
                case ADD_ACTION:
                    if (msg.obj != null) {
                        LiveChatMsg msgItem = (LiveChatMsg) msg.obj;
                        // The action value picks the work to do: 0, 1, 2 and 4 call the presenter,
                        // and only 3 adds a chat comment to the list. Any other value is ignored.
                        switch (msgItem.action) {
                            case 0:
                                if (mPreSenter != null) {
                                    mPreSenter.onReplyBroadcast();
                                }
                                break;
                            case 1:
                                if (mPreSenter != null) {
                                    mPreSenter.onFollowBroadcast();
                                }
                                break;
                            case 2:
                                if (mPreSenter != null) {
                                    mPreSenter.updateLikes(msgItem.likes);
                                }
                                break;
                            case 3:
                                // An empty list here means clearData ran, so the list view is
                                // restored first. In that case no welcome item is put back.
                                if (CollectionUtils.isEmpty(mList)) {
                                    setCommentsState();
                                }
                                addComment(msgItem);
                                break;
                            case 4:
                                if (mPreSenter != null) {
                                    mPreSenter.onShareBroadcast();
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    };
    /**
     * True when a new comment should scroll the list to the end. A drag clears it, and each
     * onScroll recomputes it from how far the view is from the end.
     */
    private boolean mIsAutoScroll = true;

    public WatchLiveCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WatchLiveCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WatchLiveCommentView(Context context) {
        super(context);
        init();
    }


    /**
     * Only inflates the layout into this view. The list is looked up later, in setCommentsState.
     */
    private void init() {

        ResourceUtils.inflate(getContext(), R.layout.layout_new_messagecome, this, true);

        // scroll to the newest messages
        findViewById(R.id.tv_new_message).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // mListView stays null until setCommentsState has run, so an early tap
                        // does nothing.
                        if (mListView != null) {
                            mListView.setSelection(mList.size() - 1);
                            mIsAutoScroll = true;
                        }
                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Style 1 or 2 means a live chat that uses the socket and stacks from the bottom. Style 3
     * turns pulling off, and style 4 is paged with a pull-down reset. Other values only set up the
     * list.
     */
    public void setDate(int liveId, int style) {

        mStyle = style;
        mLiveId = liveId;
        // mStyle is assigned before this call because setCommentsState reads it to choose the pull
        // mode and the stacking.
        setCommentsState();
        switch (mStyle) {
            case 1:
                mPTRListView.autoRefresh();
                // The socket and its callback are kept in fields so that the weak-network retry
                // can reconnect with the same callback.
                mWebSocket = new LiveChatSocket();
                mSocketCallBack = new ChatWebSoketCallBack();
                // The live id is appended to the connect address as a query parameter.
                mWebSocket.connect("ws://live-chat.example/connect?group=videolive&id=" + liveId, mSocketCallBack);
                break;
            case 2:
                mPTRListView.autoRefresh();
                mWebSocket = new LiveChatSocket();
                mSocketCallBack = new ChatWebSoketCallBack();
                mWebSocket.connect("ws://live-chat.example/connect?group=videolive&id=" + liveId, mSocketCallBack);
                break;
            // Styles 3 and 4 load comments only through refreshes and open no socket.
            case 3:
                mPTRListView.autoRefresh();
                break;
            case 4:
                mPTRListView.autoRefresh();
                break;
        }

    }

    public void setPresenter(WatchLivePresenter presenter) {
        mPreSenter = presenter;
    }

    /**
     * Holds the row's text view and is stored in the row's tag so that recycled rows skip the
     * findView work.
     */
    public static class Hodler {
        public TextView mContent;

    }

    /**
     * Each row is a LinearLayout wrapping one emoji-capable text view. The dp sizes are converted
     * to pixels once for each adapter.
     */
    private class CommentAdapter extends BaseListAdapter<LiveChatMsg> {
        private int topMargin = ResourceUtils.dp2px(3.0f);
        private int bottomMargin = ResourceUtils.dp2px(3.0f);
        private int rightMargin = ResourceUtils.dp2px(5.0f);
        private int padding = ResourceUtils.dp2px(4.0f);
        private int llPadding = ResourceUtils.dp2px(10.0f);


        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            final Hodler hodler;
            // A row is built only when the list has no recycled view to hand back.
            if (convertView == null) {

                LinearLayout ll = new LinearLayout(getContext());
                convertView = ll;
                ll.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_ffffff));
                ll.setPadding(llPadding, 0, llPadding, 0);
                // WRAP_CONTENT plus a right margin keeps the bubble as wide as its text, not the
                // full row.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = topMargin;
                lp.bottomMargin = bottomMargin;
                lp.rightMargin = rightMargin;

                hodler = new Hodler();

                EmojiconTextView textView = new EmojiconTextView(parent.getContext());
                textView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.comment_item_bg));
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextColor(SkinManager.getInstance().getColor(R.color.FF333333));
                ll.addView(textView, lp);

                hodler.mContent = textView;

                convertView.setTag(hodler);

            } else {
                hodler = (Hodler) convertView.getTag();

            }

            LiveChatMsg item = (LiveChatMsg) getItem(position);

            // Text is set only for an item that has content. Otherwise the row keeps whatever text
            // it showed last.
            if (item != null && !TextUtils.isEmpty(item.content)) {
                // The space added here plus the one in getCommentContent gives two spaces. For
                // showName "Amy" and content "hi", the text is "Amy  hi" and the name span covers
                // indices 0 to 4.
                hodler.mContent.setText(getCommentContent(item.showName + " ", item.content));
            }

            return convertView;
        }
    }


    /**
     * A value other than the three STATE_ constants changes nothing.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_NULL:
                setNullCommenttate();
                break;
            case STATE_WEAKNET:
                setWeakNetState();
                break;
            case STATE_COMMENT:
                setCommentsState();
                break;
        }
    }


    /**
     * Unlike setWeakNetState, this leaves the list's visibility as it is. The cover is added to
     * this RelativeLayout later, so it draws above the list.
     */
    private void setNullCommenttate() {

        genereateStateCover();
        mRemindText.setText(ResourceUtils.getString(R.string.live_empty_comment));
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.comment_icon_null);
        // Bounds must be set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws using the drawable's own bounds.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mRemindText.setCompoundDrawablePadding(DRAWABLEPADDING);
        mRemindText.setCompoundDrawables(null, drawable, null, null);

    }

    private void setWeakNetState() {
        // The list is hidden so that only the retry cover is visible.
        if (mPTRListView != null && mPTRListView.getVisibility() == VISIBLE) {
            mPTRListView.setVisibility(INVISIBLE);
        }

        genereateStateCover();
        mRemindText.setText(R.string.network_not_available);
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.comment_icon_tjzs);
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mRemindText.setCompoundDrawablePadding(DRAWABLEPADDING);
        mRemindText.setCompoundDrawables(null, drawable, null, null);
        // The listener lives on mRemindText, and setCommentsState throws that away, so a retry
        // works only while the cover is showing. Style 3 has no branch, so tapping does nothing
        // there.
        mRemindText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (mStyle) {
                    case 1:
                        setCommentsState();
                        // mWebSocket is still null if setDate never opened a socket, for example
                        // when the style was 3 or 4.
                        if (mWebSocket != null) {
                            mWebSocket.connect("ws://live-chat.example/connect?group=videolive&id=" + mLiveId, mSocketCallBack);
                        }
                        break;
                    case 2:
                        setCommentsState();
                        if (mWebSocket != null) {
                            mWebSocket.connect("ws://live-chat.example/connect?group=videolive&id=" + mLiveId, mSocketCallBack);
                        }
                        break;
                    case 4:
                        setCommentsState();
                        // Style 4 has no socket, so a retry reloads by refreshing instead.
                        mPTRListView.autoRefresh();
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * Built on first use and centered in the parent. setCommentsState removes it and nulls it, so
     * the next state change builds a new one.
     */
    private void genereateStateCover() {
        if (mStateCover == null) {
            mStateCover = new LinearLayout(getContext());
            mStateCover.setOrientation(LinearLayout.VERTICAL);
            mStateCover.setGravity(Gravity.CENTER);
            mRemindText = new TextView(getContext());
            mRemindText.setTextColor(SkinManager.getInstance().getColor(R.color.FF333333));
            mStateCover.addView(mRemindText);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(mStateCover, lp);
        }
    }

    /**
     * The badge is created the first time it is needed, anchored at the bottom center with a
     * 20-pixel margin. After that, calls only show it again if it is hidden.
     */
    private void showNewMessageRemind() {
        if (mNewMessageRemind == null) {
            mNewMessageRemind = new TextView(getContext());
            mNewMessageRemind.setText(ResourceUtils.getString(R.string.new_message_come));
            mNewMessageRemind.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF));
            mNewMessageRemind.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.new_message_remind));
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.slogo);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mNewMessageRemind.setCompoundDrawables(drawable, null, null, null);
            // Gap in pixels between the icon and the badge text.
            mNewMessageRemind.setCompoundDrawablePadding(15);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(CENTER_HORIZONTAL);
            lp.bottomMargin = 20;
            addView(mNewMessageRemind, lp);
            mNewMessageRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    mNewMessageRemind.setVisibility(INVISIBLE);
                    // The jump is posted so it runs after the click returns and any pending layout
                    // of the list, which then lands on the last comment.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mListView.setSelection(mList.size() - 1);
                            mIsAutoScroll = true;
                        }
                    });
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if (mNewMessageRemind.getVisibility() == INVISIBLE) {
            mNewMessageRemind.setVisibility(VISIBLE);
        }
    }

    /**
     * Always removes the state cover. On the first call it also finds and wires up the list; later
     * calls only make the list visible again. It reads mStyle, so the style must be set before the
     * first call.
     */
    private void setCommentsState() {
        if (mStateCover != null) {
            mStateCover.removeView(mRemindText);
            mRemindText = null;
            removeView(mStateCover);
            mStateCover = null;
        }
        if (mPTRListView == null) {
            mPTRListView = (EndLoadListView) findViewById(R.id.pull_refresh_list);
            mPTRListView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_ffffff));
            // Style 3 cannot be pulled. Every other style pulls from the start, which reaches
            // onPullDownToRefresh.
            mPTRListView.setMode(mStyle == 3 ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_START);
            mListView = mPTRListView.getRefreshableView();
            mListView.setDividerHeight(0);
            mListView.setVerticalScrollBarEnabled(false);
            if (mStyle == 2 || mStyle == 1) {
                // For the live styles, the list stacks from the bottom so a short list sits next
                // to the newest comment.
                mListView.setStackFromBottom(true);
            }
            mAdapter = new CommentAdapter();
            // The welcome item goes in at index 0 before the adapter gets the list. Later code
            // depends on this when it reads mList.get(1) as the oldest real comment.
            mList.add(0, getFisrtRemindComment());
            mListView.setAdapter(mAdapter);
            mAdapter.setList(mList);
            mPTRListView.setOnScrollListener(this);
            mPTRListView.setOnRefreshListener(this);
        } else {
            mPTRListView.setVisibility(VISIBLE);
        }
    }


    /**
     * With an empty name, the content is returned unstyled. Otherwise the text is name, space,
     * content, with a clickable span over the name's characters only.
     */
    private CharSequence getCommentContent(String name, String content) {
        CharSequence charSequence = content;
        if (!TextUtils.isEmpty(name)) {
            StringBuilder builder = new StringBuilder("");
            builder.append(name + " ").append(content);
            SpannableString spannableString = new SpannableString(builder);
            charSequence = spannableString;
            final int length = name.length();
            NameSpan contentSpan = new NameSpan(name);
            // EXCLUSIVE_EXCLUSIVE keeps the span from stretching over text inserted at either of
            // its edges.
            spannableString.setSpan(contentSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return charSequence;
    }


    /**
     * Colors the name with the color that ResourceUtils looks up for it and removes the default
     * link underline. A click does nothing beyond the trace enter and exit calls.
     */
    @NBSInstrumented
    private static class NameSpan extends ClickableSpan {
        private String name;

        public NameSpan(String name) {
            this.name = name;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResourceUtils.getColorByName(name));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            NBSEventTraceEngine.onClickEventExit();
        }
    }


    /**
     * This also removes the welcome item. mAdapter is only set by setCommentsState, so that must
     * have run before this is called.
     */
    public void clearData() {

        mList.clear();
        mAdapter.setList(mList);
    }


    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Style 4 reloads from page 1. The other styles ask for comments older than the oldest
        // real one, at index 1, or pass id 0 when only the welcome item is present. An empty list
        // makes no request.
        if (mPreSenter != null) {
            if (mStyle == 4) {
                mPageIndex = 1;
                mPreSenter.refreshComments(mPageIndex);
            } else {
                if (!CollectionUtils.isEmpty(mList)) {
                    if (mList.size() == 1) {
                        mPreSenter.loadBeforeComments(-1, 0);
                    } else {
                        // For example, with [welcome, comment id 57, comment id 60], this calls
                        // loadBeforeComments(-1, 57).
                        mPreSenter.loadBeforeComments(-1, mList.get(1).id);
                    }
                }
            }
        }
    }
    //上拉刷新

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (mPreSenter != null) {
            // Asks for the page numbered mPageIndex. The page data comes back through
            // setOldCommentData.
            mPreSenter.loadMoreComments(mPageIndex);
        }
    }

    /**
     * Appends an item only when its guid is new, since HashSet.add returns false for a repeat. For
     * example, with mGuids {a, b} and a page [b, c], only c is appended.
     */
    private void addMoreData(List<LiveChatMsg> list) {
        for (LiveChatMsg item : list) {
            if (mGuids.add(item.guid)) {
                mList.add(item);
            }
        }
    }

    /**
     * Makes the guid set hold exactly the guids of this page, dropping any from earlier pages.
     */
    private void addGuidsData(List<LiveChatMsg> list) {
        mGuids.clear();
        for (LiveChatMsg item : list) {
            mGuids.add(item.guid);
        }
    }


    /**
     * Older page results are appended at the end after removing duplicates. End loading stays on
     * only when a full page of 20 or more arrived, and an empty result leaves the list and page
     * number unchanged.
     */
    public void setOldCommentData(List<LiveChatMsg> list) {
        mPTRListView.onRefreshComplete();
        mPTRListView.setEndLoadEnable(!CollectionUtils.isEmpty(list) && list.size() >= 20);
        if (!CollectionUtils.isEmpty(list)) {

            addMoreData(list);
            mAdapter.setList(mList);
            mPageIndex++;
        }
    }

    /**
     * A non-empty result replaces everything with the welcome item followed by the page, and
     * resets the guid set. An empty result keeps the current list and only stops the refresh.
     */
    public void setNewCommentData(List<LiveChatMsg> list) {
        mPTRListView.setRefreshTime(System.currentTimeMillis());
        mPTRListView.onRefreshComplete();
        mPTRListView.setEndLoadEnable(!CollectionUtils.isEmpty(list) && list.size() >= 20);
        if (!CollectionUtils.isEmpty(list)) {
            mList.clear();
            mList.add(getFisrtRemindComment());
            mList.addAll(list);
            mAdapter.setList(mList);
            mPageIndex++;
            addGuidsData(list);
        }
    }


    /**
     * Earlier comments are reversed and then inserted at index 1, right after the welcome item. If
     * the list is empty, a welcome item is added first.
     */
    public void setBeforeCommentData(List<LiveChatMsg> list) {
        mPTRListView.setRefreshTime(System.currentTimeMillis());
        mPTRListView.onRefreshComplete();
        // Loading at the end is switched off after this kind of load.
        mPTRListView.setEndLoadEnable(false);
        if (CollectionUtils.isEmpty(list)) {
            //加载评论空数据
            if (!CollectionUtils.isEmpty(mList) && mList.size() != 1) {

                ToastUtil.show("没有更多数据");
            }
        } else {
            Collections.reverse(list);
            if (!CollectionUtils.isEmpty(mList)) {
                mList.addAll(1, list);
            } else {
                mList.add(getFisrtRemindComment());
                mList.addAll(list);
            }
            mAdapter.setList(mList);
            // Selecting position list.size() keeps the view near the comments that were at the top
            // before. Three inserted comments move the selection to 3.
            mListView.setSelection(list.size());
        }
    }


    /**
     * Every style stops the refresh indicator. Only style 1 with nothing but the welcome item
     * switches to the weak-network cover. The welcome item is recognized by its showName.
     */
    public void getReCommentDataFail(int style) {
        mPTRListView.onRefreshComplete();
        if (style == 1) {
            if (!CollectionUtils.isEmpty(mList) && mList.size() == 1) {
                if (TextUtils.equals(ResourceUtils.getString(R.string.welcome_user), mList.get(0).showName)) {
                    setState(STATE_WEAKNET);
                }
            }
        }
    }


    /**
     * For style 4, the new comment goes in at index 1, right after the welcome item, and the view
     * jumps to the top. The catch stops the IndexOutOfBoundsException that add(1, …) throws on an
     * empty list.
     */
    public void pullDownToRefresh(LiveChatMsg msg) {
        if (mPTRListView != null && mStyle == 4 && msg != null) {
            try {
                mList.add(1, msg);
                mAdapter.setList(mList);
                mListView.setSelection(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The host forwards its lifecycle here. Pause and stop both stop new comments from being
     * added.
     */
    public void onResume() {
        mIsOnStop = false;
    }

    public void onStop() {
        mIsOnStop = true;
    }

    public void onPause() {
        mIsOnStop = true;
    }

    /**
     * Non-positive heights are ignored. The new height is written into the existing layout params,
     * so it shows at the next layout pass.
     */
    public void setListViewHeight(int listHeight) {
        if (listHeight > 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPTRListView.getLayoutParams();
            lp.height = listHeight;
        }
    }

    /**
     * Returns whatever list the adapter currently holds, which is the one last passed to setList.
     */
    public List<LiveChatMsg> getCommentData() {
        return mAdapter.getList();
    }

    /**
     * A fresh welcome item is built each time. Only showName and content are set, so it has the
     * default id and no guid.
     */
    private LiveChatMsg getFisrtRemindComment() {
        LiveChatMsg msg = new LiveChatMsg();
        msg.showName = ResourceUtils.getString(R.string.welcome_user);
        msg.content = ResourceUtils.getString(R.string.welcome_content);
        return msg;
    }


    /**
     * Keeps at most 200 entries. At 200, the item at index 1, the oldest real comment, is removed
     * before appending, so the welcome item stays and the size stays at 200.
     */
    public void addComment(LiveChatMsg chatMsg) {
        if (!mIsOnStop) {
            Message msg = Message.obtain();
            msg.what = SCROLL_BOTTOM;
            if (mList.size() == 200) {
                // index 0 holds the welcome item, drop the oldest comment after it
                mList.remove(1);
                mList.add(chatMsg);
            } else {
                mList.add(chatMsg);
            }
            mAdapter.setList(mList);
            // Any earlier scroll request still pending is dropped, so a burst of comments produces
            // a single scroll.
            mHandler.removeMessages(SCROLL_BOTTOM);
            // In landscape, the comment is sent on the EventBus instead of scrolling this list.
            if (mIsLandscape) {
                EventBus.getDefault().post(new NewsEvent.WatchLiveCommentAddEvent(chatMsg));
            } else {
                mHandler.sendMessage(msg);
            }
        }
    }


    /**
     * Set when a drag starts and read when scrolling stops, to tell a user scroll apart from one
     * started by code.
     */
    private boolean mUserTouch;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                if (mUserTouch) {
                    // Before the list fills the screen, auto-scroll stays on. After that, it is on
                    // only within 2 items of the end: with a total of 30, first 20 and 8 visible,
                    // 30 - 28 = 2, so it is on.
                    mIsAutoScroll = !mIsFullScreen || totalItemCount - (firstVisibleItem + visibleItemCount) <= 2;
                    if (mIsAutoScroll) {
                        if (mNewMessageRemind != null && mNewMessageRemind.getVisibility() == VISIBLE) {
                            mNewMessageRemind.setVisibility(INVISIBLE);
                        }
                    }
                } else {
                    // A scroll that ends without a drag, such as a smooth scroll started by code,
                    // turns auto-scroll back on.
                    mIsAutoScroll = true;
                }
                mUserTouch = false;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                mUserTouch = true;
                // Starting a drag turns auto-scroll off at once, so incoming comments show the
                // badge rather than pulling the list.
                mIsAutoScroll = false;
                break;
        }
    }

    /**
     * The latest values from onScroll, which onScrollStateChanged reads when scrolling stops.
     */
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;

        // A first visible position past 1 means the content is taller than the screen. From then
        // on, the scrollbar is shown and the distance rule applies.
        if (firstVisibleItem > 1 && !mIsFullScreen) {
            Log.i("live_comment", "满一屏！！！！！！");
            mListView.setVerticalScrollBarEnabled(true);
            mIsFullScreen = true;
        }
        // Recomputed on every scroll callback. With a total of 50, first 40 and 7 visible, 50 - 47
        // = 3, which is more than 2, so it turns off.
        mIsAutoScroll = this.totalItemCount - (this.firstVisibleItem + this.visibleItemCount) > 2 ? false : true;
        if (mIsFullScreen) {
            // Compares against mList.size() + 1, the same position the SCROLL_BOTTOM branch
            // scrolls to, and hides the badge once that position is visible.
            if (mListView.getLastVisiblePosition() == mList.size() + 1) {
                if (mNewMessageRemind != null) {
                    mNewMessageRemind.setVisibility(INVISIBLE);
                }
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Closes the socket, drops pending scroll and action messages, and nulls the handler. It runs
     * on detach and can also be called by the host.
     */
    public void clearResource() {
        if (mWebSocket != null) {
            mWebSocket.close();
        }
        if (mHandler != null) {
            mHandler.removeMessages(SCROLL_BOTTOM);
            mHandler.removeMessages(ADD_ACTION);
            mHandler = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearResource();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The landscape flag sends new comments to the EventBus in addComment instead of scrolling
        // this list.
        mIsLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Writes msg to the log under the socket_comment tag.
     */
    public void ll(String msg) {
        Log.i("socket_comment", msg);
    }


    /**
     * Forwards each socket message to mHandler, so action handling runs on the handler's thread.
     * On close or error it closes the socket, and an error is also posted to the presenter on the
     * UI thread through View.post.
     */
    private class ChatWebSoketCallBack extends LiveChatSocket.LiveChatCallback {

        @Override
        public void onNewChat(LiveChatMsg msg) {
            Message message = Message.obtain();
            message.what = ADD_ACTION;
            message.obj = msg;
            mHandler.sendMessage(message);

        }

        @Override
        public void onclosing(int code, String reason) {

        }

        @Override
        public void onclosed(int code, String reason) {
            if (mWebSocket != null) {
                mWebSocket.close();
            }

        }

        @Override
        public void onCocketError() {
            if (mWebSocket != null) {
                mWebSocket.close();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    mPreSenter.onSocketError();
                }
            });
        }
    }
}
