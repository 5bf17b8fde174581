package com.ralvadex.carmodel.model;

/* SKELETON */
public class LuxuryBrandFiltrateModel {
}
