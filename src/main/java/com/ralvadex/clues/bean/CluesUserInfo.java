package com.ralvadex.clues.bean;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/**
 * A row of an inquiry form other than the car and the dealers: name, phone, the commit button
 * and the tips under it. type_id tells which.
 */
public class CluesUserInfo implements IBaseBean {
    /** The row kind of the inquiry form that draws this item. */
    public int type_id;
    public String serialId;
    public String name;
    public String phone;
    public String commitText;
    public boolean showBottomCueText;
    public boolean hideLine;
    public String showZNXZText;
    public boolean shouldChange;
    public boolean click;
    public String referTotalPrice;
    public int isOpenClue;
    public boolean showYysj;
    public String yysjText;

    @Override
    public int getStateType() {
        return type_id;
    }
}
