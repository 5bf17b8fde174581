package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumPunchedResponseBean implements Serializable {
}
