/*
 * A vertical LinearLayout that inflates the contact-us layout into itself and passes taps on its
 * contact text to a listener the host sets. ButterKnife wiring connects the tap to
 * onContactUsClicked.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.carmodel.invoice.R2;

public class InvoiceContactUsView extends LinearLayout {

    private Context context;
    private ContactUsListener listener;

    public InvoiceContactUsView(@NonNull Context context) {
        this(context, null);
    }

    public InvoiceContactUsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceContactUsView(@NonNull Context context, @Nullable AttributeSet attrs,
                                @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // Passing this as the root attaches the layout to this view, so the view returned is this
        // view.
        View view = inflate(getContext(),R.layout.invoice_view_invoice_contact_us,this);
        ButterKnife.bind(view);
    }

    /**
     * With no listener set, the tap is ignored.
     */
    @OnClick(R2.id.carmodel_tv_contact_us) public void onContactUsClicked(){
        if(listener != null){
            listener.onContactUs();
        }
    }

    public void setListener(ContactUsListener listener) {
        this.listener = listener;
    }

    public interface ContactUsListener{
        void onContactUs();
    }

}
