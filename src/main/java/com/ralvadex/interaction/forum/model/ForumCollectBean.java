package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumCollectBean implements Serializable {
}
