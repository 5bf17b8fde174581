/*
 * Serializable pair of an integer result and a string retValue.
 */
package com.ralvadex.interaction.model;

import java.io.Serializable;

public class VideoSaleDetailBean implements Serializable {
    public int result;
    public String retValue;
}
