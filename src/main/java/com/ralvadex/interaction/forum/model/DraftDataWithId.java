package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class DraftDataWithId implements Serializable {
}
