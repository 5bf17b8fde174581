/*
 * Inflates a header that holds a TagFlowLayout limited to one selected tag, fills it from a
 * TagBean list, and reports clicks and selection changes to two optional listeners.
 * setTagsWithSelection builds a new TagAdapter2 on each call. The adapter's selection callbacks
 * recolor the tag text and report to TagStateListener, while the layout's OnSelectListener reports
 * to TagSelectListener. selectPositions and updateChildAt change the selection after tags are set.
 */
package com.ralvadex.interaction.forum.views;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.libcommon.widgets.flowlayout.FlowLayout;
import com.ralvadex.interaction.forum.views.flowlayout.TagAdapter2;
import com.ralvadex.interaction.forum.views.flowlayout.TagContainer;
import com.ralvadex.interaction.forum.views.flowlayout.TagFlowLayout;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class TagListHolder {

    /**
     * The listener is public as well as settable, and it is read on each select callback, so it
     * can be replaced at any time.
     */
    public TagSelectListener onTagSelectListener;
    private TagStateListener tagStateListener;
    private List<TagBean> tags;
    private TagAdapter2<TagBean> tagAdapter;
    private TagFlowLayout tagFlowLayout;
    private View rootView;

    /**
     * parent only supplies the context and layout params. The root view is not attached, so the
     * caller must add getRootView to a parent.
     */
    public TagListHolder(ViewGroup parent) {
        this.rootView = DensityUtils2.inflate(parent.getContext(), R.layout.interaction_forum_item_header_layout, parent, false);
        this.tagFlowLayout = (TagFlowLayout) this.rootView.findViewById(R.id.id_flowlayout);
        this.tagFlowLayout.setMaxSelectCount(1);
        this.tagFlowLayout.setCantInvert(true);
    }

    public void setTags(List<TagBean> tags) {
        // The null is passed as the varargs array itself, so no selection is applied.
        setTagsWithSelection(tags, null);
    }

    public void setTagsWithSelection(List<TagBean> tags, int... selectedPositions) {
        // A null or empty list hides the layout and keeps the previous tags and adapter.
        if (CollectionUtils.isEmpty(tags)) {
            tagFlowLayout.setVisibility(View.GONE);
            return;
        }
        this.tags = tags;
        tagFlowLayout.setVisibility(View.VISIBLE);
        //添加标签
        tagAdapter = new TagAdapter2<TagBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, TagBean bean) {
                TextView tagView = (TextView) View.inflate(
                        parent.getContext(), R.layout.interaction_forum_topic_layout_select_flow_tag, null);
                tagView.setText(bean.name);
                return tagView;
            }

            @Override
            public void onSelected(int position, View tagView) {
                // Selected text uses forum_c_FE4B3A and unselected text uses forum_c_222222. In
                // both cases the state listener gets the TagBean at the same position.
                super.onSelected(position, tagView);
                ((TextView) tagView).setTextColor(ContextCompat.getColor(tagView.getContext(), R.color.forum_c_FE4B3A));
                if (tagStateListener != null)
                    tagStateListener.onTagStateChanged(true, tags.get(position));

            }

            @Override
            public void onUnselected(int position, View view) {
                super.onUnselected(position, view);
                ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), R.color.forum_c_222222));
                if (tagStateListener != null)
                    tagStateListener.onTagStateChanged(false, tags.get(position));
            }

        };
        // The initial positions are set on the adapter before setAdapterWithSpacing hands it to
        // the layout with spacing 12 and 4.
        if (selectedPositions != null) {
            tagAdapter.setSelectedList(selectedPositions);
        }
        tagFlowLayout.setAdapterWithSpacing(tagAdapter, 12.0F, 4.0F);
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                if (onTagSelectListener != null)
                    onTagSelectListener.onTagSelected(tags.get(position));
            }
        });
    }

    /**
     * Does nothing before tags are set. Any exception from setSelectedList is printed and
     * swallowed.
     */
    public void selectPositions(final int... selectedPositions){
        try {
            if (tagAdapter != null)
                tagAdapter.setSelectedList(selectedPositions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateChildAt(int position) {
        // Only the upper bound is checked, so position must be non-negative. Children that are not
        // TagContainer are skipped.
        if (tagFlowLayout != null && tagFlowLayout.getChildCount() > position) {
            View child = tagFlowLayout.getChildAt(position);
            if (child instanceof TagContainer) {
                TagContainer container = (TagContainer) child;
                tagFlowLayout.toggleTag(container, position);
            }
        }
    }

    /**
     * Returns whatever getCurrentIndex reports, with 0 as the fallback when there is no layout.
     */
    public int getSelectedIndex() {
        if (tagFlowLayout != null)
            return tagFlowLayout.getCurrentIndex();
        return 0;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    public View getRootView(){
        return this.rootView;
    }

    public void setOnTagSelectListener(TagSelectListener listener) {
        onTagSelectListener = listener;
    }

    public void setOnTagStateListener(TagStateListener listener){
        tagStateListener = listener;
    }
    
    public interface TagSelectListener {
        void onTagSelected(TagBean tagBean);
    }

    public interface TagStateListener{
        void onTagStateChanged(boolean isSelected, TagBean tagBean);
    }
}
