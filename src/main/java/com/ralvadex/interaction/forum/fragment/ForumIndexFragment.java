/*
 * Builds the forum home screen: a two-page pager with a tab indicator, a scrolling search hint, a
 * message icon with a badge, and publish buttons. Setup runs from onActivityCreated, which pads
 * for the status bar, builds the tabs, loads the search hot words, creates the badge and then
 * registers on EventBus so a sticky MsgCountChangeEvent redraws the badge. Visibility and
 * selection changes of this fragment are pushed down to the child pages held in the shared
 * fragments list. Message and publish actions need a login; when logged out they subscribe to a
 * login dialog and open the target screen on its emission.
 */
package com.ralvadex.interaction.forum.fragment;

import presenter.ForumIndexPresenter;
import presenter.ResultListener2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.MicroPostPublicActivity;
import com.ralvadex.interaction.forum.activity.PublicPostActivity;
import com.ralvadex.interaction.forum.adapter.DailyPageAdapter;
import com.ralvadex.interaction.forum.model.event.MsgCountChangeEvent;
import com.ralvadex.interaction.forum.views.PostForumBtnView;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment2;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.BPBaseDataFragment;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.BadgeHelper;
import com.ralvadex.libcommon.widgets.MarqueeView;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class ForumIndexFragment extends BaseInteractionFragment2<ForumIndexPresenter>
        implements View.OnClickListener, MarqueeView.OnItemChangedListener {

    @BindView(R.id.forum_vp_home)
    ViewPager mForumHomeVp;
    @BindView(R.id.interaction_forum_ti_tab)
    BpTabIndicator mTabLayout;
    @BindView(R.id.interaction_forum_search_text)
    MarqueeView mSearchTv;
    @BindView(R.id.interaction_forum_iv_msg)
    ImageView mMsgIcon;
    @BindView(R.id.interaction_forum_fl_root)
    RelativeLayout mRootFl;
    @BindView(R.id.container_post_view)
    PostForumBtnView mContainerPostView;

    /**
     * Created in initBadge and updated by onMsgCountChange; it stays null until initBadge runs,
     * which is why the event handler checks it.
     */
    private BadgeHelper badgeHelper;
    /**
     * Last value passed to setUserVisibleHint, kept so initTabs can replay it once the child pages
     * exist.
     */
    private boolean userVisible;
    /**
     * The same list object handed to the pager adapter, so index i here is pager page i.
     */
    private List<Fragment> fragments;
    /**
     * Order must match the order createFragments adds pages: index 0 is the square page, index 1
     * the choice page.
     */
    private String[] tabTitles = {"广场", "精选日报"};

    public static ForumIndexFragment newInstance() {
        return new ForumIndexFragment();
    }

    public ForumIndexFragment() {
        setPtitle("luntanshouye");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_index_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyStatusBarPadding();
        // initBadge must finish before registering, because the sticky event is delivered during
        // register and is dropped while badgeHelper is still null.
        initBadge();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before views are bound; storing it lets initTabs apply it later.
        userVisible = isVisibleToUser;
        setChildrenVisible(userVisible);
        if (isVisibleToUser) {
            new EventTracker.EventBuilder()
                    .setEventId("sangefabuanniu")
                    .setType(Eventor.Type.CONTENT)
                    .build()
                    .track();
        }
    }

    /**
     * Tells every child that implements ResultListener2 the new visibility through onResult, and
     * additionally calls onFinish on the current page only when becoming visible. Example: current
     * item 1 and visible true gives onResult(true) to both pages and onFinish() to page 1 only.
     * Returns early when the pager is not yet bound.
     */
    private void setChildrenVisible(boolean visible) {
        if (mForumHomeVp == null) {
            return;
        }
        int currentItem = mForumHomeVp.getCurrentItem();
        // Does nothing when there are no pages or the pager index falls outside the list.
        if (!CollectionUtils.isEmpty(fragments) && currentItem >= 0 && currentItem < fragments.size()) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment childFragment = fragments.get(i);
                if (childFragment instanceof ResultListener2) {
                    ResultListener2 f = (ResultListener2) childFragment;
                    f.onResult(visible);
                    if (i == currentItem && visible) {
                        f.onFinish();
                    }
                }
            }
        }
    }

    /**
     * Pushes the root layout down by the status bar height, read from BPBaseActivity; other
     * activity types get no padding.
     */
    private void applyStatusBarPadding() {
        if (mRootFl != null && getParentActivity() != null
                && getParentActivity() instanceof BPBaseActivity) {
            int statusBarHeight = ((BPBaseActivity) getParentActivity()).getStatusBarHeightNoL();
            mRootFl.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Besides the badge, this also builds the tabs and starts loading hot words, so it is the
     * whole view setup step.
     */
    private void initBadge() {
        initTabs();
        loadSearchHotKeys();
        badgeHelper = new BadgeHelper(getParentActivity())
                .setType(1)
                .setDot(true)
                .setMargins(DensityUtils2.dp2px(10.0F), 0, 0, DensityUtils2.dp2px(10.0F))
                .build();
        // If the icon is not bound the badge is built but not shown until onMsgCountChange
        // attaches it.
        if (mMsgIcon != null) {
            badgeHelper.attachTo(mMsgIcon);
        }
    }

    @OnClick({R.id.interaction_forum_iv_msg, R.id.interaction_forum_search_right,
            R.id.forum_tv_publish, R.id.forum_tv_publish_micro, R.id.forum_tv_publish_qa})
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        // Routes by view id; every branch except the search button also records a tracking event.
        if (id == R.id.interaction_forum_iv_msg) {
            EventTracker.trackEvent("xiaoxiicon");
            if (ModuleRouter.isLoggedIn()) {
                ModuleRouter.openMsgListActivity((Context) getParentActivity());
            } else {
                // When no login observable is returned, the tap has no effect.
                Observable<Intent> loginResult = ModuleRouter.showGoLoginDialogResult(getParentActivity());
                if (loginResult != null) loginResult
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable Disposable) {
                            }

                            @Override
                            public void onNext(Object t) {
                                // The emitted Intent is not read; each emission just opens the
                                // message list.
                                onLoggedIn((android.content.Intent)t);
                            }

                            public void onLoggedIn(android.content.Intent data){
                                ModuleRouter.openMsgListActivity((Context) getParentActivity());
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else if (id == R.id.interaction_forum_search_right) {
            // Opens a fixed web page in the in-app web view; no login check is made.
            WebViewLauncher.open(getParentActivity(),
                    "http://car.m.autosite.example/recognition/?ref=ycapph&isneedlogin=&downurl=&type=&isstat=&title=&imageurl=&content=&source=&isscreen=");
        } else if (id == R.id.forum_tv_publish) {
            // Type 1 is used for a normal post and type 2 for the question button below.
            openPublishPost(1);
            EventTracker.trackEvent("luntanfatie");
        } else if (id == R.id.forum_tv_publish_micro) {
            openMicroPost();
            EventTracker.trackEvent("weitiefabu");
        } else if (id == R.id.forum_tv_publish_qa) {
            openPublishPost(2);
            EventTracker.trackEvent("tiwenfabu");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Opens the post editor with the given type straight away when logged in; otherwise shows the
     * login dialog and opens the editor on each emission of its result. Nothing happens if the
     * dialog observable is null.
     */
    public void openPublishPost(int type) {
        if (!ModuleRouter.isLoggedIn()) {
            Observable<Intent> loginResult = ModuleRouter.showGoLoginDialogResult(getParentActivity());
            if (loginResult != null) {
                loginResult
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable Disposable) {
                            }

                            @Override
                            public void onNext(Object t) {
                                onLoggedIn((android.content.Intent)t);
                            }

                            public void onLoggedIn(android.content.Intent data) {
                                PublicPostActivity.startEditPost(getParentActivity(), null, null, 0, "", null, type);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else {
            PublicPostActivity.startEditPost(getParentActivity(), null, null, 0, "", null, type);
        }
    }

    /**
     * Same login gate as openPublishPost, but opens the micro post screen with fixed arguments.
     */
    private void openMicroPost() {
        if (!ModuleRouter.isLoggedIn()) {
            Observable<Intent> loginResult = ModuleRouter.showGoLoginDialogResult(getParentActivity());
            if (loginResult != null) {
                loginResult
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable Disposable) {
                            }

                            @Override
                            public void onNext(Object t) {
                                onLoggedIn((android.content.Intent)t);
                            }

                            public void onLoggedIn(android.content.Intent data) {
                                MicroPostPublicActivity.startFromForum(getParentActivity(), 0, "", 1);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else {
            MicroPostPublicActivity.startFromForum(getParentActivity(), 0, "", 1);
        }
    }

    @Override
    public void onUnselected() {
        // Children are informed before the base class handles the change.
        dispatchUnselected();
        super.onUnselected();
    }

    @Override
    public void onSelected() {
        dispatchSelected();
        super.onSelected();
    }

    @Override
    public void onMarqueeItemChanged(int position, String text) {

    }

    /**
     * For each non-null page, marks it as having a selected parent and calls onParentSelected; the
     * page at the pager's current index is also set visible first. Returns at once if no pages
     * exist yet.
     */
    public void dispatchSelected() {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);

            if (mForumHomeVp != null && mForumHomeVp.getCurrentItem() == i && fragment != null) {
                // Every page must be a BPBaseDataFragment, or this cast throws ClassCastException.
                BPBaseDataFragment bpBaseDataFragment = (BPBaseDataFragment) fragment;
                bpBaseDataFragment.setVisible(true);
            }
            if (fragment != null) {
                BPBaseDataFragment bpBaseDataFragment = (BPBaseDataFragment) fragment;
                bpBaseDataFragment.setParentFragmentSelected(true);
                bpBaseDataFragment.onParentSelected();
            }
        }
    }

    /**
     * Only calls onParentUnSelected on each non-null page; it does not change page visibility.
     */
    public void dispatchUnselected() {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                BPBaseDataFragment bpBaseDataFragment = (BPBaseDataFragment) fragment;
                bpBaseDataFragment.onParentUnSelected();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call made in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the last posted count is applied as soon as the fragment registers, and runs on
     * the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMsgCountChange(MsgCountChangeEvent event) {
        if (event != null && badgeHelper != null) {
            // A positive user count shows that number with 12dp margins; otherwise an 8x8dp badge
            // with type 0 is built from the system count.
            if (event.userMsgCount > 0) {
                badgeHelper.setType(1);
                badgeHelper.setMargins(DensityUtils2.dp2px(12.0F), 0, 0, DensityUtils2.dp2px(12.0F));
                badgeHelper.setBadgeNumber(event.userMsgCount);
            } else {
                badgeHelper.setType(0);
                badgeHelper.setMargins(DensityUtils2.dp2px(14.0F), 0, 0, DensityUtils2.dp2px(8.0F));
                badgeHelper.setSize(DensityUtils2.dp2px(8.0F), DensityUtils2.dp2px(8.0F));
                badgeHelper.setBadgeNumber(event.sysMsgCount);
            }
            // Re-attached after every change so the new type, size and margins take effect on the
            // icon.
            badgeHelper.attachTo(mMsgIcon);
        }
    }

    /**
     * Links the indicator to the pager, sets the adapter over the page list and selects the first
     * tab.
     */
    private void initTabs() {
        mTabLayout.setViewPager(mForumHomeVp);
        mTabLayout.setPadingWidth(DensityUtils2.dp2px(6.0F));
        mTabLayout.setPadingLeft(DensityUtils2.dp2px(14.0F));
        DailyPageAdapter adapter = new DailyPageAdapter(getChildFragmentManager(), createFragments());
        mTabLayout.setTitles(tabTitles);
        mForumHomeVp.setAdapter(adapter);
        mTabLayout.setSelection(0);

        // Replays visibility stored by any setUserVisibleHint call that came before the pages
        // existed.
        setChildrenVisible(userVisible);
    }

    /**
     * Reuses and clears the existing list rather than replacing it, so the fragments field and the
     * adapter always share one list.
     */
    private List<Fragment> createFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        // tabTitles is a non-empty constant, so both pages are always added.
        if (!CollectionUtils.isEmpty(tabTitles)) {
            ForumSquareFragment square = ForumSquareFragment.newInstance();
            ForumChoiceFragment choice = ForumChoiceFragment.newInstance();
            fragments.add(square);
            fragments.add(choice);
        }
        return fragments;
    }

    /**
     * Uses the router's hot-word stream when one is available; otherwise falls back to the cached
     * comma-separated string and shows only its first word.
     */
    private void loadSearchHotKeys() {
        Observable<List<String>> observable = ModuleRouter.getHotWordCarousel();
        if (observable == null) {
            String hotKeyString = CacheManager.getInstance().getString("search_hot_key");
            if (!TextUtils.isEmpty(hotKeyString)) {
                // Example: a cached value "a,b,c" gives the marquee the single-item list ["a"].
                String[] hotKeys = hotKeyString.split(",");
                if (hotKeys.length > 0 && mSearchTv != null) {
                    List<String> rs = new ArrayList<>();
                    rs.add(hotKeys[0]);
                    mSearchTv.setData(rs, this);
                }
            }

        } else {
            observable.subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable Disposable) {
                }

                @Override
                public void onNext(Object t) {
                    // The raw emission is cast to a list of strings and passed to the marquee
                    // unchanged.
                    showHotKeys((List)t);
                }

                public void showHotKeys(List<String> t) {
                    if (mSearchTv != null) {
                        mSearchTv.setData(t, ForumIndexFragment.this);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Called by the marquee when an item is tapped; its text becomes the search query.
     */
    @Override
    public void onClick(int position, String text) {
        searchKeyword(text);
    }

    private void searchKeyword(String text) {
        // Opens forum search with empty first arguments and the sanitized tapped text.
        ModuleRouter.openSearchWithForum(getParentActivity(),
                "", "", TextSanitizer.sanitize(text));
        EventTracker.trackEvent("sousuorukou");
    }

    /**
     * True only when the host activity exists, is not finishing, and this fragment is added to it.
     */
    public boolean isFragmentReady() {
        return getParentActivity() != null && !getParentActivity().isFinishing() && isAdded();
    }

    /**
     * Assumes views are bound; calling it after unbind would hit a null mContainerPostView.
     */
    public void setPostButtonShown(boolean show) {
        if (show) {
            mContainerPostView.show();
        } else {
            mContainerPostView.hide();
        }
    }


}
