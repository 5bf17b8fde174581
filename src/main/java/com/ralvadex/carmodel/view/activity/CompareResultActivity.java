/*
 * Shows a side-by-side car comparison in three tabbed pages: a parameters page and two image
 * comparison pages, all fed the same comma-joined list of car ids. Launch extras give the starting
 * tab and the ids, which are deduplicated and joined before the pages are built. onCreate must
 * therefore read the intent first, then build the views and tabs, and only then attach the share
 * listener to the parameters page that the tab setup creates. The parameters fragment owns the
 * current car set: after a car is added, changed or removed, or a tab is switched, its getCarIds
 * result is pushed to both image pages. The share icon shows only while the parameters page is not
 * loading, and its click requests share data that comes back through onRequestSuccess.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.GsonProvider2;
import presenter.QaNavigator;
import presenter.RequestCallback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarmodelPagerAdapter;
import com.ralvadex.carmodel.adapter.CompareImageTitleAdapter;
import com.ralvadex.carmodel.bean.ShareBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.model.CarShareModel;
import com.ralvadex.carmodel.params.CompleteParamsFragemnt;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.fragment.CarImageCompareFragment;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RequestCallback for share responses, Loading.LoadingListener for the loading view and
 * OnTabSelectedListener for the tab indicator.
 */
@NBSInstrumented
public class CompareResultActivity extends BPBaseActivity implements RequestCallback, Loading.LoadingListener, OnTabSelectedListener {

    /*request code start*/
    public static final String SHARE_TAG = "S_TAG_SHARE_CAR";
    /*request code end*/

    /*const value start*/
    private static final String TAG = "CompareResultActivity";
    /*const value end*/

    /*view start*/
    @BindView(2131493330)
    FrameLayout mFlTitle;
    @BindView(2131493616)
    ImageView mIvShare;
    @BindView(2131494115)
    BpTabIndicator mTabLayout;
    @BindView(2131493216)
    CarModelNotDragViewPager mVpContent;
    @BindView(2131493757)
    FrameLayout mLoadingContainer;
    /*view end*/

    private Loading loading;
    /**
     * Last share response; it is replaced on each successful SHARE_TAG request.
     */
    private ShareBean shareBean;
    private CarShareModel shareModel;
    /**
     * Pages in tab order: index 0 is the parameters page, and 1 and 2 are the image comparisons.
     * The pager adapter, the three tab titles and the index checks in onTabSelected and
     * updateBadge all rely on this order.
     */
    private List<BaseCarModelFragment> fragments;
    /**
     * Launch ids after removeDuplicates; once readIntentData has run this is never null, though it
     * may be empty.
     */
    private ArrayList<String> relatedIds;
    private CompleteParamsFragemnt paramsFragment;
    private CarImageCompareFragment imageFragment;
    private CarImageCompareFragment extraImageFragment;
    private TabTitleStyle tabListener;
    public String carIds;
    /**
     * Comma-separated ids, for example "12,7". readIntentData rebuilds it from the intent, and it
     * is overwritten from the parameters page after add or change results.
     */
    private String joinedIds;
    /**
     * Tab to open first; setupTabs sends any value outside 0..2 to tab 0.
     */
    int tabIndex;

    /**
     * Last known orientation, taken from resources in initViews and then from each configuration
     * change.
     */
    private int orientation;
    /**
     * Layout params of the parent of carmodel_ll_viewgroup as first laid out, restored on return
     * to portrait; stays null if the lookup in initViews failed.
     */
    private ViewGroup.LayoutParams originalLayoutParams;
    public NBSTraceUnit _nbs_trace;

    /**
     * The keys "tabIndex" and "relatedIds" must match those read in readIntentData. The id list
     * may hold duplicates, which are dropped on read.
     */
    public static Intent createIntent(Context context, ArrayList<String> carId, int tabIndex) {
        Intent intent = new Intent(context, CompareResultActivity.class);
        intent.putExtra("tabIndex",tabIndex);
        intent.putStringArrayListExtra("relatedIds", carId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_compare_result);
        ButterKnife.bind(this);
        // Intent data comes first because setupTabs, reached through initViews, needs tabIndex and
        // joinedIds. initShareModel comes last because it attaches to paramsFragment, which stays
        // null until setupTabs runs.
        readIntentData();
        initViews();
        initShareModel();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The view binding attaches this to the back icon; it closes the comparison.
     */
    @OnClick(2131493550)
    public void onClick() {
        this.finish();
    }

    /* 设置tab */
    private void setupTabs() {
        mTabLayout.setColors(Color.parseColor("#ffff4b3b"));
        mTabLayout.setViewPager(mVpContent);
        mTabLayout.setOnTabSelectedListener(this);
        mTabLayout.setTitles("参数", "外观", "内饰");
        // The parameters page always gets the ids. The first image page gets them at creation only
        // when the screen opens on it; otherwise it starts with an empty id string until
        // onTabSelected pushes the current ids.
        paramsFragment = CompleteParamsFragemnt.newInstanceForCar(joinedIds,true);
        if (tabIndex == 1) {
            imageFragment = CarImageCompareFragment.newInstance(joinedIds, 0);
        } else {
            imageFragment = CarImageCompareFragment.newInstance("", 0);
        }
        // The second image page always starts empty and is filled on the first tab selection.
        extraImageFragment = CarImageCompareFragment.newInstance("", 1);
        fragments = new ArrayList<BaseCarModelFragment>();
        fragments.add(paramsFragment);
        fragments.add(imageFragment);
        fragments.add(extraImageFragment);
        CarmodelPagerAdapter adapter = new CarmodelPagerAdapter(getSupportFragmentManager(), fragments);
        mVpContent.setAdapter(adapter);
        // A limit equal to the page count (3) keeps all three fragments alive, so setCarIds calls
        // reach pages that are off screen.
        mVpContent.setOffscreenPageLimit(fragments.size());
        mVpContent.setNoScroll(true);
        //默认第一个
        if (tabIndex < 3 && tabIndex >= 0) {
            mTabLayout.setSelection(tabIndex);
        } else {
            mTabLayout.setSelection(0);
        }
        updateBadge();
    }

    /**
     * 更新badge
     */
    private void updateBadge() {
        // The badge on tab 1 shows while the cached flag key_param_badge is true, which is its
        // default. Selecting tab 1 clears the flag, so later launches skip the badge and its
        // display event.
        if (mTabLayout != null && CacheManager.getInstance().getBoolean("key_param_badge",true)) {
            TextView tv = new TextView(this);
            mTabLayout.setBadgeView(1, tv);
            // Sizing here relies on setBadgeView having given tv layout params. The cast below
            // further needs them to be RelativeLayout.LayoutParams, or a ClassCastException is
            // thrown.
            tv.getLayoutParams().width = DensityUtils2.dp2px(8.0f);
            tv.getLayoutParams().height = DensityUtils2.dp2px(8.0f);
            tv.setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_shape_ff4b3b_round_line_100));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
            params.topMargin = DensityUtils2.dp2px(10.0f);
            params.setMarginStart(DensityUtils2.dp2px(40.0f));
            tv.setLayoutParams(params);
            //显示
            new EventTracker.EventBuilder().type(Eventor.Type.CONTENT)
                    .name("tishihongdian").build().send();
        }
    }

    private void readIntentData() {
        // Runs at creation and again on every tab selection, each time rebuilding relatedIds and
        // joinedIds from the launch extras.
        tabIndex = getIntent().getIntExtra("tabIndex",0);
        relatedIds = getIntent().getStringArrayListExtra("relatedIds");
        // 去重
        relatedIds = removeDuplicates(relatedIds);
        StringBuilder sb = new StringBuilder();
        joinedIds = "";
        // A comma goes after every id but the last. For example, ["12","7","12"] deduplicates to
        // ["12","7"] and joins to "12,7"; an empty or absent list gives "".
        for (int i = 0; i < relatedIds.size(); i++) {
            String string = relatedIds.get(i);
            if (i != relatedIds.size() - 1) {
                sb.append(string).append(",");
            } else {
                sb.append(string);
            }
        }
        joinedIds = sb.toString();
    }

    /**
     * The caller passes the inverse of the parameters page's loading state. Each visible call
     * installs a new click listener on the share icon.
     */
    private void setShareVisible(boolean visible) {
        if (visible) {
            mIvShare.setVisibility(View.VISIBLE);
            mIvShare.setOnClickListener(new CompareResultClickListener(this));
        } else mIvShare.setVisibility(View.GONE);
    }

    /**
     * Shares the car set currently on the parameters page rather than joinedIds. With no page, or
     * an empty id string, no request is made; the result arrives in onRequestSuccess under
     * SHARE_TAG.
     */
    final void onShareClick(View view) {
        if (paramsFragment != null) {
            String currentCarIds = paramsFragment.getCarIds();
            if (!TextUtils.isEmpty(currentCarIds))
                shareModel.getCompareShare(SHARE_TAG, this, currentCarIds);
        }
    }

    private void initViews() {
        // The loading view lives in mLoadingContainer and reports back through reload.
        loading = Loading.create(this, mLoadingContainer);
        loading.setLoadingListener(this);
        orientation = getResources().getConfiguration().orientation;
        try {
            // Saves the original layout params so onConfigurationChanged can restore them in
            // portrait. If the view or its parent cannot be found, the error is logged and
            // portrait is requested instead.
            originalLayoutParams = ((ViewGroup) this.getRootView().findViewById(R.id.carmodel_ll_viewgroup).getParent()).getLayoutParams();
        } catch (Exception e) {
            Logger.error(TAG, "横屏操作失败");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            e.printStackTrace();
        }
        // Needs the bound views and the intent data read earlier in onCreate.
        setupTabs();
    }

    private void initShareModel() {
        this.shareModel = new CarShareModel();
        // Without a parameters page no listener is set, so the share icon keeps the visibility it
        // has in the layout.
        if (paramsFragment != null)
            paramsFragment.setStateListener(new CompleteParamsFragemnt.StateListener() {
                @Override
                public void onStateChanged(boolean loading) {
                    setShareVisible(!loading);
                }
            });
    }

    /**
     * Keeps the first occurrence of each id in its original order, using a linear contains check
     * per element; a null list yields an empty list.
     */
    private ArrayList<String> removeDuplicates(ArrayList<String> list) {
        ArrayList<String> tmpList = new ArrayList<String>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (!tmpList.contains(list.get(i)))
                    tmpList.add(list.get(i));
            }
        }
        return tmpList;
    }

    private void replaceFragment(int contentId, Fragment fragment) {
        if (isFinishing()) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction().add(contentId, fragment)
                .commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;

        // In portrait the window, title bar and saved layout params are restored. In landscape the
        // window goes full screen, the title is hidden and the parent of carmodel_ll_viewgroup is
        // stretched to MATCH_PARENT both ways. Any other orientation changes nothing, and lookup
        // or cast failures are logged and swallowed.
        try {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mFlTitle.setVisibility(View.VISIBLE);
                ((ViewGroup) this.getRootView().findViewById(R.id.carmodel_ll_viewgroup).getParent()).setLayoutParams(originalLayoutParams);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mFlTitle.setVisibility(View.GONE);
                ((ViewGroup) this.getRootView().findViewById(R.id.carmodel_ll_viewgroup).getParent()).setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT));
            }
        } catch (Exception e) {
            Logger.error(TAG, " -- onConfigurationChanged  横屏操作失败 to do something");
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the params fragment first, so getCarIds below returns the car set
        // after the change.
        if (paramsFragment != null) {
            paramsFragment.onActivityResult(requestCode, resultCode, data);
            // Adding a car updates ids only if INTENT_CAR_KEY holds JSON that parses to a car.
            // Changing a car updates ids with no payload check.
            if (requestCode == CompareImageTitleAdapter.REQUEST_ADD_CAR) {
                if (data != null) {
                    String carStr = data.getStringExtra("INTENT_CAR_KEY");
                    Gson gson = GsonProvider2.getGson();
                    ThreeLevelCarBean carBean = !(gson instanceof Gson)
                            ? gson.fromJson(carStr, ThreeLevelCarBean.class)
                            : NBSGsonInstrumentation.fromJson(gson, carStr, ThreeLevelCarBean.class);
                    if (carBean != null) {
                        joinedIds = paramsFragment.getCarIds();
                        // The image pages are updated only when both exist; joinedIds changes
                        // either way.
                        if (imageFragment != null && extraImageFragment != null) {
                            imageFragment.setCarIds(joinedIds);
                            extraImageFragment.setCarIds(joinedIds);
                        }
                    }
                }
            } else if (requestCode == CompareImageTitleAdapter.REQUEST_CHANGE_CAR) {
                joinedIds = paramsFragment.getCarIds();
                if (imageFragment != null && extraImageFragment != null) {
                    imageFragment.setCarIds(joinedIds);
                    extraImageFragment.setCarIds(joinedIds);
                }
            }
        }
    }

    @Override
    public void onRequestSuccess(String requestCode, Object response) {
        // Only SHARE_TAG is handled; other request codes, and responses that are not a ShareBean,
        // are ignored.
        switch (requestCode) {
            case SHARE_TAG:
                if (response instanceof ShareBean) {
                    shareBean = (ShareBean) response;
                    EventTracker.trackEvent("canshufenxiang");
                    // A null title becomes an empty string; the other fields pass through as
                    // received.
                    String title = shareBean.getTitle() == null ? "" : shareBean.getTitle();
                    // The share dialog gets the H5 link, the white cover image and the applet id
                    // and path, with setLiteApp(true).
                    QaNavigator.dialogShare()
                            .title(title)
                            .content(shareBean.getContent())
                            .link(shareBean.getH5Url())
                            .imgUrl(shareBean.getWhiteCoverImg())
                            .appletId(shareBean.getAppletId())
                            .setLitePath(shareBean.getAppletUrl()).setLiteApp(true)
                            .excute(this);
                }
                break;
        }
    }

    @Override
    public void onRequestFail(String requestCode, Throwable error) {
    }

    @Override
    public void onRequestStart(String requestCode) {
    }

    @Override
    public void reload(Loading.Status lastState) {
        switch (lastState) {
            case EMPTY:
                break;
            default:
                break;
        }
    }

    // 参数页允许随传感器旋转，其余页固定竖屏
    private void setScreenOrientation(int index) {
        // Any index other than 0, including 1 and 2, requests portrait.
        if (index == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onTabSelected(int index) {
        // The orientation rule runs first on every switch.
        setScreenOrientation(index);
        // Selecting tab 1 stores key_param_badge as false and removes the badge, so updateBadge
        // will not add it again on later launches.
        if (index == 1) {
            CacheManager.getInstance().putBoolean("key_param_badge", false);
            if (mTabLayout != null){
                mTabLayout.removeBadge(1);
            }
        }
        // Resets relatedIds and joinedIds from the launch extras. The image pages below are fed
        // from the parameters page, not from joinedIds.
        readIntentData();

        // Every tab switch pushes the parameters page's current ids to both image pages; this is
        // how the second image page first gets ids.
        if (paramsFragment != null && extraImageFragment != null && imageFragment != null) {
            String currentCarIds = paramsFragment.getCarIds();
            imageFragment.setCarIds(currentCarIds);
            extraImageFragment.setCarIds(currentCarIds);
        }
    }

    private void hideBadge() {
        if (mTabLayout != null) {
            mTabLayout.dismissBadge(1);
        }
    }

    /**
     * Removes the car at removedCarIndex from the parameters page, then copies its updated ids to
     * both image pages. Nothing happens until all three pages exist.
     */
    public void updateTab(int removedCarIndex) {
        if (paramsFragment != null && extraImageFragment != null && imageFragment != null) {
            paramsFragment.onRemoveCompare(removedCarIndex);
            extraImageFragment.setCarIds(paramsFragment.getCarIds());
            imageFragment.setCarIds(paramsFragment.getCarIds());
        }
    }
    @Override
    public boolean canReceive() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

/**
 * These lifecycle overrides wrap the superclass call in NBS instrumentation calls keyed by the
 * class name.
 */
@Override
protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
}

@Override
protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
}

@Override
protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
}

@Override
protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
}

}
