/*
 * Binds the views of a red-packet commit screen to fields of a CommitRedPacketActivity, and later
 * clears them. The constructor looks up each view under the source view by resource id and stores
 * it, cast to the expected widget class, in a field of the target. unbind drops those references
 * and then the target itself. unbind works once per binding: a second call finds the target
 * already null and throws.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.clues.R;

/**
 * The type bound lets one binding serve the activity or any subclass of it, writing into the
 * fields that subclass inherits.
 */
public class CommitRedPacketActivity_ViewBinding<T extends CommitRedPacketActivity> implements Unbinder {
    /**
     * The activity whose fields were filled. unbind sets it to null so the binding keeps no
     * reference afterward and a repeated unbind can be detected.
     */
    protected T target;

    @UiThread
    public CommitRedPacketActivity_ViewBinding(T target, View source) {
        // Stored before any lookup so unbind reaches the same activity later.
        this.target = target;

        // Each lookup is required: Utils.findRequiredViewAsType throws if the id is absent under
        // source or the view is not of the given class, and the quoted field text names the field
        // in that error. A layout that drops or retypes any of these ids therefore fails here, at
        // bind time, not on first use.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.clues_recy_red, "field 'mRecyclerView'", RecyclerView.class);
        target.cluesBack = Utils.findRequiredViewAsType(source, R.id.clues_back, "field 'cluesBack'", ImageView.class);
        target.cluesIvCarPhoto = Utils.findRequiredViewAsType(source, R.id.clues_iv_car_photo, "field 'cluesIvCarPhoto'", ImageView.class);
        target.cluesTvCarName = Utils.findRequiredViewAsType(source, R.id.clues_tv_car_name, "field 'cluesTvCarName'", TextView.class);
        target.cluesTvNameTitle = Utils.findRequiredViewAsType(source, R.id.clues_tv_name_title, "field 'cluesTvNameTitle'", TextView.class);
        // This field is filled from the clues_fpcb_protocol id as a FormProtocolCheckBox, so its
        // type follows that id and not the field's name.
        target.mCluesTvConfrimTip = Utils.findRequiredViewAsType(source, R.id.clues_fpcb_protocol, "field 'mCluesTvConfrimTip'", FormProtocolCheckBox.class);
        target.cluesTvActive = Utils.findRequiredViewAsType(source, R.id.clues_tv_active, "field 'cluesTvActive'", TextView.class);
        target.mCluesEdittextMobile = Utils.findRequiredViewAsType(source, R.id.clues_edittext_mobile, "field 'mCluesEdittextMobile'", EditText.class);
        target.mCluesIvPhoneClose = Utils.findRequiredViewAsType(source, R.id.clues_iv_phone_close, "field 'mCluesIvPhoneClose'", ImageView.class);
        target.mCluesEdittextName = Utils.findRequiredViewAsType(source, R.id.clues_edittext_name, "field 'mCluesEdittextName'", EditText.class);
        target.mCluesIvNameClose = Utils.findRequiredViewAsType(source, R.id.clues_iv_name_close, "field 'mCluesIvNameClose'", ImageView.class);
        target.mCluesLlDealerItem = Utils.findRequiredViewAsType(source, R.id.clues_ll_dealer_item, "field 'mCluesLlDealerItem'", LinearLayout.class);
        target.mCluesTextviewDealer = Utils.findRequiredViewAsType(source, R.id.clues_textview_dealer, "field 'mCluesTextviewDealer'", TextView.class);
        target.mCluesTvAskPrice = Utils.findRequiredViewAsType(source, R.id.clues_tv_ask_price, "field 'mCluesTvAskPrice'", TextView.class);
        target.cluesTvMoney = Utils.findRequiredViewAsType(source, R.id.clues_tv_money, "field 'cluesTvMoney'", TextView.class);
        target.cluesRedPacketYch = Utils.findRequiredViewAsType(source, R.id.clues_red_packet_ych, "field 'cluesRedPacketYch'", RelativeLayout.class);
        target.cluesYchRedTitle = Utils.findRequiredViewAsType(source, R.id.clues_tv_ych_red_title, "field 'cluesYchRedTitle'", TextView.class);
        target.cluesYchRedContent = Utils.findRequiredViewAsType(source, R.id.clues_tv_ych_red_content, "field 'cluesYchRedContent'", TextView.class);
        target.cluesYchRedMoney = Utils.findRequiredViewAsType(source, R.id.clues_tv_ych_money, "field 'cluesYchRedMoney'", TextView.class);
        target.cluesIvAnquan = Utils.findRequiredViewAsType(source, R.id.clues_iv_anquan, "field 'cluesIvAnquan'", ImageView.class);
        target.cluesRedTitle = Utils.findRequiredViewAsType(source, R.id.clues_red_title, "field 'cluesRedTitle'", TextView.class);
        target.cluesTvHuodongTitle = Utils.findRequiredViewAsType(source, R.id.clues_tv_huodong_title, "field 'cluesTvHuodongTitle'", TextView.class);
        target.cluesLqfx = Utils.findRequiredViewAsType(source, R.id.clues_lqfx, "field 'cluesLqfx'", TextView.class);
        target.cluesTvGcl = Utils.findRequiredViewAsType(source, R.id.clues_tv_gcl, "field 'cluesTvGcl'", TextView.class);
        target.cluesTvShuoming = Utils.findRequiredViewAsType(source, R.id.clues_tv_shuoming, "field 'cluesTvShuoming'", TextView.class);
        target.cluesLlInvoice = Utils.findRequiredViewAsType(source, R.id.clues_ll_invoice, "field 'cluesLlInvoice'", LinearLayout.class);
        target.cluesIvInvoice = Utils.findRequiredViewAsType(source, R.id.clues_iv_invoice, "field 'cluesIvInvoice'", ImageView.class);
        // Last of the twenty-eight bound fields. Any field added to this list also needs a
        // matching null assignment in unbind.
        target.tv_gouche = Utils.findRequiredViewAsType(source, R.id.tv_gouche, "field 'tv_gouche'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local so the null check and every clear below use one reference.
        T target = this.target;
        // The first unbind nulls this.target at its end, so a second call fails loudly here
        // instead of doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling each view lets the activity's views be released once unbound. This list mirrors
        // the constructor's field by field.
        target.mRecyclerView = null;
        target.cluesBack = null;
        target.cluesIvCarPhoto = null;
        target.cluesTvCarName = null;
        target.cluesTvNameTitle = null;
        target.mCluesTvConfrimTip = null;
        target.cluesTvActive = null;
        target.mCluesEdittextMobile = null;
        target.mCluesIvPhoneClose = null;
        target.mCluesEdittextName = null;
        target.mCluesIvNameClose = null;
        target.mCluesLlDealerItem = null;
        target.mCluesTextviewDealer = null;
        target.mCluesTvAskPrice = null;
        target.cluesTvMoney = null;
        target.cluesRedPacketYch = null;
        target.cluesYchRedTitle = null;
        target.cluesYchRedContent = null;
        target.cluesYchRedMoney = null;
        target.cluesIvAnquan = null;
        target.cluesRedTitle = null;
        target.cluesTvHuodongTitle = null;
        target.cluesLqfx = null;
        target.cluesTvGcl = null;
        target.cluesTvShuoming = null;
        target.cluesLlInvoice = null;
        target.cluesIvInvoice = null;
        target.tv_gouche = null;

        // Cleared last, because the writes above go through the local copy taken at the start.
        this.target = null;
    }
}
