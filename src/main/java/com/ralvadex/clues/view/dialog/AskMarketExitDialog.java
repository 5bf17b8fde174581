package com.ralvadex.clues.view.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * Shown when the user leaves a dealer's group-buy page: the same choice as the dealer exit
 * dialog (leave a phone number, or call the dealer), for the dealer's group buy.
 */
public class AskMarketExitDialog extends AskPriceDealerDetailExitDialog {

    public AskMarketExitDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected String getTitle() {
        return "留下手机号，参加本店团购";
    }

    @Override
    protected String getClueTitle() {
        return "tuichujingxiaoshangtuangou";
    }
}
