package com.ralvadex.interaction.model;

public class PriaseBean extends BaseInternationBean {
    /**
     * Null unless assigned. The ad image sits two levels down, at draronoPlus.supportad.
     */
    public PriaseBeanOne draronoPlus;
}
