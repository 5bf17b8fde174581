package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumModeratorintegralResponseBean implements Serializable {
}
