package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class FixTopicPhotoModel implements Serializable {
    public FixLocalMedia localMedia;
}
