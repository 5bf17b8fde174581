package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;

public class TitleInfo implements IBaseBean {
    public String subheading;
    public String title;
    public int type_id;

    @Override
    public int getStateType() {
        return type_id;
    }
}
