package com.drarono.autoeasy;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.carmodel.CarModelIndexFragment;
import com.ralvadex.libcommon.BPMainTabFragment;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.model.PreLoadSwitch;
import com.drarono.autoeasy.widget.tab.TabInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Same tagging scheme as MainFragmentAdapter2. New fragments are only added to the container when
 * they become primary, or through the preload methods; instantiateItem never adds one to the
 * container.
 */
public class MainFragmentAdapter3 extends
        PagerAdapter {
    private static final String TAG = "FragmentPagerAdapter";
    private static final boolean DEBUG = false;
    private FragmentTransaction curTransaction = null;
    private Fragment currentPrimaryFragment = null;
    private final FragmentManager fragmentManager;
    private ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> tabFragments;
    /**
     * Set on each instantiateItem. The preload methods return false until it is set.
     */
    ViewGroup currentContainer;
    /**
     * Stays null until the async config arrives. While null, every preload proceeds.
     */
    PreLoadSwitch preLoadSwitch;

    /**
     * Static reference to the most recently constructed adapter; preloadForumTab clears it.
     */
    public static MainFragmentAdapter3 instance;

    public MainFragmentAdapter3(FragmentManager fragmentManager,
                                ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> allTabFragments) {
        this.fragmentManager = fragmentManager;

        // 恢复时优先复用 FragmentManager 中已有的 tab fragment
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            int tabSize = allTabFragments.size();
            ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> correctTabFragments;
            correctTabFragments = new ArrayList<>(tabSize);
            int index = 0;
            for (Fragment fragment : fragments) {
                if (fragment instanceof BPMainTabFragment
                        && correctTabFragments.size() < tabSize) {
                    correctTabFragments.add(new Pair<TabInfo, BPMainTabFragment>(allTabFragments.get(index).first, (BPMainTabFragment) fragment));
                    ++index;
                }
            }

            // With 5 tabs and 2 restored fragments, positions 0 and 1 use the restored instances
            // and 2 to 4 come from allTabFragments.
            if (index < tabSize) {
                for (int i = index; i < tabSize; ++i) {
                    correctTabFragments.add(allTabFragments.get(i));
                }
            }
            tabFragments = correctTabFragments;
        } else {
            tabFragments = allTabFragments;
        }

        instance = this;

        // Failures are swallowed, so preLoadSwitch stays null and preloading stays enabled.
        AppConfigManager.getAppConfigAsync("preLoadSwitch", PreLoadSwitch.class)
                .subscribe(new Consumer<PreLoadSwitch>() {
                    @Override
                    public void accept(PreLoadSwitch preLoadSwitch) throws Exception {
                        MainFragmentAdapter3.this.preLoadSwitch = preLoadSwitch;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    public Fragment getFragment(int position) {
        return tabFragments.get(position).second;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // No null check here: allTabFragments must not be null.
        return tabFragments.size();
    }

    /**
     * Called when the a change in the shown pages is going to start being made.
     *
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     */
    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        currentContainer = container;
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // id 就是 position
        long itemId = getItemId(position);
        // 根据 view id 和 item id 生成 tag
        String tag = makeFragmentName(container.getId(), itemId);
        // 查找 tag 是否已经存在一个 fragment了
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null || fragment.getView() == null ? fragment == null : true) {
            // 没有找到或已有视图时，使用列表中的 fragment
            fragment = getFragment(position);
        } else {
            // 已经存在但还没有视图
            curTransaction.add(fragment, tag);
        }

        return fragment;
    }

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(View, int)}.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // The object must be the Fragment that instantiateItem returned.
        curTransaction.remove((Fragment) object);
    }

    /**
     * Called to inform the adapter of which item is currently considered to
     * be the "primary", that is the one show to the user as the current page.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position that is now the primary.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(View, int)}.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;

        // Position is used directly as the item id, matching getItemId, so this finds the fragment
        // registered for this page.
        String tag = makeFragmentName(container.getId(), position);
        Fragment rightFragment = fragmentManager.findFragmentByTag(tag);
        boolean added = rightFragment != null;
        if (fragment != currentPrimaryFragment) {
            // Visibility is only changed on a fragment that is still added.
            if (currentPrimaryFragment != null
                    && currentPrimaryFragment.isAdded()) {
                currentPrimaryFragment.setMenuVisibility(false);
                currentPrimaryFragment.setUserVisibleHint(false);
            }
            // A page with no fragment registered under its tag is added to the container here. The
            // add is committed in finishUpdate.
            if (added) {
                // fragment 已经被添加到界面
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);

            } else {
                addFragmentNoCommit(container, position, fragment);
            }

            currentPrimaryFragment = fragment;
        } else if (!added) {
            // 该位置的 fragment 尚未添加
            addFragmentNoCommit(container, position, fragment);
        }
    }

    /**
     * Reuses the open update transaction. Outside an update the add stays pending until the next
     * finishUpdate.
     */
    void addFragmentNoCommit(ViewGroup container, int position, Fragment fragment) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        Log.i("hhh", "Mama  : addFragmentNoCommit: " + position + "   f: " + fragment.getClass().getSimpleName());
        curTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), position));
    }

    /**
     * Called when the a change in the shown pages has been completed.  At this
     * point you must ensure that all of the pages have actually been added or
     * removed from the container as appropriate.
     *
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     */
    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (curTransaction != null) {
            // Exceptions are printed and swallowed. The reference is dropped either way, so a
            // failed batch is not retried.
            try {
                curTransaction.commitNowAllowingStateLoss();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            curTransaction = null;
        }
    }

    /**
     * Return true if the value returned from {@link #instantiateItem(ViewGroup, int)}
     * is the same object as the {@link View} added to the {@link ViewPager}.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return ((Fragment) o).getView() == view;
    }

    /**
     * Return a unique identifier for the item at the given position.
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Called when the host view is attempting to persistState state.
     * Implementations should return a Parcelable representing their dynamic state.
     *
     * @return a Parcelable representing the adapter's dynamic state,
     * or null if there is none.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Called when the host view is attempting to restore a previous state.
     * The parameter should be a Parcelable representing the state returned by
     * a call to {@link #saveState()}, or null if no prior state exists.
     * State may be stored from a prior instance of the host view and restored
     * to a new instance.
     * Implementations should include a {@link ClassLoader} to properly instantiate the
     * objects specified in the Parcelable if they are not part of the framework.
     *
     * @param state  a Parcelable representing a previous adapter state
     * @param loader a ClassLoader to properly instantiate Parcelable objects
     * @see ViewPager#restoreState(Parcelable, ClassLoader)
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }


    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Returns false before any page is instantiated or when the car tab is already primary.
     * Otherwise returns true, whether it added the fragment, found it already present or was
     * disabled by the switch.
     */
    public boolean preloadCarTab() {
        if (currentContainer == null) {
            return false;
        }
        if (currentPrimaryFragment != null && currentPrimaryFragment instanceof CarModelIndexFragment) {
            return false;
        }
        // Position 2 must stay the car tab in the list order, both for the tag and for
        // tabFragments.get(2).
        String tag = makeFragmentName(currentContainer.getId(), 2);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            return true;
        }

        // Each preload commits its own transaction at once, separate from the update transaction.
        // Preloading is skipped only when carTab_Close is exactly 1.
        if (preLoadSwitch == null || preLoadSwitch.andPreLoadSwitchDic == null || preLoadSwitch.andPreLoadSwitchDic.carTab_Close != 1) {
            fragment = tabFragments.get(2).second;
            fragmentManager.beginTransaction()
                    .add(currentContainer.getId(), fragment, tag)
                    .commitNowAllowingStateLoss();
        }

        return true;
    }

    /**
     * Tab position 4. Returns false only before any page is instantiated.
     */
    public boolean preloadPersonTab() {
        if (currentContainer == null) {
            return false;
        }

        String tag = makeFragmentName(currentContainer.getId(), 4);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            return true;
        }

        // Skipped only when personTab_Close is exactly 1.
        if (preLoadSwitch == null || preLoadSwitch.andPreLoadSwitchDic == null || preLoadSwitch.andPreLoadSwitchDic.personTab_Close != 1) {
            fragment = tabFragments.get(4).second;
            fragmentManager.beginTransaction()
                    .add(currentContainer.getId(), fragment, tag)
                    .commitNowAllowingStateLoss();
        }

        return true;
    }

    /**
     * Tab position 3. Returns false only before any page is instantiated.
     */
    public boolean preloadUsedCarTab() {
        if (currentContainer == null) {
            return false;
        }

        String tag = makeFragmentName(currentContainer.getId(), 3);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            return true;
        }

        // Skipped only when usedCarTab_Close is exactly 1.
        if (preLoadSwitch == null || preLoadSwitch.andPreLoadSwitchDic == null || preLoadSwitch.andPreLoadSwitchDic.usedCarTab_Close != 1) {
            fragment = tabFragments.get(3).second;
            fragmentManager.beginTransaction()
                    .add(currentContainer.getId(), fragment, tag)
                    .commitNowAllowingStateLoss();
        }

        return true;
    }

    /**
     * Tab position 1. Skipped only when forumChoice_Close is exactly 1.
     */
    public boolean preloadForumTab() {
        instance = null;

        if (currentContainer == null) {
            return false;
        }

        String tag = makeFragmentName(currentContainer.getId(), 1);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            return false;
        }

        if (preLoadSwitch == null || preLoadSwitch.andPreLoadSwitchDic == null || preLoadSwitch.andPreLoadSwitchDic.forumChoice_Close != 1) {
            fragment = tabFragments.get(1).second;
            fragmentManager.beginTransaction()
                    .add(currentContainer.getId(), fragment, tag)
                    .commitNowAllowingStateLoss();
            return false;
        }
        return true;
    }

    /**
     * Argument 1 preloads list position 2, argument 2 position 4, argument 3 position 3, and any
     * other value position 1.
     */
    public boolean preloadTab(int position) {
        if (position == 1) {
            return preloadCarTab();
        } else if (position == 2) {
            return preloadPersonTab();
        } else if (position == 3) {
            return preloadUsedCarTab();
        } else {
            return preloadForumTab();
        }
    }
}
