package com.ralvadex.clues.bean;

import java.io.Serializable;

/**
 * A car recommended beside an inquiry.
 */
public class RecommendCarListBean implements Serializable {
    public String serialId;
    public String serialName;
    public String imageUrl;
}
