/*
 * Lays out one child per adapter item, each wrapped in a checkable TagContainer, and tracks which
 * positions are selected in a shared set of indices. setAdapter, setAdapterWithSpacing and the
 * adapter's data-change callback all clear that set and rebuild every child through changeAdapter,
 * which also checks the positions the adapter reports as preselected. Clicks go through toggleTag,
 * which applies maxSelectCount, lets the adapter restyle the tag and then notifies the listeners.
 * The selected indices are saved as a pipe-joined string inside a Bundle, and a one-shot listener
 * fires after the next layout pass.
 */
package com.ralvadex.interaction.forum.views.flowlayout;

import com.ralvadex.libcommon.widgets.flowlayout.FlowLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter2.DataChangedListener {
    private static final String TAG = "TagFlowLayout";
    /**
     * Upper limit on selected tags: -1, the default and the XML fallback, or any value of 0 or
     * below means no limit, and 1 makes toggleTag replace the current tag radio-style.
     */
    private int maxSelectCount = -1;
    /**
     * Margin in dp for the top, right and bottom of a wrapper when the spacing check in
     * changeAdapter fails.
     */
    private float defaultMargin = 5.0f;
    /**
     * Children are added in adapter order, so each index here is also that child's position in
     * this group, which every getChildAt lookup depends on.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    private TagAdapter2 adapter;
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;
    private static final String KEY_CHOOSE_POS = "key_choose_pos";
    private static final String KEY_DEFAULT = "key_default";

    /**
     * Holds the last toggled index, or after a rebuild the last preselected one; toggleTag
     * compares clicks against it when cantInvert is set.
     */
    private int currentIndex;
    /**
     * Right margin in dp, used only while it is above 5 and verticalSpacing is above 0.
     */
    private float horizontalSpacing = 12;
    private OnLayoutFinishListener onLayoutFinishListener;
    public float verticalSpacing = 6;

    // when set, clicking the current tag again does nothing
    private boolean cantInvert = false;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Only the max-select attribute is read; when it is absent the limit stays -1. The
        // TypedArray must be recycled once read.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.interaction_community_FlowLayout);
        maxSelectCount = ta.getInt(
                R.styleable.interaction_community_FlowLayout_interaction_community_max_select, -1);
        ta.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrapper whose inner tag view was set GONE is hidden too, so the flow layout skips it
        // during measuring; every child is cast to TagContainer because only changeAdapter adds
        // children.
        final int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            TagContainer tagContainer = (TagContainer) getChildAt(i);
            if (tagContainer.getVisibility() != GONE) {
                if (tagContainer.getTagView().getVisibility() == GONE) {
                    tagContainer.setVisibility(GONE);
                }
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


    public void setOnLayoutFinishListener(OnLayoutFinishListener onLayoutFinishListener){
        this.onLayoutFinishListener = onLayoutFinishListener;
    }
    public void setCantInvert(boolean cantInvert){
        this.cantInvert = cantInvert;
    }

    /**
     * The layout registers itself before rebuilding, so later adapter notifications come back
     * through onChanged.
     */
    public void setAdapter(TagAdapter2 adapter) {
        this.adapter = adapter;
        this.adapter.setOnDataChangedListener(this);
        selectedPositions.clear();
        changeAdapter();
    }

    /**
     * The spacing is stored before the rebuild so the margin check uses it; for example 12 and 6
     * pass (12 > 5, 6 > 0) and give margins of 0 left, 6 top, 12 right and 6 bottom dp.
     */
    public void setAdapterWithSpacing(TagAdapter2 adapter, float horizontalSpacing, float verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.adapter = adapter;
        this.adapter.setOnDataChangedListener(this);
        selectedPositions.clear();
        changeAdapter();
    }

    /**
     * Rebuilds every child from the adapter. Each tag view gets a new TagContainer, which takes
     * over the tag view's own layout params if it has any and otherwise gets wrap-content margins.
     */
    private void changeAdapter() {
        removeAllViews();
        TagAdapter2 adapter = this.adapter;
        View tagView = null;
        HashSet preCheckedList = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagContainer tagContainer = new TagContainer(getContext());
            // The tag view takes its drawable state from the wrapper, so the wrapper's checked and
            // pressed states show on the tag.
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                tagContainer.setLayoutParams(tagView.getLayoutParams());
            } else {
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                // With the defaults of 12 and 6 this branch applies; a horizontal value of 5 or
                // less, for example, falls back to 5 dp on the top, right and bottom.
                if (horizontalSpacing > 5 && verticalSpacing > 0) {
                    lp.setMargins(dp2px(getContext(), 0), dp2px(
                            getContext(), verticalSpacing), dp2px(
                            getContext(), horizontalSpacing), dp2px(
                            getContext(), verticalSpacing));
                } else {
                    lp.setMargins(dp2px(getContext(), 0), dp2px(
                            getContext(), defaultMargin), dp2px(
                            getContext(), defaultMargin), dp2px(
                            getContext(), defaultMargin));
                }


                tagContainer.setLayoutParams(lp);
            }
            // The tag fills its wrapper, so the wrapper's size and margins set the tag's
            // footprint.
            tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tagContainer.addView(tagView);
            addView(tagContainer);

            // Positions checked through adapter.setSelected are added to selectedPositions here;
            // preCheckedList positions are added below.
            if (preCheckedList.contains(i)) {
                selectTag(i, tagContainer);
                currentIndex = i;
            }
            // A position can pass both checks, in which case selectTag runs twice for it.
            if (adapter.setSelected(i, adapter.getItem(i))) {
                selectTag(i, tagContainer);
                selectedPositions.add(i);
                currentIndex = i;
            }
            // Clicks on the tag itself are turned off so taps reach the wrapper's listener.
            tagView.setClickable(false);
            final int index = i;
            tagContainer.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The selection is toggled before the tag-click listener runs, so that
                    // listener already sees the new state; its boolean result is ignored.
                    toggleTag(tagContainer, index);

                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagContainer,
                                index, TagFlowLayout.this);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        selectedPositions.addAll(preCheckedList);
    }

    public void setMaxSelectCount(int count) {
        // The set is cleared rather than trimmed, and its tags are unchecked. A count of 0 or
        // below means no limit and keeps the selection.
        if (count > 0 && selectedPositions.size() > count) {
            // A missing child is skipped, but its index is still dropped by the clear below.
            for (int pos : selectedPositions) {
                TagContainer tagContainer = (TagContainer) getChildAt(pos);
                if (tagContainer != null) {
                    deselectTag(pos, tagContainer);
                }
            }
            selectedPositions.clear();
        }
        maxSelectCount = count;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the selection through it.
        return new HashSet<>(selectedPositions);
    }

    private void selectTag(int position, TagContainer tagContainer) {
        // Sets the wrapper's checked state, then lets the adapter restyle the inner view;
        // selectedPositions is left for the caller to update.
        tagContainer.setChecked(true);
        adapter.onSelected(position, tagContainer.getTagView());
    }

    private void deselectTag(int position, TagContainer tagContainer) {
        tagContainer.setChecked(false);
        adapter.onUnselected(position, tagContainer.getTagView());
    }

    public void toggleTag(final TagContainer tagContainer, final int index) {

        // With cantInvert set, a repeat click on the checked current tag is ignored; otherwise an
        // unchecked tag is selected and a checked one deselected.
        if (cantInvert && currentIndex == index && tagContainer.isChecked()) {
            return;
        }

        if (!tagContainer.isChecked()) {
            // Radio mode: with a limit of 1, if 3 is selected and 5 is clicked, 3 is unchecked and
            // 5 checked, which leaves the set as {5}.
            if (maxSelectCount == 1 && selectedPositions.size() == 1) {
                Integer preIndex = selectedPositions.iterator().next();
                TagContainer preTagContainer = (TagContainer) getChildAt(preIndex);
                deselectTag(preIndex, preTagContainer);
                selectTag(index, tagContainer);
                selectedPositions.remove(preIndex);
                selectedPositions.add(index);
            } else {
                // At the limit, for example with 2 of 2 selected, the click is dropped without
                // notifying the listener or moving currentIndex.
                if ((maxSelectCount > 0)
                        && (selectedPositions.size() >= maxSelectCount)) {
                    return;
                } else {
                    selectTag(index, tagContainer);
                    selectedPositions.add(index);
                }
            }
        } else {

            deselectTag(index, tagContainer);
            // Set has no index-based remove, so the int is boxed and removed by value.
            selectedPositions.remove(index);
        }
        if (onSelectListener != null) {
            // Only the toggled index is passed on; listeners read the whole selection from
            // getSelectedList.
            onSelectListener.onSelect(index);
        }
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public TagAdapter2 getAdapter() {
        return adapter;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DEFAULT, super.onSaveInstanceState());
        // Indices are joined with '|' in the set's iteration order, so {1, 4} can become "1|4",
        // and the trailing separator is cut off; with no selection an empty string is stored.
        String selectedPos = "";
        if (selectedPositions.size() > 0) {
            for (int key : selectedPositions) {
                selectedPos += key + "|";
            }
            selectedPos = selectedPos.substring(0, selectedPos.length() - 1);
        }
        bundle.putString(KEY_CHOOSE_POS, selectedPos);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            String mSelectPos = bundle.getString(KEY_CHOOSE_POS);
            // Each saved index is added to the set, but it is drawn as checked only if a child
            // already exists at that position; the superclass state is then unwrapped and passed
            // on.
            if (!TextUtils.isEmpty(mSelectPos)) {

                String[] split = mSelectPos.split("\\|");
                for (String pos : split) {
                    int index = CommonUtils.parseIntSafe(pos);
                    selectedPositions.add(index);

                    TagContainer tagView = (TagContainer) getChildAt(index);
                    if (tagView != null) {
                        selectTag(index, tagView);
                    }
                }
            }
            super.onRestoreInstanceState(((Bundle) state)
                    .getParcelable(KEY_DEFAULT));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLayoutFinishListener{
        void onLayoutFinish();
    }

    @Override
    public void onChanged() {
        // Runs when the adapter reports changed data; the old selection is discarded, so after the
        // rebuild only the adapter's own selection reports count.
        selectedPositions.clear();
        changeAdapter();
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if(onLayoutFinishListener != null){
            onLayoutFinishListener.onLayoutFinish();
            // Cleared after firing, so each setOnLayoutFinishListener call gets one callback.
            onLayoutFinishListener = null;

        }



    }

    public static int dp2px(Context context,float dpVal) {
        // Rounds to the nearest pixel by adding 0.5 before truncating; at density 1.5, for
        // example, 5 dp is 7.5 and becomes 8.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpVal,context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
