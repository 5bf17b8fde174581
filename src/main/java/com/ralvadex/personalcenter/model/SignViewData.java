package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * The sign-in area of the welfare centre. toastStatus as in SignData.
 */
public class SignViewData {
    public int signed;
    public int totalSignDays;
    public int continuousDays;
    public int rewardCoin;
    public int willRewardCoin;
    public int toastStatus;
    public int coinCount;
    public String tipText;
    public String tipsDetail;
    public String token;
    public List<SignDay> list;
    public int activeState;
    public String activeUrl;
    public String activeIcon;
    public boolean fromNet;

    public int getTotalSignDays() {
        return totalSignDays;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public String getTipText() {
        return tipText;
    }

    public String getTipsDetail() {
        return tipsDetail;
    }

    public String getToken() {
        return token;
    }

    public boolean isFromNet() {
        return fromNet;
    }

    public void setFromNet(boolean fromNet) {
        this.fromNet = fromNet;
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

    /**
     * Shows the answer of a sign-in made on this screen.
     */
    public void signSuccess(int totalSignDays, int continuousDays, int rewardCoin, int willRewardCoin) {
        this.signed = 1;
        this.totalSignDays = totalSignDays;
        this.continuousDays = continuousDays;
        this.rewardCoin = rewardCoin;
        this.willRewardCoin = willRewardCoin;
    }

    /**
     * A day of the sign-in week.
     */
    public static class SignDay {
        public int day;
        public int coin;
        public int received;
        public int activeState;
        public String icon;
        public boolean showLight;
        public int nextReceivePrizeDay;
        // The day's coin art; nothing in the sign-in answer names one.
        public int drawableId = com.ralvadex.personalcenter.R.drawable.personcenter_sign_day_coin;

        public boolean isReceived() {
            return received == 1;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public String getDayText() {
            return day + "天";
        }

        public String getCoinText() {
            return "+" + coin;
        }
    }
}
