/*
 * Builds a set of entry tiles from a server banner list and marks the new-car tile with a count
 * badge. The caller adds getRootView to a layout and calls getJellyBean. On a non-empty result,
 * JellyBeanCallback builds the tiles with setJellyBean and only then calls getWhetherHasNewCar, so
 * mNewCarsDisplayRedIndex is known before NewCarCallBack writes the count. A tile click routes to
 * its schema, clears the badge when the new-car list opens, and sends an analytics event.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics3;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SerialController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.model.BannerSelectCarModel;
import com.drarono.autoeasy.module.cartype.model.SelectCarsNewCars;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class SelectCarJellyBeanWrapper {
    @BindView(R.id.banner_container)
    ViewGroup mViewGroup;
    private BaseFragmentActivity mActivity;
    private ViewGroup mParentView;

    private View mRootView;

    /**
     * Child index of the tile whose schema contains "newcarlist", or -1 when there is none; if
     * several match, the last one wins. Click listeners read it at click time, so they see the
     * final value.
     */
    private int mNewCarsDisplayRedIndex = -1;

    public SelectCarJellyBeanWrapper(BaseFragmentActivity activity,
                                     ViewGroup parent) {
        mActivity = activity;
        mParentView = parent;
        initView();
    }

    private void initView() {
        // Inflated without attaching, so the caller must add getRootView to a parent. The
        // container stays hidden until a non-empty list arrives.
        mRootView = ResourceUtils.inflate(mActivity, R.layout.select_car_jelly_bean_container, mParentView, false);
        ButterKnife.bind(this, mRootView);
        mViewGroup.setVisibility(View.GONE);
    }

    public View getRootView() {
        return mRootView;
    }

    public void getJellyBean() {
        SerialController.getSelectCarJellyBean(new JellyBeanCallback());
    }

    public void getWhetherHasNewCar() {
        // Sends the stored "selector_cars_last_time" value, or an empty string when nothing is
        // saved.
        String time = PreferenceUtil.getString("selector_cars_last_time", "");
        SerialController.getWhetherHasNewCar(time, new NewCarCallBack());
    }

    private void setJellyBean(final List<BannerSelectCarModel> models) {
        if (CollectionUtils.isEmpty(models)) {
            mViewGroup.setVisibility(View.GONE);
        } else {
            mViewGroup.setVisibility(View.VISIBLE);
            // Removing the old tiles and clearing the badge index keeps a repeated load from
            // stacking tiles or pointing at a stale child.
            mViewGroup.removeAllViews();
            mNewCarsDisplayRedIndex = -1;

            // Each tile gets a quarter of screen width minus 20dp. For example, a 1080px screen at
            // density 3 gives (1080 - 60) / 4 = 255px. A non-positive result falls back to 80dp.
            int width = ResourceUtils.getScreenWidth(mActivity) - ResourceUtils.dp2px(20f);
            if (width > 0) {
                width = (int) (width / 4f);
            } else {
                width = ResourceUtils.dip2px(mActivity, 80f);
            }
            for (int i = 0, size = models.size(); i < size; i++) {
                View view = ResourceUtils.inflate(mActivity, R.layout.index_temai, mViewGroup, false);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = width;
                view.setLayoutParams(params);
                final BannerSelectCarModel model = models.get(i);
                ImageView image = (ImageView) view.findViewById(R.id.home_promote_item_iv);
                ImageLoader2.getInstance().displayImage(model.image, image);
                image.setColorFilter(SkinManager.getInstance().getColor(R.color.cl_theme_color));

                mViewGroup.addView(view);
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // A tile without a schema does nothing, but the trace exit call must still
                        // run before returning.
                        if (TextUtils.isEmpty(model.urlschema)) {
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        Router2.build(model.urlschema).go(mActivity);
                        // The badge is cleared only for schemas containing "xuanche.newcarlist",
                        // while the index itself was set by the looser "newcarlist" match below.
                        if (model.urlschema.contains("xuanche.newcarlist")
                                && mViewGroup != null
                                && mNewCarsDisplayRedIndex > -1) {
                            View viewP = mViewGroup
                                    .getChildAt(mNewCarsDisplayRedIndex);
                            if (viewP != null) {
                                TextView text = (TextView) viewP
                                        .findViewById(R.id.home_promote_item_text);
                                if (text != null) {
                                    text.setVisibility(View.GONE);
                                    text.setText("");
                                }
                            }
                        }

                        // The event id is chosen by schema: the new-car list first, then sales
                        // ranking by its type=1, 2 or 3 parameter. Any other schema sends no
                        // event.
                        if (model.urlschema.contains("xuanche.newcarlist")) {
                            Analytics3.sendEvent(239, model.title, index);
                        } else if (model.urlschema.contains("xuanche.salesranking")
                                && model.urlschema.contains("type=1")) {
                            Analytics3.sendEvent(243, model.title, index);
                        } else if (model.urlschema.contains("xuanche.salesranking")
                                && model.urlschema.contains("type=2")) {
                            Analytics3.sendEvent(244, model.title, index);
                        } else if (model.urlschema.contains("xuanche.salesranking")
                                && model.urlschema.contains("type=3")) {
                            Analytics3.sendEvent(459, model.title, index);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                if (!TextUtils.isEmpty(model.urlschema) && model.urlschema.contains("newcarlist")) {
                    mNewCarsDisplayRedIndex = i;
                }
            }
        }
    }

    private class JellyBeanCallback extends NetCallback<List<BannerSelectCarModel>> {

        @Override
        public void onSuccess(List<BannerSelectCarModel> model) {
            super.onSuccess(model);
            // Results arriving while the activity is finishing are dropped. An empty list leaves
            // the container as it was, and the new-car query is then never made.
            if (mActivity.isFinishing()) {
                return;
            }
            if (!CollectionUtils.isEmpty(model)) {
                setJellyBean(model);
                getWhetherHasNewCar();
            }
        }
    }

    private class NewCarCallBack extends NetCallback<SelectCarsNewCars> {
        @Override
        public void onSuccess(SelectCarsNewCars model) {
            super.onSuccess(model);
            if (mActivity.isFinishing()) {
                return;
            }
            // A badge shows only when isNew is true and count is positive; 7 shows "7" and 150
            // shows "99+". A result that is not new does not hide an existing badge.
            if (model != null && model.isNew && model.count > 0) {
                // 展示新车数
                if (mViewGroup != null && mNewCarsDisplayRedIndex > -1) {
                    View view = mViewGroup.getChildAt(mNewCarsDisplayRedIndex);
                    if (view != null) {
                        TextView text = (TextView) view.findViewById(R.id.home_promote_item_text);
                        if (text != null) {
                            text.setVisibility(View.VISIBLE);
                            text.setText(model.count > 99 ? "99+" : model.count + "");
                        }
                    }
                }
            }
        }
    }
}
