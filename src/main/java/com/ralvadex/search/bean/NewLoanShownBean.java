package com.ralvadex.search.bean;

/**
 * Whether the loan entry shows; daiKuan holds the entry.
 */
public class NewLoanShownBean {
    public PriceLoanBean daiKuan;
}
