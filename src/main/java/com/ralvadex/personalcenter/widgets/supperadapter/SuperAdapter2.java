package com.ralvadex.personalcenter.widgets.supperadapter;

import android.content.Context;

import java.util.List;

/**
 * A SuperAdapter whose list starts with header views (addHeaderView): the adapters of the
 * personal centre's pages that scroll a header together with their items.
 */
public abstract class SuperAdapter2<T> extends SuperAdapter<T> {

    public SuperAdapter2(Context context, List<T> data, ItemDelegate<T> delegate) {
        super(context, data, delegate);
    }

    public SuperAdapter2(Context context, List<T> data, int layoutResId) {
        super(context, data, layoutResId);
    }
}
