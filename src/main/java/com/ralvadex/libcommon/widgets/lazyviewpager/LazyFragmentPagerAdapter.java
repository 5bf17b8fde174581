package com.ralvadex.libcommon.widgets.lazyviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment pager adapter that adds a page marked LazyItem only when it becomes the current
 * page; other pages are added as soon as the pager asks for them. Pages leaving the pager are
 * detached and kept.
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    /**
     * A page fragment that is added only once it is shown.
     */
    public interface LazyItem {
    }

    /**
     * A screen whose pager uses lazy pages.
     */
    public interface LazyPage {
    }

    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment currentPrimary;

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /**
     * The fragment for a page.
     */
    protected abstract Object createItem(ViewGroup container, int position);

    private static String tag(ViewGroup container, int position) {
        return "lazy:" + container.getId() + ":" + position;
    }

    private FragmentTransaction transaction() {
        if (transaction == null) transaction = fragmentManager.beginTransaction();
        return transaction;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = tag(container, position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = (Fragment) createItem(container, position);
            if (!(fragment instanceof LazyItem)) {
                transaction().add(container.getId(), fragment, tag);
            }
        }
        if (fragment != currentPrimary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == currentPrimary) return;
        if (fragment instanceof LazyItem && !fragment.isAdded() && fragmentManager.findFragmentByTag(tag(container, position)) == null) {
            transaction().add(container.getId(), fragment, tag(container, position));
        }
        if (currentPrimary != null) {
            currentPrimary.setMenuVisibility(false);
            currentPrimary.setUserVisibleHint(false);
        }
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
        currentPrimary = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment.isAdded()) transaction().detach(fragment);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
