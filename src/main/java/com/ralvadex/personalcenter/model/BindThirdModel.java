package com.ralvadex.personalcenter.model;

/**
 * Binding of a third-party account (WeChat, QQ ...) to the user's account.
 */
public class BindThirdModel {

    /**
     * Request body of a binding.
     */
    public static class BindModel {
        public String loginType;
        public String openId;
    }

    /**
     * Answer of a binding request.
     */
    public static class BindBackModel {
        public String loginType;
        public String nickName;
        public int status;
    }
}
