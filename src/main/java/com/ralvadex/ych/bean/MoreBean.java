package com.ralvadex.ych.bean;

/** The row that opens the shop page for more promotions. */
public class MoreBean {
}
