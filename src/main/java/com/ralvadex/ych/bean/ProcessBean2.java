package com.ralvadex.ych.bean;

/** The purchase process row of type-21 products. */
public class ProcessBean2 {
}
