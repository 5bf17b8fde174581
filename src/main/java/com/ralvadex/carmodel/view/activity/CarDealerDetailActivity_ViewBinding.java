/*
 * Fills the detail activity's view fields with views found by id under a given root view, and
 * clears them again on unbind. The constructor looks up seven required views, each checked against
 * its expected type. unbind nulls those same fields and then the target, so the binding can be
 * cleared only once and must be built before it is cleared.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.ralvadex.carmodel.R;

public class CarDealerDetailActivity_ViewBinding<T extends CarDealerDetailActivity> implements Unbinder {
    /**
     * Set by the constructor; a null value marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public CarDealerDetailActivity_ViewBinding(T t, View view) {
        this.target = t;
        // The description string goes into the error thrown when a required id is missing or the
        // view has a different type, so a layout change fails here rather than later with a null
        // field.
        t.mMapView = Utils.findRequiredViewAsType(view, R.id.carmodel_map_view, "field 'mMapView'", TextureMapView.class);
        t.mContentRlv = Utils.findRequiredViewAsType(view, R.id.carmodel_content_rlv, "field 'mContentRlv'", RecyclerView.class);
        t.mTipView = Utils.findRequiredViewAsType(view, R.id.carmodel_tip_map_view, "field 'mTipView'", TextView.class);
        t.mCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.carmodel_coordinatorlayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        t.mTopContent = Utils.findRequiredViewAsType(view, R.id.carmodel_top_content, "field 'mTopContent'", RelativeLayout.class);
        t.mContainer = Utils.findRequiredViewAsType(view, R.id.carmodel_container, "field 'mContainer'", RelativeLayout.class);
        t.carmodelTitleShare = Utils.findRequiredViewAsType(view, R.id.carmodel_title_share, "field 'carmodelTitleShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // On a second unbind the target is already null, so the call throws instead of quietly
        // nulling fields again.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mMapView = null;
        t.mContentRlv = null;
        t.mTipView = null;
        t.mCoordinatorLayout = null;
        t.mTopContent = null;
        t.mContainer = null;
        t.carmodelTitleShare = null;
        // Nulled last, after the fields, so that any later unbind hits the guard above.
        this.target = null;
    }
}
