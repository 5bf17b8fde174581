package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumPersonlAnswerBean implements Serializable {
}
