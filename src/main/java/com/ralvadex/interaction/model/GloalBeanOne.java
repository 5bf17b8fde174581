/*
 * Payload of GloalBean, holding a string id, a boolean status and an int count.
 */
package com.ralvadex.interaction.model;

public class GloalBeanOne {
    public String id;
    public boolean status;
    public int count;
}
