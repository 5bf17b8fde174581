package com.ralvadex.news.untils;

/**
 * The signed-in user as the news home and personal pages read it (through UserAccountHelper):
 * whether someone is signed in, their id, name, avatar and identity (big-V) type.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return UserAccountHelper.getInstance().isLoggedIn();
    }

    public int getUserId() {
        return UserAccountHelper.getInstance().getUserId();
    }

    public String getUserName() {
        return UserAccountHelper.getInstance().getUserName();
    }

    public String getAvatarUrl() {
        return UserAccountHelper.getInstance().getAvatar();
    }

    /** The identity badge type of the user: 0 none, otherwise the big-V type. */
    public int getIdentify() {
        return UserAccountHelper.getInstance().getBigVType();
    }
}
