/*
 * Click listener that holds a dealer's latitude, longitude and address as strings and passes them,
 * with the clicked view, to VendorPopupWindow.openMap between instrumentation enter and exit
 * calls.
 */
package com.ralvadex.rongyun.widgets;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MapClickListener implements View.OnClickListener {

    private final VendorPopupWindow popup;
    private final String lat;
    private final String address;
    private final String lng;

    /**
     * Parameter order is lat, lng, address, which differs from the order the fields are declared
     * in.
     */
    MapClickListener(VendorPopupWindow popup, String lat, String lng, String address) {
        this.popup = popup;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        popup.openMap(lat, lng, address, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
