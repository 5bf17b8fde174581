/*
 * Serializable holder for three public strings: description, phone and sellerId.
 */
package com.ralvadex.interaction.model;

import java.io.Serializable;

public class VideoPhoneBean implements Serializable {
    public String description;
    public String phone;
    public String sellerId;
}
