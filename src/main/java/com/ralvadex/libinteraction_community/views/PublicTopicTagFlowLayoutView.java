/*
 * Shows a list of TagBean names as a single-choice tag flow for the posting screen. The
 * constructor limits selection to one tag and turns on setCantInvert. setData then builds a fresh
 * TagAdapter over the list and can preselect positions. Two listeners get events: the adapter's
 * select and unselect hooks recolor the tag and report to OnSelectListener with a flag, while the
 * layout's own select callback reports only the chosen tag to OnTagListener.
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

import java.util.List;

/**
 * 自定义tagflowlayout:改成不可以反选
 *
 */

public class PublicTopicTagFlowLayoutView {


    private View view;
    private TagFlowLayout tagFlowLayout;

    public void setTagListener(OnTagListener tagListener) {
        mListener = tagListener;
    }

    public OnTagListener mListener;//点击监听

    private  OnSelectListener mOnSelectListener;//是否选中监听

    public void setIsSelect(OnSelectListener onSelectListener) {
        mOnSelectListener =onSelectListener;

    }

    public PublicTopicTagFlowLayoutView(ViewGroup parent) {
        view = DensityUtils2.inflate(parent.getContext(), R.layout.interaction_community_tag_flow_layout, parent, false);
        tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        //不可以反选
        tagFlowLayout.setMaxSelectCount(1);
            tagFlowLayout.setCantInvert(true);
    }

    /**
     *   设置可否反选
     * */
    public void setCantInvert(boolean falg) {
        // Lets callers override the true value set in the constructor.
        tagFlowLayout.setCantInvert(falg);
    }

    public void setData(List<TagBean> list) {
        // Passes null as the whole varargs array, so the index check below skips preselection.
        setData(list, null);
    }

    public void setData(final List<TagBean> tagList, int... index) {
        // When CollectionUtils reports the list empty, the layout is only hidden; the previous
        // adapter and its listeners stay in place.
        if (CollectionUtils.isEmpty(tagList)) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
            TagAdapter<TagBean> adapter = new TagAdapter<TagBean>(tagList) {
                @Override
                public View getView(com.ralvadex.libinteraction_community.views.flowlayout.FlowLayout parent, int position, TagBean s) {
                    TextView tv = (TextView) View.inflate(parent.getContext(), R.layout.interaction_community_topic_layout_select_20_padding_flow_tag, null);
                    tv.setText(s.name);
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    // The base handling runs first, then the text takes the selected color and the
                    // select listener gets the TagBean at the same position in tagList.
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
            // Calling setData with no indices gives an empty array, which is not null and is
            // passed on.
            if (null != index) {
                adapter.setSelectedList(index);
            }
            // Same adapter setup as TagFlowLayoutView, except the last argument is 6 here and 4
            // there.
            tagFlowLayout.setAdapter(adapter, 12, 6);
            tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(int position) {
                    // mListener is read at tap time, so it may be set before or after setData.
                    if(null != mListener){
                        mListener.onCallBack(tagList.get(position));
                    }
                }
            });
        }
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
