package com.ralvadex.libinteraction_qa.model;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

import com.drarono.viewmodel.user.model.User;

/**
 * The head of an answer detail: question, author, car and answer text.
 */
public class InteractionMutilRepleyDetailTopBean implements IBaseBean {
    public int type_id;
    public String qustionid;
    public Question question;
    public Answer answer;
    public User user;
    public int userid;
    public String userName;
    public String userImage;
    public int carIcon;
    public String carname;
    public String content;
    public String time;
    public String topName;
    public int anserCount;
    public boolean hasBestAnswer;
    public boolean signGod;
    public int isAttion;
    public int pagefrom;
    public int veryfyStatus;
    public String veryfyMessage;

    @Override
    public int getStateType() {
        return type_id;
    }
}
