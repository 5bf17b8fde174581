/*
 * Builds the main screen once and keeps it in static fields so later screens reuse it instead of
 * inflating it again. ensureInitialized guards a one-time inflateRootView with a lock and a
 * volatile flag. inflateRootView inflates the layout under a MutableContextWrapper over the
 * Application, looks up the tab bar, pager and back view, and fills the list of tab/fragment pairs
 * through createTabs. getRootView then detaches the cached view and points its context at the
 * caller. getPairs hands out a reset copy of the pairs. releaseViews drops everything so the next
 * call inflates again.
 */
package com.drarono.autoeasy;

import presenter.AppHolder;
import presenter.MainTabPresenter;
import presenter.MainTabs;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.SystemClock;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvadex.interaction.widget.NoScrollViewPager;
import com.ralvadex.libcommon.BPMainTabFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.umeng.analytics.MobclickAgent;
import com.drarono.autoeasy.widget.BackAppView;
import com.drarono.autoeasy.widget.tab.LottieTab;
import com.drarono.autoeasy.widget.tab.TabInfo;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 这个帮助类用来完成主界面复杂的创建工作。
 */

public class MainHelper {
    /**
     * 主界面的根View，保存起来就不需要每次都去创建。
     */
    private static View rootView;

    /**
     * 主界面Tab
     */
    public static LinearLayout tabLayout;

    /**
     * Found under R.id.back_app in the inflated root; null until inflation runs and after
     * releaseViews.
     */
    public static BackAppView backAppView;

    /**
     * 主界面ViewPager
     */
    public static NoScrollViewPager viewPager;

    /**
     * 主界面Tab组件
     */
    private static ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> pairs;


    /**
     * 主要Presenter
     */
    public static MainTabPresenter mainContainer;

    /**
     * Volatile so the unlocked fast-path read in ensureInitialized sees a true value written by
     * another thread inside the lock.
     */
    public static volatile boolean initialized;

    /**
     * Serialises inflation so at most one thread runs inflateRootView at a time.
     */
    private static Lock lock = new ReentrantLock();

    /**
     * 获得主界面Tab组件的地方
     */
    public static ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> getPairs(Context context) {
        // Logs the uptime in milliseconds spent in ensurePairs, including any first-time inflation
        // it triggers.
        long time1 = SystemClock.uptimeMillis();
        ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> pairs = ensurePairs(context);
        long time2 = SystemClock.uptimeMillis();
        Log.i("hhh", "MainHelper  : getPairs: 耗时"+(time2-time1));
        return pairs;
    }

    /**
     * Blocks until inflation has run, then returns a new list holding the cached pairs. A caller
     * may add to or remove from it without touching the cache, but the tab and fragment objects
     * inside are shared. A null or empty cache gives an empty list.
     */
    static ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> ensurePairs(Context context) {
        ensureInitialized(context, false);
        if (!CollectionUtils.isEmpty(pairs)) {
            // Each fragment is reset before being handed out again.
            resetPairs(pairs);
           return new ArrayList<>(pairs);
        }
        return new ArrayList<>();
    }

    /**
     * Calls reset on the fragment half of every pair; the tab half is left as is.
     */
    private static void resetPairs(ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> pairs) {
        if (CollectionUtils.isEmpty(pairs)) {
            return;
        }
        for (int i = 0; i < pairs.size(); i++) {
            pairs.get(i).second.reset();
        }
    }

    /**
     * 获得rootView时，传入的Context会替换预创建时使用的Application的Context
     */
    public static View getRootViewSafe(Context context){
        long time1 = SystemClock.uptimeMillis();
        View rootView = getRootView(context);
        long time2 = SystemClock.uptimeMillis();
        Log.i("hhh", "MainHelper  : getRootViewSafe2: "+(time2 - time1));
        return rootView;
    }

    /**
     * Uses the blocking mode of ensureInitialized (policy false), so the view exists on return
     * unless inflation threw.
     */
    public static View getRootView(Context context){
        ensureInitialized(context, false);
        return detachRootView(context);
    }

    /**
     * Removing the view from its old parent lets a new screen add it again. The base context is
     * swapped whenever the view's context is a MutableContextWrapper.
     */
    static View detachRootView(Context context) {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (rootView != null) {
            if (rootView.getContext() != context && rootView.getContext() instanceof MutableContextWrapper) {
                ((MutableContextWrapper) rootView.getContext()).setBaseContext(context);
            }
        }
        // Null if inflation failed or releaseViews ran without a new inflation.
        return rootView;
    }

    /**
     * Returns at once when already initialized. With policy true it only tries the lock and skips
     * the work if another thread holds it, so it may return before any view exists. With policy
     * false it waits for the lock. The flag is checked again inside the lock so a waiting thread
     * does not inflate a second time.
     */
    public static void ensureInitialized(Context context, boolean policy) {
        if (initialized) {
            return;
        }
        if (policy) {
            if (lock.tryLock()) {
                try {
                    if (!initialized) {
                        inflateRootView(context);
                    }
                } catch (Exception e) {
                    MobclickAgent.reportError(context, e);
                    e.printStackTrace();
                } finally {
                    // Set even when inflation threw, so a failed attempt is not retried until
                    // releaseViews clears the flag.
                    initialized = true;
                    lock.unlock();
                }
            }
        }else {
            lock.lock();
            try {
                if (!initialized) {
                    inflateRootView(context);
                }
            } catch (Exception e) {
                MobclickAgent.reportError(context, e);
                e.printStackTrace();
            } finally {
                initialized = true;
                lock.unlock();
            }
        }
    }

    /**
     * Builds the views and the pairs. The early return on initialized keeps a direct call from
     * replacing existing views.
     */
    static void inflateRootView(Context context) {
        if (initialized) {
            return;
        }
        // The root is inflated under a wrapper over the Application rather than the caller's
        // context. detachRootView can later swap the wrapper's base context to the screen that
        // shows it.
        Context contextWrapper = new MutableContextWrapper(AppHolder.getApplication());
        // Inflated with no parent; a screen attaches it later.
        rootView = LayoutInflater.from(contextWrapper).inflate(R.layout.app_activity_main3, null);
        tabLayout = rootView.findViewById(R.id.app_main_tab);

        // Puts the tab bar above its siblings in the root so it draws on top.
        tabLayout.bringToFront();
        viewPager = rootView.findViewById(R.id.app_main_vp);
        backAppView = rootView.findViewById(R.id.back_app);
        // The tabs are created with the caller's context, not the wrapper.
        pairs = createTabs(context, tabLayout, viewPager);
    }

    /**
     * Adds one LottieTab view to the tab bar for each entry from MainTabs.getTabs and pairs that
     * tab with its fragment, in the same order. The returned list index matches the tab's position
     * in the bar.
     */
    static ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> createTabs(
            Context context,
            LinearLayout tabLayout,
            ViewPager viewPager) {
        // Width 0, height MATCH_PARENT and weight 1 give every tab an equal share of the
        // width; with five tabs each takes 1/5. All tabs share this one params object.
        android.widget.LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        tabParams.weight = 1.0f;
        ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> pairs = new ArrayList<>();
        tabLayout.setBackgroundResource(R.color.white);
        final ArrayList<MainTabs> tabs = MainTabs.getTabs(context);
        // View ids for the tabs come from the R.array.main_tab_ids resource.
        int[] ids = context.getResources().getIntArray(R.array.main_tab_ids);
        // With fewer resource ids than tabs, five fixed ids are used instead; for example, three
        // ids and four tabs switches to the five fixed ids.
        if (ids.length < tabs.size()) {
            ids = new int[]{R.id.main_tab_id_1, R.id.main_tab_id_2, R.id.main_tab_id_3, R.id.main_tab_id_4,
                    R.id.main_tab_id_5};
        }

        for (int i = 0; i < tabs.size(); i++) {
            LottieTab lAnimTab = new LottieTab(context);
            lAnimTab.setAnimRes(tabs.get(i).tabInfo);
            tabParams.gravity = Gravity.CENTER_VERTICAL;
            View newTab = lAnimTab.getView();
            // Tabs beyond the id count get no id; with six tabs and the five fixed ids, the sixth
            // tab keeps its default id.
            if (ids != null && i < ids.length) {
                newTab.setId(ids[i]);
            }
            newTab.setLayoutParams(tabParams);
            lAnimTab.setName("Tab" + i);
            tabLayout.addView(newTab);
            // An entry with no fragment gets a new BPMainTabFragment, so the second element of a
            // pair is never null.
            pairs.add(Pair.create(lAnimTab,
                    tabs.get(i).fragment != null ? (BPMainTabFragment) tabs.get(i).fragment : new BPMainTabFragment()));
        }
        return pairs;
    }


    /**
     * Clears every static view reference and the flag so the next ensureInitialized inflates a
     * fresh root. An empty pairs list is kept as is; only a non-empty one is cleared and nulled.
     */
    public static void releaseViews() {
        rootView = null;
        tabLayout = null;
        backAppView = null;
        viewPager = null;
        mainContainer = null;
        initialized = false;
        if (!CollectionUtils.isEmpty(pairs)) {
            pairs.clear();
            pairs = null;
        }
    }
}
