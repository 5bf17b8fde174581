package com.ralvadex.personalcenter.model;

/**
 * Result of signing in. toastStatus: 1 blacklisted, 2 sign error, 3 signed with the sign dialog.
 */
public class SignData {
    public int signed;
    public int totalSignDays;
    public int continuousDays;
    public int rewardCoin;
    public int willRewardCoin;
    public int toastStatus;
    public String token;

    public String getToken() {
        return token;
    }

    public boolean isSigned() {
        return signed == 1;
    }

    public boolean showBlackToast() {
        return toastStatus == 1;
    }

    public boolean signError() {
        return toastStatus == 2;
    }

    public boolean showSignDialog() {
        return toastStatus == 3;
    }
}
