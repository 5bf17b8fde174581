package com.ralvadex.invoice.model;

/**
 * Keys of the invoice pages' configured materials.
 */
public final class ResourceApiKey {

    /** The floating icon of the invoice upload button. */
    public static final String luochejiashangchuanxuanfuicon = "luochejiashangchuanxuanfuicon";

    private ResourceApiKey() {
    }
}
