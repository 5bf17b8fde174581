package com.ralvadex.carmodel.bean;

import java.util.List;

public class BottomButtonTextBean {
    public List<BottomButtonTextBean.ClueUserListBean> clueUserList;

    public static class ClueUserListBean {
        public String avatarpath;
        public String clueText;
    }
}
