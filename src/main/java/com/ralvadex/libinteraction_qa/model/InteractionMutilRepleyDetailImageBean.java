package com.ralvadex.libinteraction_qa.model;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

import java.util.ArrayList;

/**
 * A picture row of an answer detail.
 */
public class InteractionMutilRepleyDetailImageBean implements IBaseBean {
    public int type_id;
    public String pic;
    public int picPos;
    public int wight;
    public int hight;
    public ArrayList<String> bigPicList;

    @Override
    public int getStateType() {
        return type_id;
    }
}
