/*
 * A plain controller, not itself a view, that builds the mall index header placed inside a
 * RecyclerView and keeps it in step with a second category bar supplied by the host. It inflates a
 * header holding a subject list container, a category radio group and a sort icon, then pairs each
 * with its external counterpart: checking a category or scrolling either horizontal strip is
 * mirrored to the other. Tapping either sort icon scrolls the list so position mIndex sits just
 * below the category bar, then shows a sort popup under the external tab layout and switches both
 * icons and a shade view while it is open. Category listener calls come from the external group's
 * callback, and the first one after a cached bind is swallowed.
 */
package com.ralvadex.welfare.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.activity.MallSubjectDetailActivity;
import com.ralvadex.welfare.model.ProductCategory;
import com.ralvadex.welfare.model.SubjectItem;
import com.ralvadex.welfare.tools.EventBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.List;

@NBSInstrumented
public class MallIndexHeaderView implements View.OnClickListener, PopupWindow.OnDismissListener, RadioGroup.OnCheckedChangeListener, ScrollViewListener {

    private RecyclerView mRecyclerView;

    private GridLayoutManager gridLayoutManager;

    private ViewGroup mRootView;
    private LinearLayout llSubjectsContainer;
    private ImageView mHeaderIvOrder;
    private ImageView icChangeOrder;
    private RadioGroup mRcRadioGroup;
    private RadioGroup mHeaderRadioGroup;
    private ObservableHorizontalScrollView scrollViewRcIndexCategories;
    private ObservableHorizontalScrollView mHeaderScrollViewIndex;
    private MallProductsOrderPopwindow mOrderWindow;
    private LinearLayout mRcStickyCategoryView;
    private LinearLayout mStickRVTabLayout;
    private OnCategoryChangeListener mOnCategoryChangeListener;
    /**
     * Set when the target row lay below the visible range; RecyclerViewListener then finishes the
     * alignment on the next scroll callback and clears it.
     */
    private boolean move = false;
    private int mIndex = 2;//RecyclerView布局的stickyheader所在的position是2！！
    private View mViewShade;
    /**
     * While true, the next check change in the external group clears the flag instead of notifying
     * the category listener.
     */
    private boolean mIsCache = false;
    private MallProductsOrderPopwindow.OnOrderChangeListener onOrderChangeListener;
    private Context mContext;

    public MallIndexHeaderView(RecyclerView recyclerView, ObservableHorizontalScrollView scrollViewIndexCategories, RadioGroup rgIndexCategories,
                               ImageView ivOrder, LinearLayout llStickRcTabParent, View viewShade) {
        mViewShade = viewShade;
        mContext = rgIndexCategories.getContext();
        mHeaderRadioGroup = rgIndexCategories;
        mHeaderIvOrder = ivOrder;
        mRecyclerView = recyclerView;
        // The list must already have a GridLayoutManager set, or this cast fails.
        gridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        mStickRVTabLayout = llStickRcTabParent;
        mHeaderScrollViewIndex = scrollViewIndexCategories;
        // Inflated with the list as parent only for layout params and not attached; the caller
        // adds getView() to the list.
        mRootView = (ViewGroup) DensityUtils2.inflate(mContext, R.layout.welfare_v_index_header, mRecyclerView, false);
        mRcRadioGroup = (RadioGroup) mRootView.findViewById(R.id.tablayout);
        icChangeOrder = (ImageView) mRootView.findViewById(R.id.iv_order);
        mRcStickyCategoryView = (LinearLayout) mRootView.findViewById(R.id.stickRVTabLayout);
        scrollViewRcIndexCategories = (ObservableHorizontalScrollView) mRootView.findViewById(R.id.scrollView_rc_index_categories);
        llSubjectsContainer = (LinearLayout) mRootView.findViewById(R.id.ll_subjects_container);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any drag or fling dismisses the popup.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (mOrderWindow != null && mOrderWindow.isShowing()) {//滑动列表的时候dismiss掉popupwindow
                        mOrderWindow.dismiss();
                    }
                }
            }
        });
        // setOnScrollListener fills the single legacy listener slot, which is separate from the
        // list used by addOnScrollListener, so both listeners run.
        mRecyclerView.setOnScrollListener(new RecyclerViewListener());
        mHeaderIvOrder.setOnClickListener(this);
        icChangeOrder.setOnClickListener(this);
        mRcRadioGroup.setOnCheckedChangeListener(this);
        mHeaderRadioGroup.setOnCheckedChangeListener(this);
        mHeaderScrollViewIndex.setOnObservableHorizontalListener(this);
        scrollViewRcIndexCategories.setOnObservableHorizontalListener(this);
    }

    private void moveToPosition(int index) {

        int firstItem = gridLayoutManager.findFirstVisibleItemPosition();
        int lastItem = gridLayoutManager.findLastVisibleItemPosition();
        // The offset is the category bar height plus 10 dp so the target row sits just below that
        // bar; for example a 120 px bar and a 10 dp offset of 30 px give 150.
        int height = mRcRadioGroup.getMeasuredHeight() + DensityUtils2.dp2pxOffset(10);//increase height when scroll
        if (index <= firstItem) {//如果index小于recyclerview最前的一个item的index
            //那么就滚动至index，使index成为最前的item
            gridLayoutManager.scrollToPositionWithOffset(index, height);
        } else if (index <= lastItem) {
            //如果index在recyclerview显示范围内的话，
            //则获取相对于recyclerview首部的View的top值
            int top = mRecyclerView.getChildAt(index - firstItem).getTop();
            // The child index is relative to the first visible row; with firstItem 1 and index 2
            // this takes child 1, and a top of 400 with a height of 150 scrolls by 250.
            mRecyclerView.scrollBy(0, top - height);
        } else {
            // A row beyond the visible range has no view yet, so its top cannot be read; this jump
            // is only a first pass that the scroll listener corrects.
            gridLayoutManager.scrollToPositionWithOffset(index, height);//滚动index至列表的顶部
            move = true;
        }
    }

    public View getView() {
        return mRootView;
    }

    public void setOrderImgLazyShow() {
        icChangeOrder.setVisibility(View.VISIBLE);
    }

    /**
     * Each category gets two separate buttons, one per group, sharing the category id so either
     * group can find its twin by id. Checking the first internal button is mirrored into the
     * external group, which calls the category listener unless isCache is true. That listener must
     * therefore be set first when isCache is false.
     */
    public void bindCategories(List<ProductCategory> categories, boolean isCache) {
        mIsCache = isCache;
        mRcRadioGroup.removeAllViews();
        mHeaderRadioGroup.removeAllViews();
        for (int i = 0, length = categories.size(); i < length; i++) {
            mRcRadioGroup.addView(getChildButton(categories.get(i)));
            mHeaderRadioGroup.addView(getChildButton(categories.get(i)));
        }
        ((CategoryButton) mRcRadioGroup.getChildAt(0)).setChecked(true);
    }

    public View getHeaderViewNoFilter() {
        return llSubjectsContainer;
    }

    public View getHeaderCategoryView() {
        return mRcStickyCategoryView;
    }

    private View getChildButton(ProductCategory category) {
        // Buttons for both groups are inflated against mRcRadioGroup only to obtain layout params;
        // addView then places each in its own group.
        CategoryButton mCb = (CategoryButton) DensityUtils2.inflate(mContext, R.layout.welfare_v_item_category, mRcRadioGroup, false);
        mCb.setText(category.name);
        // The category id doubles as the view id, which is what lets onCheckedChanged map a
        // checked id from one group to the other.
        mCb.setId(category.id);
        return mCb;
    }

    /**
     * Rebuilds the container from scratch; null subjects are skipped and only the first view gets
     * an 8 dp top margin.
     */
    public void bindSubjects(List<SubjectItem> subjects) {
        llSubjectsContainer.removeAllViews();
        if (!CollectionUtils.isEmpty(subjects)) {
            for (int i = 0, length = subjects.size(); i < length; i++) {
                View itemSubjectView = getSubjectView(subjects.get(i));

                if (i == 0 && itemSubjectView != null) {
                    ((LinearLayout.LayoutParams) itemSubjectView.getLayoutParams()).setMargins(0, DensityUtils2.dp2px(8), 0, 0);
                }
                if (itemSubjectView != null) {
                    llSubjectsContainer.addView(itemSubjectView);
                }
            }
        }
        // 底部留白
        View padding = new View(mContext);
        // The 32 dp spacer is appended even when the list is null or empty, so the container never
        // ends up with zero children.
        padding.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils2.dp2pxOffset(32)));
        llSubjectsContainer.addView(padding);
    }

    public void setOnOrderChangeListener(MallProductsOrderPopwindow.OnOrderChangeListener listener) {
        onOrderChangeListener = listener;
    }

    public void setOnCategoryChangeListener(OnCategoryChangeListener listener) {
        mOnCategoryChangeListener = listener;
    }

    private View getSubjectView(final SubjectItem subject) {//将专题变成每个都有相同layout的view
        // bindSubjects skips the null returned here, so a null entry leaves no gap.
        if (subject == null) {
            return null;
        }
        View _find = DensityUtils2.inflate(mContext, R.layout.welfare_v_item_subject, mRootView, false);
        ImageView ivSubjectCover = (ImageView) _find.findViewById(R.id.iv_subject_cover);
        TextView tvSubjectTitle = (TextView) _find.findViewById(R.id.tv_subject_title);
        View viewTitleCover = _find.findViewById(R.id.v_title_cover);
        tvSubjectTitle.setText(subject.name);
        // Dark subjects get the dark title color and dark title background; all others get the
        // light pair.
        if (subject.isDark()) {
            tvSubjectTitle.setTextColor(ResourceUtils.getColor(R.color.welfare_c_subject_title_dark));
            viewTitleCover.setBackgroundResource(R.drawable.welfare_d_subject_title_bg_dark);
        } else {
            tvSubjectTitle.setTextColor(ResourceUtils.getColor(R.color.welfare_c_subject_title_light));
            viewTitleCover.setBackgroundResource(R.drawable.welfare_d_subject_title_bg_light);
        }
        ImageLoader.load(subject.cover).into(ivSubjectCover);
        _find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The click is reported with the same content title as the banner clicks before
                // the mall subject detail screen opens.
                EventBuilder.create().setCid(subject.id).setCtitle("zhuanti").sendClick();
                MallSubjectDetailActivity.start(mContext, subject.id, subject.isDark(),subject.cover);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return _find;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == icChangeOrder || v == mHeaderIvOrder) {
            // The popup is created once, on the first tap, and gets the order listener at that
            // moment; a listener set afterwards through setOnOrderChangeListener never reaches it.
            if (mOrderWindow == null) {
                mOrderWindow = new MallProductsOrderPopwindow(mContext);
                mOrderWindow.setOnOrderChangeListener(onOrderChangeListener);
                mOrderWindow.setOnDismissListener(this);
            }
            moveToPosition(mIndex);//把HeaderView滚动到头部
            // Posting queues the popup and the icon switch on the UI thread, so they run after
            // this click handler and the scroll request above have finished.
            mStickRVTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    mOrderWindow.showAsDropDown(mStickRVTabLayout);
                    setIvOrderDrawable(true);
                }
            });
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (radioGroup == mHeaderRadioGroup) {
            ((RadioButton) (mRcRadioGroup.findViewById(checkedId))).setChecked(true);
            // The first external change after a cached bind is consumed here; later ones notify
            // the listener.
            if (mIsCache) {
                mIsCache = false;
            } else {
                mOnCategoryChangeListener.onCategoryChange(checkedId);
            }
        } else {
            ((RadioButton) (mHeaderRadioGroup.findViewById(checkedId))).setChecked(true);
        }
    }

    @Override
    public void onScrollChanged(ObservableHorizontalScrollView scrollView,
                                int l, int t, int oldl, int oldt) {
        if (scrollView == mHeaderScrollViewIndex) {
            // scrollTo to the position a view already has does not report a scroll, which stops
            // the two strips from echoing each other endlessly.
            scrollViewRcIndexCategories.scrollTo(l, t);
        } else if (scrollView == scrollViewRcIndexCategories) {
            mHeaderScrollViewIndex.scrollTo(l, t);
        }
    }

    @Override
    public void onDismiss() {
        // Restores the unpressed icons and hides the shade however the popup was closed, including
        // the dismissal that happens when the list starts scrolling.
        setIvOrderDrawable(false);
    }

    private void setIvOrderDrawable(boolean pressOrder) {
        if (pressOrder) {
            mHeaderIvOrder.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.welfare_ico_pailie_pressorder));
            icChangeOrder.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.welfare_ico_pailie_pressorder));
            mViewShade.setVisibility(View.VISIBLE);
        } else {
            mHeaderIvOrder.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.welfare_ico_pailie_pressorderunselect));
            icChangeOrder.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.welfare_ico_pailie_pressorderunselect));
            mViewShade.setVisibility(View.GONE);
        }
    }

    public interface OnCategoryChangeListener {
        void onCategoryChange(int categoryId);
    }

    /**
     * Second pass for moveToPosition: once the list has scrolled toward mIndex, the target row has
     * a view whose top can be read.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                move = false;
                //这里获取mIndex和mRecyclerView中第一个可见Item position的差值n
                //如果差值在0到mRecyclerView.getChildCount()范围内
                //则通过调用scrollBy（）向上滚动n项
                int n = mIndex - gridLayoutManager.findFirstVisibleItemPosition();//mIndex 是需要置顶的position
                // For example, if the first visible position is 1, then n is 1 and child 1 is
                // aligned; a negative n or one past the child count leaves the list where it is.
                if (0 <= n && n < mRecyclerView.getChildCount()) {
                    View child = mRecyclerView.getChildAt(n);
                    if (child != null) {
                        int top = child.getTop();//获取目标子视图的top
                        // Uses the same offset as moveToPosition, so both paths stop at the same
                        // distance below the category bar.
                        int height = mRcRadioGroup.getMeasuredHeight() + DensityUtils2.dp2pxOffset(10);
                        mRecyclerView.scrollBy(0, top - height);//滚动至与其他分支相同的偏移位置
                    }
                }
            }
        }
    }
}
