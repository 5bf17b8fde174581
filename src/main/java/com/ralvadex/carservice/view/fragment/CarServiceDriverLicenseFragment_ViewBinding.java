/*
 * Binds views from an inflated layout onto fields of a CarServiceDriverLicenseFragment, wires
 * click handlers to its methods, and later clears both. The constructor looks up each required
 * view by id in source and assigns it to the matching target field. For each clickable view it
 * attaches a debouncing listener that wraps the target call in NBSActionInstrumentation enter and
 * exit calls, and it keeps the view in a private field. unbind relies on those kept views to
 * detach the listeners, and it can succeed only once per binding.
 */
package com.ralvadex.carservice.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.widget.MyScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarServiceDriverLicenseFragment_ViewBinding<T extends CarServiceDriverLicenseFragment> implements Unbinder {
    /**
     * Stays non-null from construction until unbind, so it also marks whether the bindings are
     * still live.
     */
    protected T target;

    /**
     * These six fields are the views that received listeners, kept so unbind can detach them. The
     * first-date and period layouts exist only here, because the target has no field for them.
     */
    private View viewLicenseType;
    private View viewFirstDate;
    private View viewPeriodOfValidity;
    private View viewSave;
    private View viewDelete;
    private View viewClose;

    @UiThread
    public CarServiceDriverLicenseFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.carservice_rl_root_view, "field 'mRoot'", ViewGroup.class);
        target.mLayoutPicContainer = Utils.findRequiredViewAsType(source, R.id.carservice_layout_pic_container, "field 'mLayoutPicContainer'", LinearLayout.class);
        target.mTextFirstDate = Utils.findRequiredViewAsType(source, R.id.carservice_text_first_date, "field 'mTextFirstDate'", TextView.class);
        target.mTextPeriodOfValidity = Utils.findRequiredViewAsType(source, R.id.carservice_text_period_of_validity, "field 'mTextPeriodOfValidity'", TextView.class);
        // The view is found once as a plain View and then cast, so the same instance fills
        // mTextLicenseType and receives the listener. The description names both uses in the error
        // raised if the id is missing from source.
        view = Utils.findRequiredView(source, R.id.carservice_text_license_type, "field 'mTextLicenseType' and method 'selectCar'");
        target.mTextLicenseType = Utils.castView(view, R.id.carservice_text_license_type, "field 'mTextLicenseType'", TextView.class);
        viewLicenseType = view;
        // Butter Knife's debouncing listener ignores a tap that arrives before the previous one
        // has been released, so a quick double tap calls selectCar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each handler call sits between the enter and exit calls, so the instrumentation
                // records the click together with the view and listener involved.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.selectCar();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mLayoutForms = Utils.findRequiredViewAsType(source, R.id.carservice_layout_forms, "field 'mLayoutForms'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.carservice_text_save, "field 'mTextSave' and method 'saveOrDelete'");
        target.mTextSave = Utils.castView(view, R.id.carservice_text_save, "field 'mTextSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Save and delete both route to saveOrDelete, and the tapped view is passed so the
                // fragment can tell which one it was.
                target.saveOrDelete(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_txt_delete, "field 'mTextDelete' and method 'saveOrDelete'");
        target.mTextDelete = Utils.castView(view, R.id.carservice_txt_delete, "field 'mTextDelete'", TextView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.saveOrDelete(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These three are bound as plain View with no cast, because the target fields accept any
        // view type.
        target.mView = Utils.findRequiredView(source, R.id.view_alpha, "field 'mView'");
        target.mHeader = Utils.findRequiredView(source, R.id.rl_header, "field 'mHeader'");
        target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
        view = Utils.findRequiredView(source, R.id.carservice_close_page, "field 'mCloseView' and method 'closePage'");
        target.mCloseView = Utils.castView(view, R.id.carservice_close_page, "field 'mCloseView'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.closePage();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.tvVerifyTitle = Utils.findRequiredViewAsType(source, R.id.carservice_driver_license, "field 'tvVerifyTitle'", TextView.class);
        target.mSl = Utils.findRequiredViewAsType(source, R.id.carservice_scrollview_layout, "field 'mSl'", MyScrollView.class);

        // This layout is only a click target and fills no target field, so viewFirstDate is the
        // only reference to it.
        view = Utils.findRequiredView(source, R.id.carservice_layout_first_date, "method 'selectDate'");
        viewFirstDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The same selectDate handler serves the first-date and period-of-validity rows
                // and receives the tapped row to choose between them.
                target.selectDate(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carservice_layout_period_of_validity, "method 'selectDate'");
        viewPeriodOfValidity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.selectDate(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call, or one after a failed construction left target unset, ends here
        // instead of dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRoot = null;
        target.mLayoutPicContainer = null;
        target.mTextFirstDate = null;
        target.mTextPeriodOfValidity = null;
        target.mTextLicenseType = null;
        target.mLayoutForms = null;
        target.mTextSave = null;
        target.mTextDelete = null;
        target.mView = null;
        target.mHeader = null;
        target.mSpace = null;
        target.mCloseView = null;
        target.mTitle = null;
        target.tvVerifyTitle = null;
        target.mSl = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would otherwise keep the fragment reachable through the views.
        viewLicenseType.setOnClickListener(null);
        viewLicenseType = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewFirstDate.setOnClickListener(null);
        viewFirstDate = null;
        viewPeriodOfValidity.setOnClickListener(null);
        viewPeriodOfValidity = null;

        // Target is cleared last, after every field and listener, so any later call trips the
        // guard above.
        this.target = null;
    }
}
