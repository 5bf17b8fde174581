/*
 * Looks up the invoice-publish screen's views in a given view tree, stores them in fields of an
 * InvoicePublishActivity, and clears those fields again on unbind. The constructor does all the
 * binding in one pass. It finds each view by resource id, casts it to its expected widget type and
 * assigns it to the target. Twelve of the views also get a debouncing click listener that forwards
 * to the target's single onViewClicked method. The binding keeps its own references to those
 * twelve views so that unbind can detach the listeners. Unbind may be called only once per
 * binding.
 */
package com.ralvadex.invoice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.invoice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The T bound lets one binding class serve InvoicePublishActivity and any subclass, since every
 * field assignment goes through T and so reaches the inherited fields.
 */
public class InvoicePublishActivity_ViewBinding<T extends InvoicePublishActivity> implements Unbinder {
    /**
     * Holds the activity from construction until unbind; unbind's already-cleared check reads this
     * field, so it is nulled last.
     */
    protected T target;
    /**
     * These twelve fields keep only the views that received click listeners, so unbind can call
     * setOnClickListener(null) on them without going back through the target, whose fields it
     * nulls first.
     */
    private View invoiceBackView;
    private View invoiceExampleView;
    private View reuploadView;
    private View checkInvoiceView;
    private View chooseCarView;
    private View chooseCityView;
    private View chooseDateView;
    private View chooseInvoceView;
    private View chooseMerchantView;
    private View pushInvoiceView;
    private View contentView;
    private View pushPhotoView;

    /**
     * Must run on the UI thread because it touches views. If any id is missing from source, or a
     * view has an unexpected class, the lookup throws and the target is left only partly bound.
     * The quoted description string is what appears in that exception's message.
     */
    @UiThread
    public InvoicePublishActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView is used instead of findRequiredViewAsType whenever the same view also
        // needs a listener. The untyped View is kept in the local variable for the listener, and
        // castView produces the typed field value.
        view = Utils.findRequiredView(source, R.id.carmodel_invoice_back, "field 'carmodelInvoiceBack' and method 'onViewClicked'");
        target.carmodelInvoiceBack = Utils.castView(view, R.id.carmodel_invoice_back, "field 'carmodelInvoiceBack'", ImageView.class);
        invoiceBackView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still pending, so a quick double tap on the back image, for example, reaches the
        // target only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the forwarded click. If onViewClicked throws,
                // onClickEventExit is not reached, because no try/finally is used.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Every listener in this constructor forwards to this same method with the clicked
                // view, so the activity has to tell the twelve sources apart from v itself, for
                // example by its id.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A view bound with findRequiredViewAsType gets no listener and no private field here, so
        // unbind only nulls the target's reference to it.
        target.carmodelFlTitle = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_title, "field 'carmodelFlTitle'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.carmodel_iv_invoice_example, "field 'carmodelIvInvoiceExample' and method 'onViewClicked'");
        target.carmodelIvInvoiceExample = Utils.castView(view, R.id.carmodel_iv_invoice_example, "field 'carmodelIvInvoiceExample'", ImageView.class);
        invoiceExampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_fl_reupload, "field 'carmodelFlReupload' and method 'onViewClicked'");
        target.carmodelFlReupload = Utils.castView(view, R.id.carmodel_fl_reupload, "field 'carmodelFlReupload'", FrameLayout.class);
        reuploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_tv_check_invoice, "field 'carmodelTvCheckInvoice' and method 'onViewClicked'");
        target.carmodelTvCheckInvoice = Utils.castView(view, R.id.carmodel_tv_check_invoice, "field 'carmodelTvCheckInvoice'", TextView.class);
        checkInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.carmodelTvChooseCar = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_choose_car, "field 'carmodelTvChooseCar'", TextView.class);
        // Each choose row has two parts. The TextView above only shows a value, and the
        // surrounding LinearLayout is what receives the click.
        view = Utils.findRequiredView(source, R.id.carmodel_ll_choose_car, "field 'carmodelLlChooseCar' and method 'onViewClicked'");
        target.carmodelLlChooseCar = Utils.castView(view, R.id.carmodel_ll_choose_car, "field 'carmodelLlChooseCar'", LinearLayout.class);
        chooseCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.carmodelTvChooseCity = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_choose_city, "field 'carmodelTvChooseCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.carmodel_ll_choose_city, "field 'carmodelLlChooseCity' and method 'onViewClicked'");
        target.carmodelLlChooseCity = Utils.castView(view, R.id.carmodel_ll_choose_city, "field 'carmodelLlChooseCity'", LinearLayout.class);
        chooseCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.carmodelTvChooseDate = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_choose_date, "field 'carmodelTvChooseDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.carmodel_ll_choose_date, "field 'carmodelLlChooseDate' and method 'onViewClicked'");
        target.carmodelLlChooseDate = Utils.castView(view, R.id.carmodel_ll_choose_date, "field 'carmodelLlChooseDate'", LinearLayout.class);
        chooseDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The invoce and merchant value views are cast to EditText, not TextView as for car, city
        // and date. A layout that declares them as a plain TextView fails the cast here.
        target.carmodelTvChooseInvoce = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_choose_invoce, "field 'carmodelTvChooseInvoce'", EditText.class);
        view = Utils.findRequiredView(source, R.id.carmodel_ll_choose_invoce, "field 'carmodelLlChooseInvoce' and method 'onViewClicked'");
        target.carmodelLlChooseInvoce = Utils.castView(view, R.id.carmodel_ll_choose_invoce, "field 'carmodelLlChooseInvoce'", LinearLayout.class);
        chooseInvoceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.carmodelTvChooseMerchant = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_choose_merchant, "field 'carmodelTvChooseMerchant'", EditText.class);
        view = Utils.findRequiredView(source, R.id.carmodel_ll_choose_merchant, "field 'carmodelLlChooseMerchant' and method 'onViewClicked'");
        target.carmodelLlChooseMerchant = Utils.castView(view, R.id.carmodel_ll_choose_merchant, "field 'carmodelLlChooseMerchant'", LinearLayout.class);
        chooseMerchantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_tv_push_invoice, "field 'carmodelTvPushInvoice' and method 'onViewClicked'");
        target.carmodelTvPushInvoice = Utils.castView(view, R.id.carmodel_tv_push_invoice, "field 'carmodelTvPushInvoice'", TextView.class);
        pushInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The content container itself is clickable as well, so a tap on its area outside any
        // clickable child also reaches onViewClicked with this LinearLayout as v.
        view = Utils.findRequiredView(source, R.id.carmodel_ll_content, "field 'carmodelLlContent' and method 'onViewClicked'");
        target.carmodelLlContent = Utils.castView(view, R.id.carmodel_ll_content, "field 'carmodelLlContent'", LinearLayout.class);
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The field name carmodelLlpushphoto uses different capitalisation from the id
        // carmodel_ll_push_photo. Only the description string has to match the field, and it does.
        view = Utils.findRequiredView(source, R.id.carmodel_ll_push_photo, "field 'carmodelLlpushphoto' and method 'onViewClicked'");
        target.carmodelLlpushphoto = Utils.castView(view, R.id.carmodel_ll_push_photo, "field 'carmodelLlpushphoto'", LinearLayout.class);
        pushPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The remaining seven views are display-only containers and labels, looked up in one typed
        // step each.
        target.carmodelFlContent = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_content, "field 'carmodelFlContent'", FrameLayout.class);
        target.carmodelScrollRoot = Utils.findRequiredViewAsType(source, R.id.carmodel_scroll_root, "field 'carmodelScrollRoot'", NestedScrollView.class);
        target.carmodelTvInvoiceTip = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_invoice_tip, "field 'carmodelTvInvoiceTip'", TextView.class);
        target.carmodelTvInvoiceUpload = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_invoice_upload, "field 'carmodelTvInvoiceUpload'", TextView.class);
        target.flUploadBtn = Utils.findRequiredViewAsType(source, R.id.fl_upload_btn, "field 'flUploadBtn'", FrameLayout.class);
        target.carmodelFlPhoto = Utils.findRequiredViewAsType(source, R.id.carmodel_fl_photo, "field 'carmodelFlPhoto'", FrameLayout.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field to a local lets the check and all the nulling below work on one
        // reference, even though this.target is cleared at the end.
        T target = this.target;
        // A second unbind on the same binding lands here, because the first call set this.target
        // to null. The exception makes a double unbind visible instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling all 25 bound fields leaves none of the target's fields pointing into the view
        // tree after unbind. Any code that reads them afterwards gets null.
        target.carmodelInvoiceBack = null;
        target.carmodelFlTitle = null;
        target.carmodelIvInvoiceExample = null;
        target.carmodelFlReupload = null;
        target.carmodelTvCheckInvoice = null;
        target.carmodelTvChooseCar = null;
        target.carmodelLlChooseCar = null;
        target.carmodelTvChooseCity = null;
        target.carmodelLlChooseCity = null;
        target.carmodelTvChooseDate = null;
        target.carmodelLlChooseDate = null;
        target.carmodelTvChooseInvoce = null;
        target.carmodelLlChooseInvoce = null;
        target.carmodelTvChooseMerchant = null;
        target.carmodelLlChooseMerchant = null;
        target.carmodelTvPushInvoice = null;
        target.carmodelLlContent = null;
        target.carmodelLlpushphoto = null;
        target.carmodelFlContent = null;
        target.carmodelScrollRoot = null;
        target.carmodelTvInvoiceTip = null;
        target.carmodelTvInvoiceUpload = null;
        target.flUploadBtn = null;
        target.carmodelFlPhoto = null;
        target.ivBackground = null;

        // Removing each listener matters because the anonymous listeners capture target. While a
        // view holds one, that view keeps the activity reachable.
        invoiceBackView.setOnClickListener(null);
        invoiceBackView = null;
        invoiceExampleView.setOnClickListener(null);
        invoiceExampleView = null;
        reuploadView.setOnClickListener(null);
        reuploadView = null;
        checkInvoiceView.setOnClickListener(null);
        checkInvoiceView = null;
        chooseCarView.setOnClickListener(null);
        chooseCarView = null;
        chooseCityView.setOnClickListener(null);
        chooseCityView = null;
        chooseDateView.setOnClickListener(null);
        chooseDateView = null;
        chooseInvoceView.setOnClickListener(null);
        chooseInvoceView = null;
        chooseMerchantView.setOnClickListener(null);
        chooseMerchantView = null;
        pushInvoiceView.setOnClickListener(null);
        pushInvoiceView = null;
        contentView.setOnClickListener(null);
        contentView = null;
        pushPhotoView.setOnClickListener(null);
        pushPhotoView = null;

        // Done last so that a failure partway through, such as a null private view, still leaves
        // the binding unbindable for a retry rather than reporting it as already cleared.
        this.target = null;
    }
}
