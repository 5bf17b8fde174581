package com.drarono.autoeasy;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.BPMainTabFragment;
import com.drarono.autoeasy.widget.tab.TabInfo;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of (tab info, fragment) pairs. Each page's fragment is tagged
 * from the container id and the position, so it can be found again in the FragmentManager. All
 * changes of one update go into one transaction that finishUpdate ends.
 */
public class MainFragmentAdapter2 extends
        PagerAdapter {
    private static final String TAG = "FragmentPagerAdapter";
    private static final boolean DEBUG = false;
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    private final FragmentManager fragmentManager;
    private ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> tabFragments;

    public MainFragmentAdapter2(FragmentManager fragmentManager,
                                ArrayList<Pair<? extends TabInfo, BPMainTabFragment>> tabFragments) {
        this.fragmentManager = fragmentManager;
        this.tabFragments = tabFragments;
    }

    public Fragment getFragment(int position) {
        return tabFragments.get(position).second;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return tabFragments != null ? tabFragments.size() : 0;
    }

    /**
     * Called when the a change in the shown pages is going to start being made.
     *
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     */
    @Override
    public void startUpdate(ViewGroup container) {
        // The container id is part of every fragment tag, so a pager without an id could not build
        // lookup tags.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Opened lazily, so all adds and removals of one update share a single transaction.
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction();
        }
        // id 就是 position
        long itemId = getItemId(position);
        // 根据 view id 和 item id 生成 tag
        String tag = makeFragmentName(container.getId(), itemId);
        // 查找 tag 是否已经存在一个 fragment了
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        Log.i("hhhh", "MainFragmentAdapter2  : fragment查找的为空？: " + (fragment == null));
        // A fragment already registered under the tag wins over the list entry. After recreation,
        // getFragment(position) may then not be the instance shown.
        if (fragment != null) {
            // 如果已经存在则直接复用
            mCurTransaction.attach(fragment);
        } else {
            fragment = getFragment(position);
            mCurTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        }
        // Pages other than the primary start with menu and user-visible hint off; setPrimaryItem
        // turns them on.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction();
        }
        // The object must be the Fragment returned by instantiateItem for this position, or the
        // cast fails.
        mCurTransaction.detach((Fragment) object);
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
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Acts only when the primary changes. A null object clears the primary and leaves no page
        // visible.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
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
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Dropping the reference makes the next update open a fresh transaction.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    /**
     * Return true if the value returned from {@link #instantiateItem(ViewGroup, int)}
     * is the same object as the {@link View} added to the {@link ViewPager}.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return ((Fragment) o).getView() == view;
    }

    /**
     * Return a unique identifier for the item at the given position.
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        // Ids equal positions. Position 2 in a container with id 100 gets tag
        // "android:switcher:100:2".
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
        // No adapter state is saved. Restored fragments are found again through their tags.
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

    /**
     * For viewId 100 and id 3 this yields "android:switcher:100:3". instantiateItem, destroyItem
     * and setPrimaryItem must all use this same format.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
