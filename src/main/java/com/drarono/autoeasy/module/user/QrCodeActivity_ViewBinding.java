/*
 * Binds the scanner layout of a QrCodeActivity: a view stub for the camera surface, the finder
 * overlay, a background view, and the flashlight icon, text and row. Three clickable views send
 * taps to onViewClicked, which receives the view: the flashlight icon and two views with no
 * activity field. They are kept here so unbind can remove their listeners after clearing the
 * activity fields.
 */
package com.drarono.autoeasy.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.zxing.view.QrCodeFinderView;

public class QrCodeActivity_ViewBinding<T extends QrCodeActivity> implements Unbinder {
    protected T target;

    private View flashlightView;
    private View onClickView;
    private View secondClickView;

    @UiThread
    public QrCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mSurfaceViewStub = Utils.findRequiredViewAsType(source, R.id
                .qrcode_surfaceview_stub, "field 'mSurfaceViewStub'", ViewStub.class);
        target.mQrCodeFinderView = Utils.findRequiredViewAsType(source, R.id.qrcode_finder_view, "field 'mQrCodeFinderView'", QrCodeFinderView.class);
        // This lookup keeps the plain View type, so no cast is checked.
        target.mQrCodeViewBackground = Utils.findRequiredView(source, R.id.qrcode_view_background, "field 'mQrCodeViewBackground'");
        View view = Utils.findRequiredView(source, R.id.qr_flashlight_iv, "field 'mQrFlashlightIv' and method 'onViewClicked'");
        target.mQrFlashlightIv = Utils.castView(view, R.id.qr_flashlight_iv, "field 'mQrFlashlightIv'", ImageView.class);
        flashlightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mQrFlashlightTv = Utils.findRequiredViewAsType(source, R.id.qr_flashlight_tv, "field 'mQrFlashlightTv'", TextView.class);
        target.mQrFlashlightLl = Utils.findRequiredViewAsType(source, R.id.qr_flashlight_ll, "field 'mQrFlashlightLl'", LinearLayout.class);
        // Bound for its click only, so the failure message names the method instead of a field.
        view = Utils.findRequiredView(source, R.id.qr_width_iv, "method 'onViewClicked'");
        onClickView = view;
        // This is the same handler as the flashlight icon's, so onViewClicked must tell the three
        // sources apart by the view it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.qr_back_iv, "method 'onViewClicked'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSurfaceViewStub = null;
        target.mQrCodeFinderView = null;
        target.mQrCodeViewBackground = null;
        target.mQrFlashlightIv = null;
        target.mQrFlashlightTv = null;
        target.mQrFlashlightLl = null;

        // Listeners are removed through the views stored here, since two of them have no field on
        // the activity.
        flashlightView.setOnClickListener(null);
        flashlightView = null;
        onClickView.setOnClickListener(null);
        onClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
        // Clearing target last is what makes a repeat unbind throw at the null check.
        this.target = null;
    }
}
