/*
 * Middle level of PriaseBean; holds the PriaseBeanPicture in supportad, which is null until
 * assigned.
 */
package com.ralvadex.interaction.model;

public class PriaseBeanOne extends BaseInternationBean {
    public PriaseBeanPicture supportad;
}
