package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumSearchResponseBean implements Serializable {
}
