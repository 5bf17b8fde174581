/*
 * Fills the home fragment's view fields from its layout and clears them again. The constructor
 * looks up each id under the given root view and stores the result on the target fragment. unbind
 * nulls the same fields and drops the target. Calls must go in order: construct once, then unbind
 * once.
 */
package com.ralvadex.taoche.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.MarqueeView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.taoche.R;
import com.ralvadex.carmodel.widget.QuickIndexBar;

public class HomeTaoCheFragment_ViewBinding<T extends HomeTaoCheFragment> implements Unbinder {
    protected T target;

    /**
     * Each required lookup throws if the id is absent or the view is not of the given class. The
     * quoted field name is used in that error message.
     */
    @UiThread
    public HomeTaoCheFragment_ViewBinding(T fragment, View view) {
        this.target = fragment;
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.taoche_content, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.taoche_refresh_layout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        fragment.mSearchParent = Utils.findRequiredViewAsType(view, R.id.taoche_home_search_parent, "field 'mSearchParent'", LinearLayout.class);
        fragment.mQuickIndexBar = Utils.findRequiredViewAsType(view, R.id.taoche_index_bar, "field 'mQuickIndexBar'", QuickIndexBar.class);
        fragment.mLoadingParent = Utils.findRequiredViewAsType(view, R.id.taoche_parent, "field 'mLoadingParent'", LinearLayout.class);
        fragment.mSearchContent = Utils.findRequiredViewAsType(view, R.id.ll_carmodel_home_search_bg, "field 'mSearchContent'", LinearLayout.class);
        fragment.mCityText = Utils.findRequiredViewAsType(view, R.id.tv_carmodel_index_page_city, "field 'mCityText'", TextView.class);
        fragment.mFloatText = Utils.findRequiredViewAsType(view, R.id.taoche_float_tip, "field 'mFloatText'", TextView.class);
        fragment.mMsgIcon = Utils.findRequiredViewAsType(view, R.id.taoche_msg_icon, "field 'mMsgIcon'", ImageView.class);
        fragment.mSearchText = Utils.findRequiredViewAsType(view, R.id.tv_carmodel_home_search_hint, "field 'mSearchText'", MarqueeView.class);
        // Looked up without a class check, so any view with this id is accepted as a plain View.
        fragment.mBpTabLine = Utils.findRequiredView(view, R.id.taoche_bptab_line, "field 'mBpTabLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T fragment = this.target;
        // A second unbind finds target already null and throws, so a binding can be cleared only
        // once.
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        fragment.mRecyclerView = null;
        fragment.mRefreshLayout = null;
        fragment.mSearchParent = null;
        fragment.mQuickIndexBar = null;
        fragment.mLoadingParent = null;
        fragment.mSearchContent = null;
        fragment.mCityText = null;
        fragment.mFloatText = null;
        fragment.mMsgIcon = null;
        fragment.mSearchText = null;
        fragment.mBpTabLine = null;
        // Clearing target releases the fragment and makes the null check above catch any later
        // unbind.
        this.target = null;
    }
}
