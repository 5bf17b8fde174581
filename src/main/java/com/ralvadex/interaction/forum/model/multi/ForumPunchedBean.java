package com.ralvadex.interaction.forum.model.multi;

import java.io.Serializable;

public class ForumPunchedBean implements Serializable {
}
