package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ReplyImageInfo implements Serializable {
}
