package com.ralvadex.carmodel.common.base;

/* SKELETON */
public class CarModelIntroduceBasePresenter {
}
