package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class IgnoreReceiveReply implements Serializable {
}
