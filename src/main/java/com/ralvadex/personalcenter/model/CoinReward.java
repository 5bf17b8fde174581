package com.ralvadex.personalcenter.model;

/**
 * Coins rewarded for a task, with the tip shown to the user.
 */
public class CoinReward {
    public String tipTitle;
    public String tipContent;
    public TipAction tipAction;

    public String getTipTitle() {
        return tipTitle;
    }

    public String getTipContent() {
        return tipContent;
    }

    public TipAction getTipAction() {
        return tipAction;
    }

    public static class TipAction {
        public String text;
        public String url;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
