package com.ralvadex.clues.bean;

/**
 * The clue pages' part of the app config ("draronoCar"): how a dealer is called (tonghua), the
 * commit button text (lizText), the text of the success page and the leave-the-form dialog of the
 * car style page (chekuanyetanchuang).
 */
public class DraroNoCarResBean {

    public TongHua tonghua;
    public LizText lizText;
    public SuccessText successText;
    public ExitDialogConfig chekuanyetanchuang;

    /**
     * value "1" calls at once (after the permission), "2" or anything else opens the dialer.
     */
    public static class TongHua {
        public String text;
        public String value;
    }

    public static class LizText {
        public String text;
    }

    public static class SuccessText {
        public String text;
    }

    /**
     * Whether the dialog is shown, and how many times a day at most.
     */
    public static class ExitDialogConfig {
        private boolean show;
        private int shown;

        public boolean isShow() {
            return show;
        }

        public int getShown() {
            return shown;
        }
    }
}
