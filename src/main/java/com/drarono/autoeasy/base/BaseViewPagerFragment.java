/*
 * Calls onLazyVisible whenever the fragment becomes visible to the user after it has been created;
 * the hook is empty by default for subclasses to fill.
 */
package com.drarono.autoeasy.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public class BaseViewPagerFragment extends com.drarono.autoeasy.base.BaseFragment {
    public static final String TAG = BaseViewPagerFragment.class.getSimpleName();
    protected boolean visibleToUser;

    protected boolean created = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        created = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // A visible hint that arrives before onCreate is remembered in visibleToUser but triggers
        // nothing; since created is never reset, every later visible hint fires the hook again.
        if (created && isVisibleToUser) {
            onLazyVisible();
        }
    }


    protected void onLazyVisible() {
    }

}
