package com.ralvadex.clues.bean;

import java.util.List;

/**
 * The dealers of a new-car order form, with the ids of the clue it was made for.
 */
public class LoanHasNewBean {
    private String crdId;
    private String crId;
    private List<YichehuiDealerBean> dealerList;

    public String getCrdId() {
        return crdId;
    }

    public String getCrId() {
        return crId;
    }

    public List<YichehuiDealerBean> getDealerList() {
        return dealerList;
    }
}
