package com.ralvadex.libcommon.locate.model;

/**
 * How the user's city was found (GPS, the push SDK, IP, the phone number) or why it was not.
 * getType is the code sent with requests.
 */
public enum PosType {
    NONE("none"),
    GPS("gps"),
    GPSFAIL("gpsfail"),
    GETUI("getui"),
    GETUIFAIL("getuifail"),
    IP("ip"),
    IPFAIL("ipfail"),
    MOBILE("mobile"),
    FAIL("fail");

    private final String type;

    PosType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
