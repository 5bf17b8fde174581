package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class EssenceDailyRecommendModel implements Serializable {
}
