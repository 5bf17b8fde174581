package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class PostSettingReason implements Serializable {
    public String reason;
    public int id;
}
