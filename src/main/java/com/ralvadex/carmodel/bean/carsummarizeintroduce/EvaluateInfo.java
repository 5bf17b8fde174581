package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;

public class EvaluateInfo implements IBaseBean {
    public String espOff;
    public String espOn;
    public int itemNum;
    public String jiaSu0To100;
    public String stopZero;
    public String styleName;
    public int type_id;

    @Override
    public int getStateType() {
        return type_id;
    }
}
