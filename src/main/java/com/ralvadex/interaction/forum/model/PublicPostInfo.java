package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class PublicPostInfo implements Serializable {
}
