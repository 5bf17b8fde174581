/*
 * Hosts a tabbed pager of tag feeds with a floating back-to-top icon. After the activity is
 * created, it builds a presenter and loads tags; showTags or showTagError then build the tabs and
 * child fragments, once per view as guarded by dataLoaded, and the loading view offers a retry.
 * Visibility state from setUserVisibleHint, onResume and onResult decides when the current child
 * is refreshed and whether children are told to show loading. Children report back through
 * onPageSelected, which slides or toggles the top icon only for the current tab's tag. The two
 * animator listeners keep flags so a running animation is not restarted.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.ForumIndexPresenter;
import presenter.ForumPostView;
import presenter.ForumTagContract;
import presenter.DataCallback2;
import presenter.ResultListener2;
import presenter.TagFragmentFactory;

import android.animation.Animator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.DailyPageAdapter;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interaction.forum.views.CommonTabStyler;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ForumChoiceFragment extends BaseInteractionFragment<ForumIndexPresenter> implements ForumTagContract.TagView2, ResultListener2, DataCallback2, Loading.LoadingListener {
    @BindView(R2.id.interaction_forum_vp_post)
    ViewPager mPostVp;
    @BindView(R2.id.interaction_forum_ti_tab)
    TabLayout mTabLayout;
    @BindView(R2.id.interaction_forum_fl_root)
    FrameLayout mLoadingContainer;
    @BindView(R2.id.forum_detail_top_icon)
    ImageView mTopIcon;

    /**
     * The tags from the last non-empty showTags; kept so a later error can still build the pages.
     */
    private List<TagBean> tagList;
    /**
     * Filled by createFragments; several methods index it with the tab index, always after a range
     * check.
     */
    private List<Fragment> fragments=new ArrayList<> ();
    private boolean pageVisible = false;
    private boolean isPageReady = false;
    /**
     * Updated on each tab selection and starts at 0.
     */
    private int currentTabIndex;
    private boolean isPaused;
    /**
     * How far the hide animation moves the icon down: 102 dp converted to pixels.
     */
    private int translateOffset = DensityUtils2.dp2px(102.0F);
    /**
     * False until the first tab selection, so the initial automatic selection is not tracked.
     */
    private boolean isTabSwitchTracked = false;

    /**
     * Makes the icon visible at the start of the slide-up so the movement is seen.
     */
    Animator.AnimatorListener showAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            isShowAnimating = true;
            if (mTopIcon != null) {
                mTopIcon.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isShowAnimating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isShowAnimating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private Loading loading;
    private boolean dataLoaded;
    private ForumIndexFragment parentIndexFragment;
    private boolean userVisible;
    private boolean isShowAnimating = false;

    private boolean isHideAnimating = false;

    /**
     * Hides the icon only when the slide-down ends, so the movement plays before it disappears.
     */
    Animator.AnimatorListener hideAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            isHideAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isHideAnimating = false;
            if (mTopIcon != null) {
                mTopIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isHideAnimating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    DecelerateInterpolator interpolator = new DecelerateInterpolator();

    public static ForumChoiceFragment newInstance() {
        Bundle args = new Bundle();
        ForumChoiceFragment fragment = new ForumChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_choice_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before loadTags; the views must be ready before a result can
        // arrive.
        clearSelection();
        initViews();
        presenter.loadTags();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Refreshes the current child only when its data is ready, the page and the user both see
        // it, and the fragment is attached.
        if (isPageReady && pageVisible && hasSelection() && userVisible) {
            resumeCurrentPage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // onFinish runs with the updated userVisible but the previous pageVisible value, which is
        // only changed below.
        onFinish();
        if (isVisibleToUser) {
            pageVisible = true;
            notifyChildrenVisibility();
            if (isPageReady) {
                resumeCurrentPage();
            }
            notifyParentVisibility(true);
        } else {
            pageVisible = false;
            notifyChildrenVisibility();
        }
    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    private void initViews() {
        // The parent must be a ForumIndexFragment or null, or this cast throws.
        parentIndexFragment = (ForumIndexFragment) getParentFragment();
        loading = Loading.create(getParentActivity(), mLoadingContainer);
        loading.setLoadingListener(this);
        mTopIcon.setOnClickListener(this::onTopIconClick);
    }

    final void onTopIconClick(View v) {
        if (mPostVp == null) {
            return;
        }
        int curIndex = mPostVp.getCurrentItem();
        // Returns when the pager has no page at the current index.
        if (fragments == null || fragments.size() <= curIndex) {
            return;
        }
        Fragment fragment = fragments.get(curIndex);
        if (fragment instanceof ForumPostView) {
            ((ForumPostView) fragment).scrollToTop();
            EventTracker.onEvent("huidingbu");
        }
    }

    @Override
    public void onSelected() {
        super.onSelected();
    }

    @Override
    public void onUnselected() {
        super.onUnselected();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view builds its tabs again on the next showTags.
        dataLoaded = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showTags(List<TagBean> beans, int lastDate) {
        // The loading view is switched to success even when the list is empty or the tabs are
        // already built.
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
        if (!CollectionUtils.isEmpty(beans) && !dataLoaded) {
            tagList = beans;
            setupAdapter(lastDate);
        }
    }


    private void setupAdapter(int lastDate) {
        // Set before building, so a repeated showTags or showTagError does not rebuild. The
        // fragments are created before setupWithViewPager makes the tabs from the adapter, and
        // setupTabs then styles those tabs.
        dataLoaded = true;
        DailyPageAdapter pageAdapter = new DailyPageAdapter(getChildFragmentManager(), createFragments(lastDate));
        mPostVp.setAdapter(pageAdapter);
        mTabLayout.setupWithViewPager(mPostVp);
        setupTabs();
    }

    private void setupTabs() {
        // Only the first tab gets the selected style. Exceptions during styling are caught and
        // printed, so the pager still works without styled tabs.
        try {
            for (int i = 0; i < tagList.size(); i++) {
                String name = tagList.get(i).name;
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                CommonTabStyler.initTab(tab, name);
                if (i == 0) {
                    CommonTabStyler.selectTab(tab);
                } else {
                    CommonTabStyler.deselectTab(tab);
                }
            }
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int index = tab.getPosition();
                    currentTabIndex = index;
                    // Switches the page without smooth scrolling, keeping currentTabIndex and the
                    // pager in step.
                    mPostVp.setCurrentItem(index, false);
                    // the first selection only arms tracking; later switches are reported
                    if (CollectionUtils.isEmpty(tagList) || index < 0 || index >= tagList.size() || !isTabSwitchTracked) {
                        isTabSwitchTracked = true;
                    } else {
                        EventTracker.onEvent("jingxuanribaotab_" + tagList.get(index).id);
                    }
                    CommonTabStyler.setTabSelected(tab, true);
                    // Re-evaluates the top icon for the newly shown child.
                    reportCurrentPage();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    CommonTabStyler.setTabSelected(tab, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private List<Fragment> createFragments(int lastDate) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Old fragments and tabs are cleared so a rebuild does not append to the previous set; the
        // factory receives this fragment as the children's callback.
        fragments.clear();
        mTabLayout.removeAllTabs();
        if (!CollectionUtils.isEmpty(tagList)) {
            for (int i = 0; i < tagList.size(); i++) {
                TagBean tagBean = tagList.get(i);
                String name = tagBean.name;
                CommonTabStyler.initTab(mTabLayout.newTab(), name);
                TagFragmentFactory.addTagFragment(fragments, tagBean, lastDate, this);
            }
        }
        return fragments;
    }

    @Override
    public void showTagError(Throwable throwable) {
        // When tags from an earlier success exist, the pages are built with lastDate 1 if they are
        // not built yet; otherwise the error page is shown.
        if (!CollectionUtils.isEmpty(tagList)) {
            if (!dataLoaded) {
                setupAdapter(1);
            }
        } else {
            if (loading != null) {
                loading.setStatus(Loading.Status.ERROR);
            }
        }

    }

    @Override
    public void reload(Loading.Status status) {
        if (presenter != null) {
            presenter.loadTags();
        }
    }

    /**
     * Asks the current child whether it can post and which tag it holds, then passes both to
     * onPageSelected as a post-selection so the icon animates.
     */
    private void reportCurrentPage() {
        if (hasSelection() && !CollectionUtils.isEmpty(fragments) && currentTabIndex >= 0 && currentTabIndex < fragments.size()) {
            Fragment fragment = fragments.get(currentTabIndex);
            if (fragment instanceof ForumPostView) {
                ForumPostView postView = (ForumPostView) fragment;
                boolean isShowRefresh = postView.canPost();
                onPageSelected(CommonUtils.parseIntSafe(postView.getCurrentTag()), isShowRefresh, true);
            }
        }
    }

    private void resumeCurrentPage() {
        // Refreshes only the child at the current tab.
        if (hasSelection() && !CollectionUtils.isEmpty(fragments) && currentTabIndex >= 0 && currentTabIndex < fragments.size()) {
            Fragment fragment = fragments.get(currentTabIndex);
            if (fragment instanceof ForumPostView) {
                ((ForumPostView) fragments.get(currentTabIndex)).refresh();
            }

        }
    }

    @Override
    public boolean hasSelection() {
        return (getParentActivity() != null && !getParentActivity().isFinishing() && isAdded());
    }

    @Override
    public void clearSelection() {
        presenter = new ForumIndexPresenter(this);
    }

    @Override
    public void onResult(boolean success) {
        // Records whether the children's data is ready; onResume and setUserVisibleHint refresh
        // only when it is true.
        isPageReady = success;
    }

    @Override
    public void onFinish() {
        if (pageVisible && userVisible) {
            resumeCurrentPage();
        }
    }

    private void notifyChildrenVisibility() {
        // Every child, not just the current one, gets pageVisible through setLoading, though the
        // guard still requires a valid current index.
        if (hasSelection() && !CollectionUtils.isEmpty(fragments) && currentTabIndex >= 0 && currentTabIndex < fragments.size()) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof ForumPostView) {
                    ((ForumPostView) fragment).setLoading(pageVisible);
                }
            }

        }
    }

    @Override
    public void onPageSelected(int tagId, boolean isShowRefresh, boolean isPostSelected) {
        // Reports for any tag other than the current tab's are dropped: with current tag 7, a
        // background child reporting 9 changes nothing.
        if (CollectionUtils.isEmpty(tagList) || currentTabIndex < 0 || currentTabIndex >= tagList.size() || tagList.get(currentTabIndex) == null) {
            return;
        }
        if (tagList.get(currentTabIndex).id != tagId) {
            return;
        }
        // A post-selection animates the icon; any other report sets its visibility at once.
        if (isPostSelected) {
            animateTopIcon(isShowRefresh);
        } else {
            if (mTopIcon != null) {
                mTopIcon.setVisibility(isShowRefresh ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void animateTopIcon(boolean shouldShow) {
        try {
            if (mTopIcon == null) {
                return;
            }
            // Show is skipped when the icon is already shown and not hiding, or already sliding
            // in; an ongoing hide is cancelled before the 300 ms slide to translationY 0. Hide is
            // skipped when the icon is not shown or is already hiding. Exceptions are ignored.
            if (shouldShow) {
                if (mTopIcon.isShown() && !isHideAnimating) {
                    return;
                }
                if (isShowAnimating) {
                    return;
                }
                if (isHideAnimating) {
                    mTopIcon.animate().cancel();
                }
                mTopIcon.animate().translationY(0).setDuration(300).setInterpolator(interpolator).setListener(showAnimListener).start();
            } else {
                if (!mTopIcon.isShown()) {
                    return;
                }
                if (isHideAnimating) {
                    return;
                }
                mTopIcon.animate().translationY(translateOffset).setDuration(300).setInterpolator(interpolator).setListener(hideAnimListener).start();
            }
        } catch (Exception e) {

        }
    }


    public void notifyParentVisibility(boolean visible) {
        // Only forwarded while this fragment is visible to the user.
        if (parentIndexFragment != null && userVisible) {
            parentIndexFragment.setPostButtonShown(visible);
        }
    }

}
