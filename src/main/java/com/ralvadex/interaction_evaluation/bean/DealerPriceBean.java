package com.ralvadex.interaction_evaluation.bean;

/**
 * A dealer's price shown over the appraisal pictures.
 */
public class DealerPriceBean {
    public String title;
    public String price;
}
