package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class AttentionBean implements Serializable {
}
