/*
 * Abstract, serializable helper that builds a fragment for a screen and sets that screen's title.
 * Subclasses supply createFragment and setActivityTitle, and getFragment hands out a fragment at
 * most once per instance.
 */
package com.drarono.autoeasy.inteface;

import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.tool.ToastUtil;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment Helper
 */
public abstract class FMHelper implements Serializable {
    private static final long serialVersionUID = 7842573158236637651L;
    protected abstract NewBaseFragment createFragment();
    public String mTitle;
    public FMHelper() {

    }

    public FMHelper(String title) {
        mTitle = title;
    }

    public abstract boolean setActivityTitle(TitleView titleView);

    /**
     * Becomes true on the first getFragment call. It is not transient, so it is serialized with
     * the helper and an already used copy also refuses after deserialization.
     */
    private AtomicBoolean fragmentCreated = new AtomicBoolean(false);

    /**
     * Only the first call returns createFragment()'s result; each later call shows a toast and
     * returns null.
     */
    public NewBaseFragment getFragment() {
        NewBaseFragment fragment = null;
        if (fragmentCreated.compareAndSet(false, true)) {
            fragment = createFragment();
        } else {
            ToastUtil.show("getFragment() only could be called once!!!");
        }
        return fragment;
    }

    /**
     * Returns false and shows a toast for null; returns true otherwise.
     */
    public static boolean check(FMHelper fm) {
        boolean result = true;
        if (fm == null) {
            result = false;
            ToastUtil.show("FMHelper is Null!!!");
        }
        return result;
    }
}
