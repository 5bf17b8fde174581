/*
 * Builds the five main-screen tabs once per process and hands out copies of them. init guards
 * createTabs with a ReentrantLock and the volatile initialized flag. loadTabs calls init
 * synchronously before copying the static list, and getTabs wraps loadTabs with a timing log. Each
 * tab pairs a fragment, obtained from a service or router call, with its TabAnimation; a new
 * BPMainTabFragment stands in when that call throws.
 */
package presenter;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.ralvadex.libcommon.BPMainTabFragment;
import com.ralvadex.libcommon.config.finals.AbTestConfig;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.drarono.autoeasy.launch.LaunchHelper;
import com.drarono.autoeasy.tools.AppServiceRouter;
import com.drarono.autoeasy.widget.tab.TabAnimation;
import com.drarono.autoeasy.widget.tab.TabChecker;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MainTabs {

    /**
     * Filled only by createTabs, in display order home, community, new, old, mine; it stays null
     * until then.
     */
    private static ArrayList<MainTabs> tabs;
    /**
     * Set in the finally blocks of init, so it becomes true even when createTabs throws. Later
     * calls then return at once and do not retry.
     */
    private static volatile boolean initialized;
    private static Lock initLock = new ReentrantLock();

    public static boolean debugEnabled;
    public static TabChecker tabChecker;

    public Fragment fragment;
    public TabAnimation tabInfo;

    public MainTabs(Fragment fragment, TabAnimation tabInfo) {
        this.fragment = fragment;
        this.tabInfo = tabInfo;
    }

    public static ArrayList<MainTabs> getTabs(Context context) {
        long startTime = SystemClock.uptimeMillis();
        ArrayList<MainTabs> appTabs = loadTabs(context);
        long endTime = SystemClock.uptimeMillis();
        Log.i("hhh", "APPTab  : getSafeAppTabs2: cost" + (endTime - startTime) + " is null?：" + (appTabs == null));
        return appTabs;
    }

    public static ArrayList<MainTabs> loadTabs(Context context) {

        MainTabs.init(context, false);

        // A new list is returned so callers can change it without altering the shared static list.
        // It is empty when tabs is null or empty.
        ArrayList<MainTabs> appTabs = new ArrayList<>();
        if (!CollectionUtils.isEmpty(tabs)) {
            cacheTabs(tabs);
            appTabs.addAll(tabs);
        }
        return appTabs;
    }

    private static void cacheTabs(ArrayList<MainTabs> tabs) {

    }

    public static void init(Context context, boolean async) {
        if (initialized) {
            return;
        }

        // The async path uses tryLock. If another thread holds the lock, this call returns at
        // once, without waiting and without building tabs.
        if (async) {
            if (initLock.tryLock()) {
                try {
                    if (!initialized) {
                        createTabs(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    initialized = true;
                    initLock.unlock();
                }
            }
        } else {
            // The blocking path waits for any build already in progress, then rechecks initialized
            // so the tabs are built only once.
            initLock.lock();
            try {
                if (!initialized) {
                    createTabs(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                initialized = true;
                initLock.unlock();
            }
        }
    }

    static void createTabs(Context context) {
        if (initialized) {
            return;
        }

        // Read each time the tabs are built, which init allows once per process.
        debugEnabled = AbTestConfig.getInstance().isDebugEnabled();

        LaunchHelper.init();

        Fragment fragmentHome;
        try {
            // Each lookup below is wrapped on its own. A failing service therefore only swaps that
            // tab's fragment for a new BPMainTabFragment, and the other tabs still load.
            fragmentHome = (Fragment) UserService.getHomeService().getEntry();
        } catch (Exception e){
            e.printStackTrace();
            fragmentHome = new BPMainTabFragment();
        }

        Fragment fragmentCommunity;
        try {
            fragmentCommunity = (Fragment) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/interaction.core")
                    .setMethodValue("getForumIndexFragment")
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
            fragmentCommunity = new BPMainTabFragment();
        }

        Fragment fragmentNew;
        try {
            fragmentNew = (Fragment) UserService.getNewCarService().getEntry();
        } catch (Exception e) {
            fragmentNew = new BPMainTabFragment();
        }

        Fragment fragmentOld;
        try {
            fragmentOld = (Fragment) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/taoche.core")
                    .setMethodValue("getHomeTaoCheFragment")
                    .execute();
        } catch (Exception e) {
            fragmentOld = new BPMainTabFragment();
        }

        Fragment fragmentMine;
        try {
            fragmentMine = (Fragment) UserService.getMineService().getEntry();
        } catch (Exception e) {
            e.printStackTrace();
            fragmentMine = new BPMainTabFragment();
        }

        MainTabs tabHome = new MainTabs(fragmentHome, new TabAnimation("首页", "information.json"));
        MainTabs tabCommunity = new MainTabs(fragmentCommunity, new TabAnimation("社区", "message.json"));
        MainTabs tabNew = new MainTabs(fragmentNew, new TabAnimation("新车", "newcar.json"));
        MainTabs tabOld = new MainTabs(fragmentOld, new TabAnimation("二手车", "usedcar.json"));
        MainTabs tabMine;
        // The mine tab's animation depends on login state at build time. Since tabs are built
        // once, a later login or logout does not change it here.
        if(AppServiceRouter.isLoggedIn()){
            tabMine = new MainTabs(fragmentMine, new TabAnimation("我的", "user.json"));
        } else {
            tabMine = new MainTabs(fragmentMine, new TabAnimation("我的", "user_nologin.json"));
        }

        tabs = new ArrayList<>();
        tabs.add(tabHome);
        tabs.add(tabCommunity);
        tabs.add(tabNew);
        tabs.add(tabOld);
        tabs.add(tabMine);

    }

    public static boolean isTabEnabled() {
        // False when no checker has been assigned.
        return tabChecker != null && tabChecker.isEnabled();
    }

    public static void prepare() {
    }
}
