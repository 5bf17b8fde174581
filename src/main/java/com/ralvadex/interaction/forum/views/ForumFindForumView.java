/*
 * Shows a titled grid of forum tags. setData hides the view for a null or empty list; otherwise it
 * writes the sanitised title, builds a tag adapter sized to three per row and installs a click
 * listener. A tag click records a tracking event and then passes the forum id and name to the
 * listener registered through setOnItemClick. That listener is read at click time, so it may be
 * set before or after setData.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.dao.ForumCollectAndVisitData;
import com.ralvadex.libcommon.widgets.flowlayout.FlowLayout;
import com.ralvadex.interaction.forum.views.flowlayout.TagAdapter2;
import com.ralvadex.interaction.forum.views.flowlayout.TagFlowLayout;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class ForumFindForumView extends FrameLayout {
    private TextView titleView;
    private TagFlowLayout tagFlowLayout;
    private OnItemClickListener itemClickListener;

    public ForumFindForumView(@NonNull Context context) {
        super(context);
        init();
    }

    public ForumFindForumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForumFindForumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this frame and caches the two children; the null checks in setData
     * cover a layout lacking either id.
     */
    private void init() {
        View view = inflate(getContext(), R.layout.interaction_forum_find_view, this);
        titleView = (TextView) view.findViewById(R.id.forum_find_view_title);
        tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.forum_find_view_flow_layout);
    }

    public void setData(final String title, final List<ForumCollectAndVisitData> forumList) {
        if (forumList == null || forumList.size() <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (titleView != null) {
                titleView.setText(TextSanitizer.sanitize(title));
            }

            if (tagFlowLayout != null) {

                tagFlowLayout.setAdapter(createAdapter(forumList));
                // The listener captures this call's title and list, so a clicked position indexes
                // the list most recently passed in; a later setData installs a new listener and
                // replaces both.
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ForumCollectAndVisitData model = forumList.get(position);
                        // Chooses one of three tracking tags from the title; any title matching
                        // neither fixed label, ignoring case, falls to the last tag.
                        String tag = "热门论坛".equalsIgnoreCase(title) ? "weinituijian" : "最近浏览".equalsIgnoreCase(title) ? "zuijinliulan" : "shoucangluntan";
                        // Position is reported one-based, so the first tag is sent as 1.
                        EventTracker.trackEvent(model.forumId + "", position + 1, tag, "forum");
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(model.forumId + "", model.forumName);
                        }
                        return false;
                    }
                });
            }
        }
    }

    public TagAdapter2 createAdapter(List<ForumCollectAndVisitData> list) {

        // Each tag gets a third of the screen width less 80dp; at 1080px and density 3 that is
        // (1080-240)/3=280px, and a non-positive result falls back to 106dp.
        int width = (DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(80.0F)) / 3;
        final int tagWidth = width <= 0 ? DensityUtils2.dp2px(106.0F) : width;
        return new TagAdapter2<ForumCollectAndVisitData>(list) {
            @Override
            public View getView(FlowLayout parent, int position, ForumCollectAndVisitData model) {
                // A fresh view is inflated for every position, and the fixed width keeps the tags
                // in equal columns.
                View itemView = View.inflate(getContext(), R.layout.interaction_forum_find_tag_view, null);
                TextView text = (TextView) itemView.findViewById(R.id.forum_find_tag_text);
                text.setText(TextSanitizer.sanitize(model.getForumName()));
                text.setWidth(tagWidth);
                return itemView;
            }
        };
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(String forumId, String forumName);
    }

}
