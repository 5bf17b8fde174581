package com.ralvadex.taoche.bean;

/** The answer of a saved clue (lead). */
public class ClueBean {
    public String result;
}
