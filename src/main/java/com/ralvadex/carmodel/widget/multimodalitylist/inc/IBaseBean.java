package com.ralvadex.carmodel.widget.multimodalitylist.inc;

/* SKELETON */
public class IBaseBean {
}
