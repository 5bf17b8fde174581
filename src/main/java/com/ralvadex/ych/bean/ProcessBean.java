package com.ralvadex.ych.bean;

/** The purchase process row. */
public class ProcessBean {
}
