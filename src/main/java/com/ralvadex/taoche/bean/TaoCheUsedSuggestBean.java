package com.ralvadex.taoche.bean;

/** The used-car suggestion of the resource configuration. */
public class TaoCheUsedSuggestBean {
}
