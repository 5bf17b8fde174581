/*
 * Shows a list of TagBean names as a tag flow limited to one selection, and lets callers read and
 * change the selected tag. setData keeps the list and builds a TagAdapter that recolors tags and
 * reports select and unselect to OnSelectListener, while the layout's select callback reports the
 * chosen tag to OnTagListener. setSelectedList, setCurrentIndex and getCurrentIndex work on the
 * adapter and layout built there, so they should follow a setData call with a non-empty list.
 */
package com.ralvadex.libinteraction_community.views;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_community.R;
import com.ralvadex.libinteraction_community.model.TagBean;
import com.ralvadex.libinteraction_community.views.flowlayout.TagAdapter;
import com.ralvadex.libinteraction_community.views.flowlayout.TagFlowLayout;
import com.ralvadex.libinteraction_community.views.flowlayout.TagView;

import java.util.List;

/**
 * 自定义tagflowlayout
 *
 */

public class TagFlowLayoutView {


    /**
     * Null until setData receives a non-empty list; setSelectedList does nothing while it is null.
     */
    private TagAdapter<TagBean> tagAdapter;
    private View view;
    private TagFlowLayout tagFlowLayout;

    public void setTagListener(OnTagListener tagListener) {
        mListener = tagListener;
    }

    public OnTagListener mListener;

    /**
     * Holds the last non-empty list given to setData; a later empty list does not clear it.
     */
    private List<TagBean> mTagList;

    private  OnSelectListener mOnSelectListener;//是否选中监听

    public void setIsSelect(OnSelectListener onSelectListener) {
        mOnSelectListener =onSelectListener;

    }

    public TagFlowLayoutView(ViewGroup parent) {
        view = DensityUtils2.inflate(parent.getContext(), R.layout.interaction_community_item_header_layout,
                parent, false);
        tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        //不可以反选
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setCantInvert(true);
    }


    public void setData(List<TagBean> list) {
        setData(list, null);
    }

    /**
     * Every callback looks up its position in tagList, so the positions the layout reports must
     * index into this list.
     */
    public void setData(final List<TagBean> tagList, int... index) {
        if (CollectionUtils.isEmpty(tagList)) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            mTagList = tagList;
            tagFlowLayout.setVisibility(View.VISIBLE);
            // A new adapter is made on each non-empty call and replaces the one kept in
            // tagAdapter.
            tagAdapter = new TagAdapter<TagBean>(tagList) {
                @Override
                public View getView(com.ralvadex.libinteraction_community.views.flowlayout.FlowLayout parent, int position, TagBean s) {
                    TextView tv = (TextView) View.inflate(parent.getContext(), R.layout.interaction_community_topic_layout_select_flow_tag, null);
                    tv.setText(s.name);
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    ((TextView) view).setTextColor(ContextCompat.getColor
                            (view.getContext(), R.color.interaction_community_c_FE4B3A));
                    if(null != mOnSelectListener){
                        mOnSelectListener.onCallBack(true,tagList.get(position));
                    }
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    ((TextView) view).setTextColor(ContextCompat.getColor
                            (view.getContext(), R.color.interaction_community_c_222222));
                    if(null != mOnSelectListener){
                        mOnSelectListener.onCallBack(false,tagList.get(position));
                    }
                }
            };
            // setData(list) reaches here with a null array and skips preselection; a call with no
            // indices passes an empty array.
            if (null != index) {
                tagAdapter.setSelectedList(index);
            }
            tagFlowLayout.setAdapter(tagAdapter, 12, 4);
            tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(int position) {
                    if(null != mListener){
                        mListener.onCallBack(tagList.get(position));
                    }
                }
            });
        }
    }

    public void setSelectedList(int... index) {
        // Any exception from the adapter is printed and swallowed, so a bad index list does not
        // reach the caller.
        try {
            if (tagAdapter != null) {
                tagAdapter.setSelectedList(index);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Selects by child position: nothing happens unless index is below the child count and that
     * child is a TagView, in which case the layout's doSelect handles it. For example, with 3 tags
     * an index of 3 is ignored.
     */
    public void setCurrentIndex(int index){
        if(tagFlowLayout != null && tagFlowLayout.getChildCount() > index) {
            View childView = tagFlowLayout.getChildAt(index);
            if(childView instanceof TagView){
                TagView tagView = (TagView) childView;
                tagFlowLayout.doSelect(tagView,index);
            }
        }
    }

    public int getCurrentIndex(){
        // Reads the index straight from the layout; this class does not track it.
        return tagFlowLayout != null ? tagFlowLayout.getCurrentIndex() : 0;
    }

    /**
     * Returns null before the first non-empty setData.
     */
    public List<TagBean> getTagList() {
        return mTagList;
    }

    public View getView() {
        return view;
    }
    public interface OnTagListener{
        void onCallBack(TagBean tagBean);
    }
    public interface OnSelectListener{
        void onCallBack(boolean isSelect,TagBean tagBean);
    }
}
