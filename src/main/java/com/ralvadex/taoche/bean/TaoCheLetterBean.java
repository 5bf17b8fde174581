package com.ralvadex.taoche.bean;

/** The heading row of one initial letter in the brand list. */
public class TaoCheLetterBean {
    private String letter;

    public TaoCheLetterBean(String letter) {
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }
}
