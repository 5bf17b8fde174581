package com.ralvadex.libinteraction_zone.model;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/** The salesman who published a dynamic ("saleData"); the contacts row (606) of the detail. */
public class ZoneDetailContactsModel implements IBaseBean {
    public String scId;
    public String scName;
    public String scMobile;
    public String salerAvatar;
    public String popular;
    public String shop;
    public String vendorId;
    public int imUserId;
    public int haveIm;
    public String serialId;
    public String serialName;

    @Override
    public int getStateType() {
        return 606;
    }
}
