package com.ralvadex.clues.bean;

import java.io.Serializable;

import java.util.List;

/**
 * The answer to a sent inquiry: whether a code check is asked for (showCode 1, of codeType), and
 * whether the user asked before, with similar cars to offer then.
 */
public class InquiryAddBean implements Serializable {
    private int showCode;
    private int codeType;
    private int hasInquired;
    private List<RecommendCarListBean> similarCars;

    public int getShowCode() {
        return showCode;
    }

    public int getCodeType() {
        return codeType;
    }

    public int getHasInquired() {
        return hasInquired;
    }

    public List<RecommendCarListBean> getSimilarCars() {
        return similarCars;
    }
}
