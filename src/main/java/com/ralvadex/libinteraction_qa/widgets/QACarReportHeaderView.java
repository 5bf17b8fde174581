/*
 * Builds and drives a car report header made of a ring indicator, a row of sort tabs built from a
 * tag list, and a wrapping panel of second-level tags with an expand/collapse toggle. The tag list
 * stored by setSortData is shared. Ring taps find the tab whose tag id matches and select it, and
 * each tab selection hands that tag to the listener. The isTouchTag flag is cleared just before a
 * ring-driven selection and set to true after each reported one, so the listener can tell ring
 * selections from taps. setSortData should run before setSortTabData, because the latter keeps any
 * list already stored.
 */
package com.ralvadex.libinteraction_qa.widgets;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.CarReportSortBean;
import com.ralvadex.libinteraction_qa.model.CarSecondSortAndList;
import com.ralvadex.libinteraction_qa.model.QATag;
import com.ralvadex.libinteraction_qa.widgets.flowlayout.FlowLayout;
import com.ralvadex.libinteraction_qa.widgets.flowlayout.TagAdapter;
import com.ralvadex.libinteraction_qa.widgets.flowlayout.TagFlowLayout;
import com.ralvadex.libinteraction_qa.widgets.flowlayout.TagView;

import java.util.List;

public class QACarReportHeaderView implements TabLayout.OnTabSelectedListener {

    private View mHeaderView;
    private List<QATag> mSystemList;
    private TabLayout mSortTl;
    private TagFlowLayout mSecondSortFl;
    private TextView mDownTv;
    private RingIndicateView mRingIndicateView;
    /**
     * Passed to the listener as isResetRingView. It starts false, so the first reported tab
     * selection carries false.
     */
    private boolean isTouchTag;
    public OnQATagListener mListener;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Restyling happens before any check, so the tab's look follows the selection even when no
        // tag is reported.
        QaCarReportTabWrapper.onTabSelected(tab);

        int position = tab.getPosition();
        // Nothing is reported until a listener is set and a non-empty list is stored, and the tab
        // position must index into that list.
        if (mListener != null && !CollectionUtils.isEmpty(mSystemList)) {
            if (position >= 0 && position < mSystemList.size()) {
                mListener.onSortTagClick(mSystemList.get(position), position, isTouchTag);
                // Later selections count as taps until a ring click clears the flag again.
                isTouchTag = true;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        QaCarReportTabWrapper.onTabUnselected(tab);
    }

    /**
     * A reselected tab is neither restyled nor reported.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void setTagListener(OnQATagListener listener) {
        mListener = listener;
    }

    /**
     * Inflates the header without attaching it to parent, so the caller adds getView() itself. The
     * tag panel is capped at 2 lines and one selected tag, and this object listens to its own tab
     * row.
     */
    public QACarReportHeaderView(Context context, ViewGroup parent) {

        mHeaderView = DensityUtils2.inflate(context, R.layout.interaction_qa_item_car_report_header_layout, parent,false);
        mRingIndicateView = (RingIndicateView) mHeaderView.findViewById(R.id.interaction_qa_ring_view);
        mSortTl = mHeaderView.findViewById(R.id.interaction_forum_ti_tab);
        mSecondSortFl = mHeaderView.findViewById(R.id.qa_sort_fl);
        mSecondSortFl.setLimitLine(2);
        mSecondSortFl.setMaxSelectCount(1);
        mSecondSortFl.setCantInvert(true);
        mDownTv = mHeaderView.findViewById(R.id.qa_iv_down);
        mSortTl.addOnTabSelectedListener(this);
    }

    /**
     * Stores the tag list that tabs and ring lookups index into. The ring is shown only for a
     * non-empty ring list and is hidden otherwise.
     */
    public void setSortData(CarReportSortBean sortAndList, int serialId) {
        if (sortAndList == null) {
            return;
        }

        mSystemList = sortAndList.systemList;
        final List<RingDataBean> ringDataBeanList = sortAndList.ringDataBeanList;

        if (ringDataBeanList != null && ringDataBeanList.size() > 0) {
            mRingIndicateView.setVisibility(View.VISIBLE);
            mRingIndicateView.setItems(ringDataBeanList);
            // The lambda reads mSystemList at click time and compares ids. For example, ring item
            // id 7 matching the tag at index 2 selects tab 2, which runs onTabSelected with
            // isTouchTag false. If nothing matches, the tabs stay as they are.
            mRingIndicateView.setListener(currentPosition -> {
                int size = mSystemList == null ? 0 : mSystemList.size();
                for (int i = 0; i < size; i++) {
                    // 找对对应的tag
                    if (ringDataBeanList.get(currentPosition).id == mSystemList.get(i).id) {
                        // 选中tag
                        isTouchTag = false;
                        TabLayout.Tab tab = mSortTl.getTabAt(i);
                        if (tab != null) {
                            tab.select();
                        }
                        break;
                    }
                }
            });
        } else {
            mRingIndicateView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds every tab from the stored list, and falls back to this bean's list only when none
     * is stored yet.
     */
    public void setSortTabData(CarReportSortBean sortAndList, int currentTabIndex) {
        if (mSystemList == null) {
            mSystemList = sortAndList.systemList;
        }

        // Clearing first keeps tab indexes equal to list indexes, which the ring lookup and
        // onTabSelected both rely on.
        mSortTl.removeAllTabs();

        for (int i = 0; mSystemList != null && i < mSystemList.size(); i++) {
            QATag qaTag = mSystemList.get(i);
            TabLayout.Tab tab = mSortTl.newTab();
            QaCarReportTabWrapper.wrapperTab(tab,qaTag.name);
            mSortTl.addTab(tab);
            // Styles are set here directly, so right after the rebuild the first tab looks
            // selected and the others unselected.
            if (i == 0) {
                QaCarReportTabWrapper.onTabSelected(tab);
            } else {
                QaCarReportTabWrapper.onTabUnselected(tab);
            }
        }
    }

    /**
     * An index at or beyond the child count, a negative index (getChildAt returns null) or a child
     * that is not a TagView leaves the selection unchanged.
     */
    public void setCurrentIndex(int index) {
        if (mSecondSortFl != null && mSecondSortFl.getChildCount() > index) {
            View view = mSecondSortFl.getChildAt(index);
            if (view instanceof TagView) {
                TagView tagView = (TagView) view;
                mSecondSortFl.doSelect(tagView, index);
            }
        }
    }

    /**
     * Returns 0 when the panel is absent, which looks the same as a real first selection.
     */
    public int getCurrentIndex() {
        if (mSecondSortFl != null) {
            return mSecondSortFl.getCurrentIndex();
        }
        return 0;
    }

    public View getView() {
        return mHeaderView;
    }

    /**
     * The open state lives in data.isOpen and the toggle flips it there, so rebinding the same
     * bean keeps the panel expanded or collapsed.
     */
    public void setSecondData(CarSecondSortAndList data, int serialId) {

        if (data == null || CollectionUtils.isEmpty(data.symptomList)) {
            mSecondSortFl.setVisibility(View.GONE);
            mDownTv.setVisibility(View.GONE);
            return;
        }

        final List<QATag> tagFlowList = data.symptomList;
        if (CollectionUtils.isEmpty(tagFlowList)) {
            mSecondSortFl.setVisibility(View.GONE);
            mDownTv.setVisibility(View.VISIBLE);
            return;
        }

        mSecondSortFl.setVisibility(View.VISIBLE);

        // Each tag gets a fresh TextView showing nameAndCount. The selection callbacks swap its
        // text colour between two colour resources.
        TagAdapter<QATag> secondSortAdapter = new TagAdapter<QATag>(tagFlowList) {
            @Override
            public View getView(FlowLayout parent, int position, QATag s) {
                TextView tv = (TextView) View.inflate(mHeaderView.getContext(), R.layout.interaction_qa_kobei_layout_select_flow_tag, null);
                tv.setText(s.nameAndCount);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), R.color.interaction_c_FE4b3a));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), R.color.interaction_c_222222));
            }

        };
        // Tag 0 is marked selected in the adapter before it is attached. setCurrentIndex(0) only
        // acts on children the panel already holds at this point.
        secondSortAdapter.setSelectedList(new int[]{0});
        setCurrentIndex(0);
        mSecondSortFl.setAdapter(secondSortAdapter);
        mSecondSortFl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                if (mListener != null) {
                    // The flag is passed on unchanged, so a second-level tap reports whatever the
                    // last tab selection left in it.
                    mListener.onSecondTagClick(tagFlowList.get(position), position, isTouchTag);
                }
            }
        });

        // When data.isOpen is true this calls isOpen(false) and shows the up icon with the
        // collapse label, and when it is false it does the reverse. The click handler applies the
        // opposite branch and then flips data.isOpen, so the label and the stored state stay in
        // step.
        if (data.isOpen) {
            mSecondSortFl.isOpen(false);
            mDownTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.interaction_qa_up, 0);
            mDownTv.setText(mDownTv.getResources().getString(R.string.interaction_qa_shouqi));
        } else {
            mSecondSortFl.isOpen(true);
            mDownTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.interaction_qa_down, 0);
            mDownTv.setText(mDownTv.getResources().getString(R.string.interaction_qa_zhankai));
        }

        mDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isOpen) {
                    mSecondSortFl.isOpen(true);
                    mDownTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.interaction_qa_down, 0);
                    mDownTv.setText(mDownTv.getResources().getString(R.string.interaction_qa_zhankai));
                } else {
                    mSecondSortFl.isOpen(false);
                    mDownTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.interaction_qa_up, 0);
                    mDownTv.setText(mDownTv.getResources().getString(R.string.interaction_qa_shouqi));
                }
                data.isOpen = !data.isOpen;
            }
        });

        // The panel reports whether its tags overflow, and the toggle is shown only when they do.
        mSecondSortFl.setOverFlow(new TagFlowLayout.OverFlowInterface() {
            @Override
            public void isOverFlow(boolean isOverFlow) {
                if (isOverFlow) {
                    mDownTv.setVisibility(View.VISIBLE);

                } else {
                    mDownTv.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Receives tab and second-level tag selections. isResetRingView carries the isTouchTag value
     * at the moment of the call.
     */
    public interface OnQATagListener {

        void onSortTagClick(QATag qaTag, int position, boolean isResetRingView);

        void onSecondTagClick(QATag qaTag, int position, boolean isResetRingView);
    }
}
