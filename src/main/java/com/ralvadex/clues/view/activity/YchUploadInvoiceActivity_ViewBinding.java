package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;

/**
 * Binds the invoice form's views of YchUploadInvoiceActivity; unbind clears them.
 */
public class YchUploadInvoiceActivity_ViewBinding<T extends YchUploadInvoiceActivity> implements Unbinder {
    protected T target;

    @UiThread
    public YchUploadInvoiceActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.cluesChejiaNum = Utils.findRequiredViewAsType(source, R.id.cluesChejiaNum, "field 'cluesChejiaNum'", EditText.class);
        target.cluesFlPhoto = Utils.findRequiredViewAsType(source, R.id.cluesFlPhoto, "field 'cluesFlPhoto'", FrameLayout.class);
        target.cluesLlPushPhoto = Utils.findRequiredViewAsType(source, R.id.cluesLlPushPhoto, "field 'cluesLlPushPhoto'", LinearLayout.class);
        target.cluesFlReupload = Utils.findRequiredViewAsType(source, R.id.cluesFlReupload, "field 'cluesFlReupload'", FrameLayout.class);
        target.cluesIvInvoiceExample = Utils.findRequiredViewAsType(source, R.id.cluesIvInvoiceExample, "field 'cluesIvInvoiceExample'", ImageView.class);
        target.cluesTvUpload = Utils.findRequiredViewAsType(source, R.id.cluesTvUpload, "field 'cluesTvUpload'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.clues_iv_back, "field 'back'", ImageView.class);
        target.cluesTitle = Utils.findRequiredViewAsType(source, R.id.cluesFlTitle, "field 'cluesTitle'", FrameLayout.class);
        target.cluesName = Utils.findRequiredViewAsType(source, R.id.cluesName, "field 'cluesName'", EditText.class);
        target.cluesPhone = Utils.findRequiredViewAsType(source, R.id.cluesPhone, "field 'cluesPhone'", EditText.class);
        target.cluesTvCheckInvoice = Utils.findRequiredViewAsType(source, R.id.cluesTvCheckInvoice, "field 'cluesTvCheckInvoice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cluesChejiaNum = null;
        target.cluesFlPhoto = null;
        target.cluesLlPushPhoto = null;
        target.cluesFlReupload = null;
        target.cluesIvInvoiceExample = null;
        target.cluesTvUpload = null;
        target.back = null;
        target.cluesTitle = null;
        target.cluesName = null;
        target.cluesPhone = null;
        target.cluesTvCheckInvoice = null;

        this.target = null;
    }
}
