/*
 * Links NewsHeadTabView's annotated fields and click handler to views in the inflated layout. The
 * constructor looks up each id in source, casts it to the field's type, and stores it on the
 * target. Required views that are absent or of the wrong type throw during this lookup. Five views
 * also get a debounced click listener that forwards to target.onViewClicked, and those views are
 * kept so unbind can detach the listeners and clear every field.
 */
package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.search.CustomSearchView;
import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.CircleImageView;

/**
 * ButterKnife.bind locates this class by the target's name and calls the constructor. unbind is
 * then valid exactly once.
 */
public class NewsHeadTabView_ViewBinding<T extends NewsHeadTabView> implements Unbinder {
    protected T target;
    /**
     * These five view fields exist only so unbind can remove their click listeners.
     */
    private View adTipView;
    private View cityNameView;
    private View userImageView;
    private View labelLayoutView;
    private View searchView;

    /**
     * Must run on the UI thread after the layout has been inflated into source.
     */
    @UiThread
    public NewsHeadTabView_ViewBinding(final T target, View source) {
        this.target = target;

        View adTipTv = Utils.findRequiredView(source, R.id.headerTipTv, "field 'mAdTipTv' and method 'onViewClicked'");
        target.mAdTipTv = Utils.castView(adTipTv, R.id.headerTipTv, "field 'mAdTipTv'", TextView.class);
        adTipView = adTipTv;
        // The debouncing listener drops rapid repeated taps across bound views before calling
        // onViewClicked with the tapped view.
        adTipTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The ad background image is looked up without a click binding.
        target.mHeadAdIv = Utils.findRequiredViewAsType(source, R.id.headAdBgIv, "field 'mHeadAdIv'", ImageView.class);

        View cityTv =
                Utils.findRequiredView(source, R.id.tv_cityname, "field 'mCityName' and method 'onViewClicked'");
        target.mCityName = Utils.castView(cityTv, R.id.tv_cityname, "field 'mCityName'", TextView.class);
        cityNameView = cityTv;
        cityTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mGreetMessage = Utils.findRequiredViewAsType(source, R.id.tv_greet, "field 'mGreetMessage'",
                TextView.class);
        target.mWeatherMessage =
                Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mWeatherMessage'", TextView.class);
        View userImage =
                Utils.findRequiredView(source, R.id.iv_userimage, "field 'mUserImage' and method 'onViewClicked'");
        target.mUserImage = Utils.castView(userImage, R.id.iv_userimage, "field 'mUserImage'", CircleImageView.class);
        userImageView = userImage;
        userImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View labelLayout =
                Utils.findRequiredView(source, R.id.lv_meassage, "field 'mLableLayout' and method 'onViewClicked'");
        target.mLableLayout = Utils.castView(labelLayout, R.id.lv_meassage, "field 'mLableLayout'", LinearLayout.class);
        labelLayoutView = labelLayout;
        labelLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mTipMeassge = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTipMeassge'",
                TextView.class);
        target.mTipLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTipLine'", TextView.class);
        target.mTipSinin = Utils.findRequiredViewAsType(source, R.id.tv_signin, "field 'mTipSinin'", TextView.class);
        // The search view gets the same forwarding listener here, but NewsHeadTabView.initView
        // later sets its own click listener on it.
        View searchTv = Utils.findRequiredView(source, R.id.searchview, "field 'mCustomSearchView' and method " +
                "'onViewClicked'");
        target.mCustomSearchView = Utils.castView(searchTv, R.id.searchview, "field 'mCustomSearchView'",
                CustomSearchView.class);
        searchView = searchTv;
        searchTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Releases the view references so the target no longer points at the views. A second call
     * fails.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All eleven fields are nulled, so any later use of them on the target throws
        // NullPointerException.
        target.mAdTipTv = null;
        target.mHeadAdIv = null;
        target.mCityName = null;
        target.mGreetMessage = null;
        target.mWeatherMessage = null;
        target.mUserImage = null;
        target.mLableLayout = null;
        target.mTipMeassge = null;
        target.mTipLine = null;
        target.mTipSinin = null;
        target.mCustomSearchView = null;

        adTipView.setOnClickListener(null);
        adTipView = null;
        cityNameView.setOnClickListener(null);
        cityNameView = null;
        userImageView.setOnClickListener(null);
        userImageView = null;
        labelLayoutView.setOnClickListener(null);
        labelLayoutView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        // Clearing target last makes a repeat unbind hit the check above.
        this.target = null;
    }
}
