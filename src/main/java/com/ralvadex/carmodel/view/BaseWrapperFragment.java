package com.ralvadex.carmodel.view;

/* SKELETON */
public class BaseWrapperFragment {
}
