package com.ralvadex.carmodel.bean;

import android.text.TextUtils;

public class CarModelTrackBeen {
    public String arg_master_logo;
    public String arg_serial_dealerPrice;
    public String arg_serial_icon;
    public String arg_serial_id;
    public String arg_serial_name;

    public String getArgSerialId() {
        return arg_serial_id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CarModelTrackBeen && TextUtils.equals(arg_serial_id, ((CarModelTrackBeen) o).arg_serial_id);
    }

    @Override
    public int hashCode() {
        return arg_serial_id == null ? 0 : arg_serial_id.hashCode();
    }
}
