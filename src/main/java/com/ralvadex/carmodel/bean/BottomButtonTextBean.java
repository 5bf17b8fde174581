package com.ralvadex.carmodel.bean;

import java.util.List;

public class BottomButtonTextBean {
    private String inquiryNumText;
    private String inquiryCrdid;
    public List<BottomButtonTextBean.ClueUserListBean> clueUserList;

    public static class ClueUserListBean {
        public String avatarpath;
        public String clueText;
    }

    public String getInquiryNumText() {
        return inquiryNumText;
    }

    public String getInquiryCrdid() {
        return inquiryCrdid;
    }
}
