/*
 * Shows a card of up to eight recommended forums in a horizontal strip, with a title and a close
 * button. initView inflates the layout and collects the eight ImageTextView slots in order. It
 * sets the title from a stored preference, falling back to a string resource when that is empty.
 * bind stores the list position and model, then setData fills the first slots with forum names and
 * logos and hides the rest, or hides the whole card when there are no forums. Tapping a slot sends
 * an analytics event and hands the forum to the ForumActionListener, and the close button hands
 * back the stored position and model.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.widget.ImageTextView;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class BigDataReconmondForumsView extends FrameLayout implements View.OnClickListener {
    private static final int ITEM_WIDTH = ResourceUtils.dp2px(127.0F);
    private TextView titleView;
    private ImageButton closeButton;
    private HorizontalScrollView scrollView;
    private LinearLayout itemContainer;
    private ImageTextView forumView1;
    private ImageTextView forumView2;
    private ImageTextView forumView3;
    private ImageTextView forumView4;
    private ImageTextView forumView5;
    private ImageTextView forumView6;
    private ImageTextView forumView7;
    private ImageTextView forumView8;

    private CheyouList cheyouList;
    /**
     * Slot views in display order; index i here matches index i of forums, and setData stores that
     * index in each slot's tag.
     */
    private List<ImageTextView> itemViews = new ArrayList<>(8);
    private List<AllForumItem> forums;
    /**
     * Shared by all eight slots; it reads the tapped slot's tag to find the forum, so it relies on
     * setData having tagged the view and stored forums.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Enter and exit calls bracket the handler for click tracing.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            int index = (int) view.getTag();
            AllForumItem forum = forums.get(index);
            if (forum != null && listener != null) {
                //统计-推荐论坛
                HashMap<String, String> customParams = new HashMap<>();
                // Position is reported 1-based, e.g. the third slot (tag 2) sends "3".
                customParams.put("position", String.valueOf(index + 1));
                // Concatenating with an empty string turns the id into its text form.
                customParams.put("communityid", forum.getForumId() + "");
                AnalyticsTracker.trackEvent("community_recommend", customParams);
                listener.goForum(forum);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    /**
     * List position given to bind; it is -1 until bind runs and is passed back to close() so the
     * host can act on that row.
     */
    private int position = -1;
    /**
     * Receives forum taps and close requests; it stays null when the view is built through the
     * AttributeSet constructor, and then taps do nothing.
     */
    private ForumActionListener listener;

    public BigDataReconmondForumsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BigDataReconmondForumsView(Context context, ForumActionListener listener) {
        super(context);
        this.listener = listener;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_big_data_reconmond_forum, this, true);
        findViews();
        // A non-empty saved title from preferences takes precedence over the built-in title
        // string.
        String response = AppPreferences.getRecommendForumTitle();
        String title = TextUtils.isEmpty(response) ? getContext().getString(R.string.big_data_reconmond_forum_title) : response;
        titleView.setText(title);
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.title);
        closeButton = (ImageButton) findViewById(R.id.close);
        scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
        itemContainer = (LinearLayout) findViewById(R.id.item_container);
        forumView1 = (ImageTextView) findViewById(R.id.forum_view_1);
        forumView2 = (ImageTextView) findViewById(R.id.forum_view_2);
        forumView3 = (ImageTextView) findViewById(R.id.forum_view_3);
        forumView4 = (ImageTextView) findViewById(R.id.forum_view_4);
        forumView5 = (ImageTextView) findViewById(R.id.forum_view_5);
        forumView6 = (ImageTextView) findViewById(R.id.forum_view_6);
        forumView7 = (ImageTextView) findViewById(R.id.forum_view_7);
        forumView8 = (ImageTextView) findViewById(R.id.forum_view_8);
        itemViews.add(forumView1);
        itemViews.add(forumView2);
        itemViews.add(forumView3);
        itemViews.add(forumView4);
        itemViews.add(forumView5);
        itemViews.add(forumView6);
        itemViews.add(forumView7);
        itemViews.add(forumView8);
        forumView1.setOnClickListener(itemClickListener);
        forumView2.setOnClickListener(itemClickListener);
        forumView3.setOnClickListener(itemClickListener);
        forumView4.setOnClickListener(itemClickListener);
        forumView5.setOnClickListener(itemClickListener);
        forumView6.setOnClickListener(itemClickListener);
        forumView7.setOnClickListener(itemClickListener);
        forumView8.setOnClickListener(itemClickListener);
        // Only the close button uses this view's own onClick; the slots use itemClickListener.
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Without a listener the click is dropped, but the trace bracket is still closed before
        // returning.
        if (listener == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Compared by identity; closeButton is the only view registered with this listener.
        if (view == closeButton) {
            listener.close(position, cheyouList);
        }
        NBSEventTraceEngine.onClickEventExit();

    }

    public void bind(int position, CheyouList model) {
        this.position = position;
        this.cheyouList = model;
        // The card draws its forums from the model's bitDataReconmondForums list.
        setData(model.bitDataReconmondForums);
    }

    private void setData(List<AllForumItem> forums) {
        // An empty forum list hides the whole card and returns before any slot is touched.
        if (CollectionUtils.isEmpty(forums)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.forums = forums;

        // Caps the count at eight slots. With 5 forums, slots 0 to 4 are filled and shown and
        // slots 5 to 7 are hidden. With 12 forums, forums 8 to 11 are not shown.
        int size = Math.min(forums.size(), 8);
        for (int i = 0; i < 8; i++) {
            ImageTextView itemView = itemViews.get(i);
            if (i < size) {
                itemView.setVisibility(View.VISIBLE);
                AllForumItem item = forums.get(i);
                itemView.setText(item.forumName);
                ImageLoader2.getInstance().displayImage(item.logo, itemView);
                // Stores the slot index as an Integer so itemClickListener can cast it back and
                // look up the same forum.
                itemView.setTag(i);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks for the host: goForum receives the tapped forum, and close receives the position
     * given to bind together with the bound model.
     */
    public interface ForumActionListener {
        void goForum(AllForumItem forum);

        void close(int refreshIndex, CheyouList model);
    }
}
