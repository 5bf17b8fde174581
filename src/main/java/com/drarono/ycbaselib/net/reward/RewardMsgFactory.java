package com.drarono.ycbaselib.net.reward;

/** Makes the message a request's callback carries for the task reward its action may earn. */
public class RewardMsgFactory {

    private static final RewardMsgFactory INSTANCE = new RewardMsgFactory();

    /** The text of the action that earned the reward, e.g. a follow. */
    public static class RewardMsg {
        public final String action;

        RewardMsg(String action) {
            this.action = action;
        }
    }

    public static RewardMsgFactory getInstance() {
        return INSTANCE;
    }

    public RewardMsg create(String action) {
        return new RewardMsg(action);
    }
}
