package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumResourceText implements Serializable {
    public String lunTanimage;
}
