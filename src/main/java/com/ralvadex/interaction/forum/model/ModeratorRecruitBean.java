package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ModeratorRecruitBean implements Serializable {
}
