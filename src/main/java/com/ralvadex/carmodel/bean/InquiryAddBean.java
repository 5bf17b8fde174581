package com.ralvadex.carmodel.bean;

public class InquiryAddBean {
    public static class SimilarCarsBean {
    }
}
