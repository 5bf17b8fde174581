package com.ralvadex.clues.bean;

import java.util.List;

/**
 * The dealers of a new-car order form, with the ids of the clue it was made for and the two
 * benefit lines shown above it.
 */
public class LoanHasNewBean {
    private String crdId;
    private String crId;
    private String benefit1;
    private String benefit2;
    private List<YichehuiDealerBean> dealerList;

    public String getCrdId() {
        return crdId;
    }

    public String getCrId() {
        return crId;
    }

    public String getBenefit1() {
        return benefit1;
    }

    public String getBenefit2() {
        return benefit2;
    }

    public List<YichehuiDealerBean> getDealerList() {
        return dealerList;
    }
}
