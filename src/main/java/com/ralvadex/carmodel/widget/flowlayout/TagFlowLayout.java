package com.ralvadex.carmodel.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Wraps each adapter view in a TagItemLayout and keeps the set of selected positions. Child index
 * equals adapter position, because rebuildTags adds one wrapper per position in order.
 */
public class TagFlowLayout extends FlowLayout implements FlowTagAdapter.OnDataChangedListener {
    private static final String TAG = "TagFlowLayout";
    /**
     * Zero or below means no limit; -1 is the default. A value of 1 makes a click swap the single
     * selection instead of being refused.
     */
    private int maxSelectCount = -1;
    /**
     * Only updated when a toggle goes through. Clicks refused at the selection limit leave it
     * unchanged.
     */
    private int lastClickPos = -1;
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;
    private OnLayoutFinishListener onLayoutFinishListener;
    private FlowTagAdapter adapter;
    private float defaultMargin = 5;
    private Set<Integer> selectedPositions = new HashSet<>();
    /**
     * When true, a click on the same position as the last accepted click does nothing, so a tag
     * cannot be unchecked by clicking it again.
     */
    private boolean cantInvert = false;
    private float horizontalMargin = 5;
    public float verticalMargin = 5;

    public TagFlowLayout(Context context) {
        this(context, null);
    }


    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.carmodel_taoche_FlowLayout);

        maxSelectCount = a.getInt(R.styleable.carmodel_taoche_FlowLayout_carmodel_taoche_max_select, -1);

        a.recycle();
    }


    /**
     * A wrapper whose tag view is GONE is hidden so FlowLayout skips it. This only hides; a
     * wrapper is never made visible again here.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TagItemLayout itemLayout = (TagItemLayout) getChildAt(i);
            if (itemLayout.getVisibility() == GONE) {
                continue;
            }
            if (itemLayout.getTagView().getVisibility() == GONE) {
                itemLayout.setVisibility(GONE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnLayoutFinishListener(OnLayoutFinishListener onLayoutFinishListener) {
        this.onLayoutFinishListener = onLayoutFinishListener;
    }

    public void setCantInvert(boolean selectCant) {
        this.cantInvert = selectCant;
    }


    /**
     * Any earlier selection is dropped. After the rebuild, the set holds exactly the adapter's
     * pre-checked positions.
     */
    public void setAdapter(FlowTagAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setOnDataChangedListener(this);
        selectedPositions.clear();
        rebuildTags();
    }

    /**
     * The margins must be stored before rebuildTags, which reads them when it builds each
     * wrapper's layout params.
     */
    public void setAdapterWithMargins(FlowTagAdapter adapter, float horizontalMargin, float verticalMargin) {
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
        this.adapter = adapter;
        this.adapter.setOnDataChangedListener(this);
        selectedPositions.clear();
        rebuildTags();
    }

    /**
     * removeAllViews keeps child index equal to adapter position. toggleTag and
     * onRestoreInstanceState depend on this when they call getChildAt(index).
     */
    private void rebuildTags() {
        removeAllViews();
        final FlowTagAdapter adapter = this.adapter;
        HashSet<Integer> preCheckedList = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));

            final TagItemLayout tagLayout = new TagItemLayout(getContext());

            // The tag view takes its drawable state, such as checked or pressed, from the wrapper
            // that receives the clicks.
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                tagLayout.setLayoutParams(tagView.getLayoutParams());
            } else {
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Custom margins apply only when horizontal is above 5 and vertical is above 0;
                // otherwise every side but the left uses 5 dp. The left margin is always 0.
                if(horizontalMargin > 5 && verticalMargin > 0) {
                    lp.setMargins(dp2px(getContext(), 0), dp2px(getContext(), verticalMargin), dp2px(getContext(), horizontalMargin), dp2px(getContext(), verticalMargin));
                }else {
                    lp.setMargins(dp2px(getContext(), 0), dp2px(getContext(), defaultMargin), dp2px(getContext(), defaultMargin), dp2px(getContext(), defaultMargin));
                }
                tagLayout.setLayoutParams(lp);
            }
            tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tagLayout.addView(tagView);
            addView(tagLayout);

            if (preCheckedList.contains(i)) {
                selectTag(i, tagLayout);
            }

            if (adapter.isSelected(i, adapter.getItem(i))) {
                selectTag(i, tagLayout);
                selectedPositions.add(i);
            }

            // The tag view is made non-clickable so the touch reaches the wrapper's listener.
            tagView.setClickable(false);
            final int position = i;
            tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The toggle runs first, so onTagClick sees the updated selection. Its boolean
                    // result is not used.
                    toggleTag(tagLayout, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagLayout, position, TagFlowLayout.this);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Pre-checked positions go into the set as given, even if they match no child.
        selectedPositions.addAll(preCheckedList);
    }


    /**
     * A selection larger than the new limit is cleared as a whole, not trimmed.
     */
    public void setMaxSelectCount(int count) {
        if (count > 0 && selectedPositions.size() > count) {
            Log.w(TAG, "you has already select more than " + count + " views , so it will be clear .");
            for (int pos : selectedPositions) {
                TagItemLayout tagLayout = (TagItemLayout) getChildAt(pos);
                if (tagLayout != null) {
                    deselectTag(pos, tagLayout);
                }
            }
            selectedPositions.clear();
        }
        maxSelectCount = count;
    }


    /**
     * The caller gets a copy, so changing it does not touch the selection.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedPositions);
    }


    private void selectTag(int position, TagItemLayout view) {
        view.setChecked(true);
        adapter.onSelected(position, view.getTagView());
    }


    private void deselectTag(int position, TagItemLayout view) {
        view.setChecked(false);
        adapter.unSelected(position, view.getTagView());
    }


    private void toggleTag(TagItemLayout view, int pos) {
        if (cantInvert && lastClickPos == pos) {
            return;
        }
        if (!view.isChecked()) {
            // Single-select swap: the old tag is found by its position used as a child index, and
            // both the views and the set are updated.
            if (maxSelectCount == 1 && selectedPositions.size() == 1) {
                Iterator<Integer> iterator = selectedPositions.iterator();
                Integer preIndex = iterator.next();
                TagItemLayout pre = (TagItemLayout) getChildAt(preIndex);
                deselectTag(preIndex, pre);
                selectTag(pos, view);
                selectedPositions.remove(preIndex);
                selectedPositions.add(pos);
            } else {
                // At the limit the click is ignored, and no listener is notified.
                if (maxSelectCount > 0 && selectedPositions.size() >= maxSelectCount) {
                    return;
                }
                selectTag(pos, view);
                selectedPositions.add(pos);
            }
        } else {
            deselectTag(pos, view);
            selectedPositions.remove(pos);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedPositions));
        }
        lastClickPos = pos;
    }


    public FlowTagAdapter getAdapter() {
        return adapter;
    }

    private static final String KEY_CHOOSE_POS = "key_choose_pos";
    private static final String KEY_DEFAULT = "key_default";

    /**
     * Positions are joined with "|", for example {1, 4} gives "1|4" in HashSet order. An empty
     * selection is saved as "".
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DEFAULT, super.onSaveInstanceState());
        String selectPos = "";
        if (selectedPositions.size() > 0) {
            for (int key : selectedPositions) {
                selectPos += key + "|";
            }
            selectPos = selectPos.substring(0, selectPos.length() - 1);
        }
        bundle.putString(KEY_CHOOSE_POS, selectPos);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            String selectPos = bundle.getString(KEY_CHOOSE_POS);
            if (!TextUtils.isEmpty(selectPos)) {
                String[] split = selectPos.split("\\|");
                for (String pos : split) {
                    int index = Integer.parseInt(pos);
                    selectedPositions.add(index);

                    TagItemLayout tagLayout = (TagItemLayout) getChildAt(index);
                    if (tagLayout != null) {
                        selectTag(index, tagLayout);
                    }
                }
            }
            super.onRestoreInstanceState(bundle.getParcelable(KEY_DEFAULT));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public void onDataChanged() {
        selectedPositions.clear();
        rebuildTags();
    }

    /**
     * The listener fires once, after the next layout, and is then dropped. Set it again to hear a
     * later layout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (onLayoutFinishListener != null) {
            onLayoutFinishListener.onLayoutFinish();
            onLayoutFinishListener = null;
        }
    }

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, for example 5 dp at density 2.75 gives 13.75 + 0.5,
        // truncated to 14.
        return (int) (dp * scale + 0.5f);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnLayoutFinishListener {
        void onLayoutFinish();
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
