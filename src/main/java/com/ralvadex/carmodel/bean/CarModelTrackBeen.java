package com.ralvadex.carmodel.bean;

public class CarModelTrackBeen {
    private String argSerialId;
    public String arg_master_logo;
    public String arg_serial_dealerPrice;
    public String arg_serial_icon;
    public String arg_serial_id;
    public String arg_serial_name;

    public String getArgSerialId() {
        return argSerialId;
    }
}
