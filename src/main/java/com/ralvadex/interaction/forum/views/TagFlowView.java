/*
 * Wraps a TagFlowLayout that shows TagBean names as tappable chips, with at most one selected at a
 * time. setTagsWithSelection builds a new adapter over the given list on each call and reports
 * through two listeners. TagCheckListener hears every selected or unselected state change, and
 * TagSelectListener hears the layout's onSelect callback for a position. Both listener fields are
 * read at event time, so they may be set before or after the tags.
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
import com.ralvadex.interaction.forum.views.flowlayout.TagFlowLayout;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class TagFlowView {
    private TagFlowLayout tagLayout;
    private View rootView;

    private TagCheckListener checkListener;
    public TagSelectListener selectListener;

    public void setSelectListener(TagSelectListener
            selectListener) {
        this.selectListener = selectListener;
    }

    public void setCheckListener(TagCheckListener
            checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Inflates from the parent's Context and limits selection to one. setCantInvert starts true
     * and can be changed later.
     */
    public TagFlowView(ViewGroup parent) {
        rootView =  DensityUtils2.inflate(parent.getContext(),
                R.layout.interaction_forum_tag_flow_layout, parent, false);
        tagLayout = (TagFlowLayout) rootView.findViewById(R.id.id_flowlayout);

        tagLayout.setMaxSelectCount(1);
        tagLayout.setCantInvert(true);
    }

    public void setCantInvert(boolean cantInvert) {
        tagLayout.setCantInvert(cantInvert);
    }

    /**
     * Passes a null array, so no preselection is applied.
     */
    public void setTags(final List<TagBean> tags) {
        setTagsWithSelection(tags, null);
    }

    /**
     * Selections are positions into tags. A call with no extra arguments passes an empty, non-null
     * array, which still reaches setSelectedList; an empty list of tags hides the layout instead.
     */
    public void setTagsWithSelection(final List<TagBean> tags, int... selections) {
        if (CollectionUtils.isEmpty(tags)) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        // Adapter positions index straight into tags, so the list must keep its size and order
        // while shown.
        TagAdapter2<TagBean> tagAdapter = new TagAdapter2<TagBean>(tags) {
            @Override
            public View getView(FlowLayout quickFlowLayout, int position, TagBean tag) {
                TextView tv = (TextView) View.inflate(quickFlowLayout.getContext(),
                        R.layout.interaction_forum_topic_layout_select_20_padding_flow_tag, null);
                tv.setText(tag.name);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                // The super call runs the adapter's own selection handling first. Then the text is
                // recolored to forum_c_FE4B3A and the check listener gets true with the tag.
                super.onSelected(position, view);
                ((TextView) view).setTextColor(
                        ContextCompat.getColor(view.getContext(), R.color.forum_c_FE4B3A));
                if (checkListener != null) {
                    checkListener.onTagChecked(true, tags.get(position));
                }
            }

            @Override
            public void onUnselected(int position, View view) {
                super.onUnselected(position, view);
                ((TextView) view).setTextColor(
                        ContextCompat.getColor(view.getContext(), R.color.forum_c_222222));
                if (checkListener != null) {
                    checkListener.onTagChecked(false, tags.get(position));
                }
            }

        };
        if (selections != null) {
            tagAdapter.setSelectedList(selections);
        }
        tagLayout.setAdapterWithSpacing(tagAdapter, 12.0F, 6.0F);
        // This listener is replaced on each call, so pos always refers to the list passed most
        // recently.
        tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int pos) {
                if (selectListener != null) {
                    selectListener.onTagSelected(tags.get(pos));
                }
            }

        });
    }

    public View getRootView() {
        return rootView;
    }

    public interface TagSelectListener {
        void onTagSelected(TagBean bean);
    }

    public interface TagCheckListener {
        void onTagChecked(boolean isChecked, TagBean bean);
    }
}
