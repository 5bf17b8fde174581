package com.ralvadex.libinteraction_qa.model;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/**
 * The footer of an answer detail: edit, delete and adopt actions.
 */
public class InteractionMutilRepleyDetailFooterBean implements IBaseBean {
    public int type_id;
    public String answerId;
    public String qusitonid;
    public String qustiontitle;
    public int type;
    public boolean isBestAnswer;
    public boolean signGood;

    @Override
    public int getStateType() {
        return type_id;
    }
}
