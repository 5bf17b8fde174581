package com.ralvadex.carmodel.bean;

import java.io.Serializable;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

public class TopicInfoListBean implements IBaseBean, Serializable, Cloneable {
    public int type_id;
    public String title;
    public String mContent;
    public boolean flag;
    public int sort;
    public int rating;
    public String content;
    public String name;
    public int tagId;

    @Override
    public int getStateType() {
        return type_id;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
