package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class PostSettingReason implements Serializable {
    public boolean reason;
    public String id;
}
