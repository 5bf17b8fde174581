package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

/**
 * Forum settings from the resource-text config: lunTanimage holds the picture limit of a post.
 */
public class ForumResourceText implements Serializable {
    public LunTanImage lunTanimage;

    public static class LunTanImage implements Serializable {
        public int quantity;
    }
}
