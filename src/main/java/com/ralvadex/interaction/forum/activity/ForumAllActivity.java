/*
 * Hosts a four-page forum picker: a tab strip and a ViewPager switch between the find, car-series,
 * area and topic pages. Picking a car series opens a right-side drawer, and the presenter fills
 * its list with that series' car types and their forums. Intent extras read in onCreate decide the
 * starting page and what picking a forum does: hand the forum back to the caller, ask to copy a
 * post into it, or open that forum's list. The presenter is created before any view setup and
 * reports back through the CarTypeView methods.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.ForumAllPresenter;
import presenter.ForumCarTypeContract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.ForumCarLeftAdapter;
import com.ralvadex.interaction.forum.adapter.ForumListPageAdapter;
import com.ralvadex.interaction.forum.fragment.FindForumFragment;
import com.ralvadex.interaction.forum.fragment.ForumAreaFragment;
import com.ralvadex.interaction.forum.fragment.ForumCarSeriesFragment;
import com.ralvadex.interaction.forum.fragment.ForumThemeFragment;
import com.ralvadex.interaction.forum.model.ForumCarTypeBean;
import com.ralvadex.interaction.forum.model.ForumCarTypefForumsBean;
import com.ralvadex.interaction.forum.model.ForumModelGroupModel;
import com.ralvadex.interaction.forum.model.ForumThemeForumsBean;
import com.ralvadex.interaction.forum.model.IForumCarModel;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.libinteraction_community.model.RefreshCommunityListEvent;
import org.greenrobot.eventbus.EventBus;
import com.ralvadex.interaction.forum.views.ForumFindForumView;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.libcommon.tools.ParseUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page, tab and item listener, so forum picks from the find and area pages, the
 * topic page and the drawer list all end in onItemClick.
 */
@NBSInstrumented
public class ForumAllActivity extends BaseInteractionActivity<ForumAllPresenter> implements ForumCarTypeContract.CarTypeView, ViewPager.OnPageChangeListener, ForumFindForumView.OnItemClickListener, OnTabSelectedListener {
    /**
     * Tab keys that getTabIndex maps to pager pages; TAB_FIND_FORUM has no branch there, so it
     * resolves to page 0 like TAB_DEFAULT.
     */
    public static final String TAB_DEFAULT = "TAB_DEFAULT";
    public static final String TAB_CAR = "TAB_CAR";
    public static final String TAB_TOPIC = "TAB_TOPIC";
    public static final String TAB_AREA = "TAB_AREA";
    public static final String TAB_FIND_FORUM = "TAB_FIND_FORUM";
    /**
     * Caller codes that steer onItemClick; any other value, including the default 0, opens the
     * picked forum's list instead.
     */
    public static final int FROM_CAR = 1;
    public static final int FROM_AREA = 2;
    public static final int FROM_TOPIC = 3;
    public static final int FROM_FIND = 4;
    @BindView(R2.id.drawerlayout)
    DrawerLayout         drawerlayout;
    @BindView(R2.id.forum_iv_back)
    ImageView            mForumBack;
    @BindView(R2.id.forum_tab_layout)
    BpTabIndicator       forumTabLayout;
    @BindView(R2.id.forum_viewpager)
    ViewPager            forumViewpager;
    @BindView(R2.id.forum_rigth_car_rl)
    RecyclerView         forumRigthCarRl;
    @BindView(R2.id.forum_rigth_tv_title)
    TextView             forumRigthTvTitle;
    @BindView(R2.id.forum_fl_title)
    FrameLayout          forumFlTitle;
    @BindView(R2.id.forum_tv_title)
    TextView             forumTvTitle;
    @BindView(R2.id.forum_rl_right)
    RelativeLayout       forumRlRight;
    /**
     * Replaced in readIntentExtras, where it becomes null if the intent carries no tab.
     */
    private            String                    tabName      = TAB_DEFAULT;
    private            List<String>              tabTitles    = new ArrayList<String>();
    private            List<Fragment>            fragments;
    private            ForumCarLeftAdapter       carAdapter;
    private Loading           loading;
    /**
     * Id of the last tapped car series, kept so the Loading retry can request the same list again.
     */
    private int               selectedCarId;
    private int               from         = 0;
    /**
     * Only filled when the activity is started with createCopyIntent; it is the post offered in
     * the copy dialog.
     */
    private                    String postId;
    public                     NBSTraceUnit _nbs_trace;

    /**
     * Intent extras must be read before setupViews, because the fragments take from and the
     * pager's start page comes from tabName. clearSelection creates the presenter before any
     * listener can use it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        readIntentExtras();
        clearSelection();
        setupViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Starts without asking for a result, so the forum id and name that onItemClick returns reach
     * only callers that used startActivityForResult with createIntent.
     */
    public static void startForumAll(Activity activity, String tab, int from) {
        activity.startActivity(createIntent(activity, tab, from));
    }

    /**
     * Same extras as createIntent plus postId; paired with FROM_TOPIC, a forum pick then asks to
     * copy that post.
     */
    public static Intent createCopyIntent(Activity activity, String postId, String tab, int from) {
        Intent intent = new Intent(activity, ForumAllActivity.class);
        intent.putExtra("forumalltab", tab);
        intent.putExtra("from", from);
        intent.putExtra("postId", postId);
        return intent;
    }

    public static Intent createIntent(Activity activity, String tab, int from) {
        Intent intent = new Intent(activity, ForumAllActivity.class);
        intent.putExtra("forumalltab", tab);
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * getStringExtra yields null for a missing key, so tabName and postId can be null here. A null
     * tabName still gives page 0 in getTabIndex.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            this.tabName = getIntent().getStringExtra("forumalltab");
            this.from = getIntent().getIntExtra("from", 0);
            this.postId = getIntent().getStringExtra("postId");
        }
    }

    private void setupViews() {
        mForumBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setupTabs();
        setupViewPager();
        setupDrawer();
        setupCarList();
    }

    private void setupDrawer() {
        // A zero scrim colour and a transparent shadow leave the content behind the drawer
        // undimmed.
        drawerlayout.setScrimColor(0);
        drawerlayout.setDrawerShadow(R.color.forum_c_transparent, Gravity.END);
        // Locked closed, the user cannot swipe the drawer open; it opens only through openDrawer
        // when a car series is tapped.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerlayout.setFilterTouchesWhenObscured(false);
        drawerlayout.setFocusableInTouchMode(false);
        drawerlayout.setFocusable(false);
        drawerlayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocking while open lets the user swipe it shut; onDrawerClosed locks it again
                // so it cannot be swiped back open.
                if (drawerlayout != null) {
                    drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (drawerlayout != null) {
                    drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void setupCarList() {
        // The Loading widget covers the drawer's right panel and offers a reload.
        loading = Loading.create(this, forumRlRight);
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Only the ERROR state retries, and it reuses selectedCarId, so the retry asks for
                // the series that last failed.
                if (Loading.Status.ERROR == status && presenter != null) {
                    presenter.loadCarTypeList(selectedCarId);
                }
            }
        });
        forumRigthCarRl.setLayoutManager(new LinearLayoutManager(this));
        carAdapter = new ForumCarLeftAdapter(this, new ArrayList());
        forumRigthCarRl.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener(new com.ralvadex.interactionbase.adapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against taps arriving before showCarTypes has filled the adapter.
                if (carAdapter == null || CollectionUtils.isEmpty(carAdapter.getData())) {
                    return;
                }
                // Rows mix car-type headers and their forums; only forum rows react, by passing
                // their id and name on as a normal forum pick.
                IForumCarModel itemData = carAdapter.getData().get(position);
                if (itemData instanceof ForumCarTypefForumsBean) {
                    ForumCarTypefForumsBean typeModel = (ForumCarTypefForumsBean) itemData;
                    ForumAllActivity.this.onItemClick("" + typeModel.id, typeModel.name);
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    private void copyPost(String postId, String forumId, String forumName) {
        showCopyConfirm(this.postId, forumId, forumName);
    }

    /**
     * Page order here must match the titles in setupTabs and the indexes in getTabIndex: find 0,
     * car 1, area 2, topic 3.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        ForumCarSeriesFragment carSeriesFragment = new ForumCarSeriesFragment();
        carSeriesFragment.setOnModelClickListener(new ForumCarSeriesFragment.ModelClickListener() {
            @Override
            public void onModelClick(ForumModelGroupModel model) {
                if (presenter != null) {
                    if (forumRigthCarRl != null) {
                        // The series id arrives as a string and is parsed to an int for the
                        // presenter.
                        selectedCarId = ParseUtils.parseInt(model.id);
                        presenter.loadCarTypeList(selectedCarId);
                        // The list and its title stay hidden while loading, and showCarTypes makes
                        // both visible again.
                        drawerlayout.openDrawer(Gravity.RIGHT);
                        forumRigthCarRl.setVisibility(View.GONE);
                        forumRigthTvTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
        FindForumFragment findForumFragment = FindForumFragment.newInstance(from);
        findForumFragment.setItemClickListener(this);
        fragments.add(findForumFragment);
        fragments.add(carSeriesFragment);
        ForumAreaFragment areaFragment = ForumAreaFragment.newInstance(from);
        areaFragment.setItemClickListener(this);
        fragments.add(areaFragment);
        ForumThemeFragment topicFragment = ForumThemeFragment.newInstance();
        topicFragment.setOnForumSelectedListener(new ForumThemeFragment.OnForumSelectedListener() {
            @Override
            public void onForumSelected(ForumThemeForumsBean forum) {
                if (forum != null) {
                    onItemClick("" + forum.id, forum.name);
                }
            }
        });
        fragments.add(topicFragment);
        forumViewpager.setAdapter(new ForumListPageAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count (4) keeps every page alive, so switching tabs never
        // rebuilds a fragment.
        forumViewpager.setOffscreenPageLimit(fragments.size());
        forumViewpager.addOnPageChangeListener(this);
        // Jumps to the page from the intent; onPageSelected then moves the tab highlight set to 0
        // in setupTabs.
        forumViewpager.setCurrentItem(getTabIndex());
    }

    /**
     * Matching ignores case, so "tab_area" gives 2. Null, TAB_FIND_FORUM or any unknown key falls
     * through to 0.
     */
    private int getTabIndex() {
        if (TAB_DEFAULT.equalsIgnoreCase(tabName)) {
            return 0;
        }
        if (TAB_CAR.equalsIgnoreCase(tabName)) {
            return 1;
        }
        if (TAB_AREA.equalsIgnoreCase(tabName)) {
            return 2;
        }
        if (TAB_TOPIC.equalsIgnoreCase(tabName)) {
            return 3;
        }
        return 0;
    }

    /**
     * setViewPager runs before the pager has its adapter, since setupViewPager comes later in
     * setupViews.
     */
    private void setupTabs() {
        forumTabLayout.setViewPager(forumViewpager);
        tabTitles.add("找论坛");
        tabTitles.add("车型论坛");
        tabTitles.add("地区论坛");
        tabTitles.add("主题论坛");
        String[] tabArray = new String[tabTitles.size()];
        tabTitles.toArray(tabArray);
        forumTabLayout.setTitles(tabArray);
        forumTabLayout.setSelection(0);
        forumTabLayout.setOnTabSelectedListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_all_actvity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Keeps the tab strip in step when the user swipes pages.
        forumTabLayout.setSelection(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(int index) {
        // An index outside 0..3, or a page count that differs from the title count, leaves the
        // pager unchanged.
        if (index >= 0 && index < tabTitles.size()) {
            if (fragments != null && fragments.size() == tabTitles.size()) {
                forumViewpager.setCurrentItem(index);
            }
        }
    }

    @Override
    public void showCarTypeLoading() {
        this.onPublishSuccess();
    }

    @Override
    public void hideCarTypeLoading() {

    }

    /**
     * Flattens each car type and its forums into one list. For example, type A with forums a1 and
     * a2 followed by type B with none gives four rows: A, a1, a2, B.
     */
    @Override
    public void showCarTypes(List<ForumCarTypeBean> carTypes, int carId) {
        List<IForumCarModel> rows = new ArrayList<>();
        for (int i = 0; i < carTypes.size(); i++) {
            ForumCarTypeBean model = carTypes.get(i);
            rows.add(model);
            if (!CollectionUtils.isEmpty(model.forums)) {
                for (int j = 0; j < model.forums.size(); j++) {
                    rows.add(model.forums.get(j));
                }
            }
        }
        // Scrolls to the top first, so a new series' list does not open at the previous scroll
        // offset.
        forumRigthCarRl.scrollToPosition(0);
        carAdapter.setData5(rows);
        forumRigthTvTitle.setVisibility(View.VISIBLE);
        forumRigthCarRl.setVisibility(View.VISIBLE);

    }

    /**
     * Marks the panel as failed only when the adapter is still empty, which lets the Loading
     * reload retry the request.
     */
    @Override
    public void showCarTypeCount(int carId) {
        if (loading != null) {
            if (carAdapter != null) {
                if (CollectionUtils.isEmpty(carAdapter.getData())) {
                    loading.setStatus(Loading.Status.ERROR);
                }
            }
        }
    }

    /**
     * The message names the target forum, and the buttons come from createCopyButtons.
     */
    private void showCopyConfirm(String postId, String forumId, String forumName) {
        DensityUtils2.showDialog(this, DialogBuilder.create().setMessage("是否要将帖子复制到" + forumName).setButtons(createCopyButtons(postId, forumId)).build(this));
    }

    /**
     * Returns two buttons, cancel and confirm. Both dismiss the dialog; confirm then passes the
     * post id and forum id to presenter.deletePost.
     */
    public DialogButton[] createCopyButtons(final String postId, final String forumId) {
        return new DialogButton[]{
                new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.forum_cancel);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DismissClickListener();
                    }
                },
                new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.forum_ok);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DismissClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                super.onClick(dialog);
                                presenter.deletePost(postId, forumId);
                            }
                        };
                    }
                },
        };
    }

    /**
     * Shared dismiss behaviour; the confirm button subclasses it so the dialog closes before the
     * presenter is called.
     */
    class DismissClickListener extends DialogClickListener {
        @Override
        public void onClick(Dialog dialog) {
            DensityUtils2.dismissDialog(ForumAllActivity.this, dialog);
        }
    }

    /**
     * The FROM_ code picks one of three outcomes. For FROM_CAR, FROM_AREA or FROM_FIND, an id "12"
     * comes back as int 12 with RESULT_OK. FROM_TOPIC opens the copy dialog. Anything else opens
     * the forum list.
     */
    @Override
    public void onItemClick(String id, String name) {
        if (from == FROM_CAR || from == FROM_AREA || from == FROM_FIND) {
            // Return the chosen forum to the caller
            Intent intent = new Intent();
            intent.putExtra("forumId", ParseUtils.parseInt(id));
            intent.putExtra("forumName", name);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        if (from == FROM_TOPIC) {
            copyPost(postId, "" + id, name);
            return;
        }
        ForumListActivity.startForum(this, id, name, 0);
    }

    @Override
    public void showCarTypeError(Throwable e) {
        ForumHelper.showApiError(e, "发布失败");
    }

    /**
     * Posts a community-list refresh event, shows a toast, then closes with RESULT_OK and an empty
     * intent.
     */
    public void onPublishSuccess() {
        EventBus.getDefault().post(new RefreshCommunityListEvent(true));
        ToastUtils.show("发布成功");
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Reports true for as long as the activity has not been destroyed.
     */
    @Override
    public boolean hasSelection() {
        return !isDestroyed();
    }

    /**
     * Binds a new presenter to this view, replacing any earlier one.
     */
    @Override
    public void clearSelection() {
        presenter = new ForumAllPresenter(this);
    }


    /**
     * This override and the lifecycle overrides below only wrap the platform calls with NBS
     * tracing hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName() );
        return super.onKeyDown(keyCode,event);
    }



    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName() );
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName() );
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    /**
     * Reports the start to the NBS state monitor before the platform onStart runs.
     */
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName() );
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    /**
     * Reports the stop to the NBS state monitor; unlike onStart, no end hook follows.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName() );
        super.onStop();
    }


}
