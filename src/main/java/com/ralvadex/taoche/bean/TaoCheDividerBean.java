package com.ralvadex.taoche.bean;

/** A gap between two groups of the home list. */
public class TaoCheDividerBean {
}
