/*
 * Looks up a seller's phone number for a car source and opens the system dialer with it.
 * callSeller stores the activity and source id, then requests the number with this object as
 * RequestCallback under TAG_PHONE. onRequestSuccess dials the returned number, or DEFAULT_PHONE
 * when it is empty, and onRequestFail dials DEFAULT_PHONE. canReceive reports true only while the
 * stored activity is set and not finishing. A confirm dialog built by showDialConfirm is kept in
 * the dialog field so dismissDialog can close it.
 */
package com.ralvadex.taoche.utils;

import com.ralvadex.carmodel.utils.EventTracker;
import presenter.ApiParams;
import presenter.RequestCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.taoche.bean.TaoChePhoneBean;
import com.ralvadex.taoche.model.HomeTaoCheModel;

public class PhoneDialer implements RequestCallback {

    public static final String DEFAULT_PHONE = "01000000000";
    public static final String TAG_PHONE = "S_TAG_PHONE";
    private Activity activity;
    //车源id
    private String sourceId;
    private DialogButton dialogProvider;
    private Dialog dialog;

    public PhoneDialer() {
    }

    public void callSeller(@NonNull Activity activity, @NonNull String sourceId, String from) {
        // An empty or null id shows a toast and returns before any state is stored, so a
        // previously stored activity and id stay in place.
        if (TextUtils.isEmpty(sourceId)) {
            ToastUtils.show("车源Id为空");
            return;
        }
        // Stored before the request starts because dialNumber and the confirm dialog use this
        // activity when the callback arrives.
        this.activity = activity;
        this.sourceId = sourceId;

        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put(ApiParams.ucarIdCamel, this.sourceId);
        HomeTaoCheModel.getsInstance().getTaoChePhoneNumber(TAG_PHONE, this, paramsBuilder.getParams());
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case TAG_PHONE:
                // Null data or data of any other type is ignored and nothing is dialed; a phone
                // bean with a null or empty tel falls back to DEFAULT_PHONE.
                if (data != null && data instanceof TaoChePhoneBean) {
                    String phone = ((TaoChePhoneBean) data).getTel();
                    if (TextUtils.isEmpty(phone)) {
                        dialNumber(DEFAULT_PHONE);
                    } else {
                        dialNumber(phone);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch (tag) {
            case TAG_PHONE:
                // Any failure for this tag still opens the dialer, with DEFAULT_PHONE.
                dialNumber(DEFAULT_PHONE);
                break;
        }
    }

    @Override
    public boolean canReceive() {
        return activity != null && !activity.isFinishing();
    }

    /**
     * ACTION_DIAL only fills the number into the dialer, and the user still places the call. For
     * example, phone 123 gives the URI tel:123.
     */
    private void dialNumber(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    private void showDialConfirm(final String phone) {
        final DialogClickListener clickListener = new DialogClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                // Confirming tracks the event with the stored sourceId, opens the dialer, then
                // closes the dialog held in the field.
                EventTracker.trackEvent("ershouchehujiaodianji", sourceId, "second");
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phone));
                activity.startActivity(intent);
                PhoneDialer.this.dialog.dismiss();
            }
        };
        if (dialogProvider == null) {
            dialogProvider = new DialogButton() {
                @Override
                public DialogClickListener clickListener() {
                    return clickListener;
                }

                @Override
                public String text() {
                    return "确定";
                }
            };
        }
        DialogButton cancelButton = new DialogButton() {
            @Override
            public String text() {
                return "取消";
            }
        };
        dialog = DialogBuilder.getInstance()
                .setMessage(phone)
                .setButtons(cancelButton, dialogProvider)
                .create(activity);
        dialog.show();
    }

    public void dismissDialog() {
        // Clearing the field after dismissing makes repeated calls harmless.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
