package com.ralvadex.libinteraction_zone.model;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/** The description row (604) of a dynamic's detail: place, car series, dealer, edit mark. */
public class ZoneDetailContentDescModel implements IBaseBean {
    public String city;
    public String citycd;
    public String scity;
    public String serialId;
    public String serialName;
    public String vendorId;
    public String shop;
    public int isEdit;

    @Override
    public int getStateType() {
        return 604;
    }
}
