package com.ralvadex.libinteraction_qa.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of selectable tags from a TagAdapter. A tap selects the tag (with a max select
 * count of 1 the previous one is unselected) and tells the OnSelectListener. isOpen(true) limits
 * the tags to their first lines (two unless setLimitLine says otherwise); the OverFlowInterface hears whether that cut any.
 */
public class TagFlowLayout extends FlowLayout {
    private int limitLines = 2;
    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private boolean cantInvert;
    private int currentIndex;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private OnSelectListener onSelectListener;
    private OverFlowInterface overFlow;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOverFlow(OverFlowInterface overFlow) {
        this.overFlow = overFlow;
    }

    public void setMaxSelectCount(int count) {
        if (count > 0 && selectedPositions.size() > count) {
            for (int pos : selectedPositions) {
                View child = getChildAt(pos);
                if (child instanceof TagView) {
                    unselectTag(pos, (TagView) child);
                }
            }
            selectedPositions.clear();
        }
        maxSelectCount = count;
    }

    public void setCantInvert(boolean cantInvert) {
        this.cantInvert = cantInvert;
    }

    public void isOpen(boolean limit) {
        setMaxLines(limit ? limitLines : Integer.MAX_VALUE);
    }

    public void setLimitLine(int lines) {
        limitLines = lines;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selectedPositions.clear();
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            view.setDuplicateParentStateEnabled(true);
            if (view.getLayoutParams() != null) {
                tagView.setLayoutParams(new MarginLayoutParams(view.getLayoutParams()));
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
                lp.setMargins(margin, margin, margin, margin);
                tagView.setLayoutParams(lp);
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tagView.addView(view);
            addView(tagView);
            if (preChecked.contains(i)) {
                selectTag(i, tagView);
                selectedPositions.add(i);
                currentIndex = i;
            }
            view.setClickable(false);
            final int index = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    doSelect(tagView, index);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void selectTag(int position, TagView tagView) {
        tagView.setChecked(true);
        adapter.onSelected(position, tagView.getTagView());
    }

    private void unselectTag(int position, TagView tagView) {
        tagView.setChecked(false);
        adapter.unSelected(position, tagView.getTagView());
    }

    public void doSelect(TagView tagView, int position) {
        if (adapter == null || (cantInvert && currentIndex == position && tagView.isChecked())) {
            return;
        }
        if (!tagView.isChecked()) {
            if (maxSelectCount == 1 && selectedPositions.size() == 1) {
                Integer pre = selectedPositions.iterator().next();
                View preView = getChildAt(pre);
                if (preView instanceof TagView) {
                    unselectTag(pre, (TagView) preView);
                }
                selectedPositions.clear();
            } else if (maxSelectCount > 0 && selectedPositions.size() >= maxSelectCount) {
                return;
            }
            selectTag(position, tagView);
            selectedPositions.add(position);
        } else {
            unselectTag(position, tagView);
            selectedPositions.remove(position);
        }
        currentIndex = position;
        if (onSelectListener != null) {
            onSelectListener.onSelected(position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (overFlow != null) {
            overFlow.isOverFlow(isLimited());
        }
    }

    public interface OnSelectListener {
        void onSelected(int position);
    }

    public interface OverFlowInterface {
        void isOverFlow(boolean isOverFlow);
    }
}
