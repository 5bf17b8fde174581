package com.ralvadex.personalcenter.model;

/**
 * The "iOSAppStore" app config: whether the loan entries (loan orders, loan services) are shown.
 */
public class LoanShownBean {
    public Shown iOSLoan;

    public static class Shown {
        public boolean shown;
    }
}
