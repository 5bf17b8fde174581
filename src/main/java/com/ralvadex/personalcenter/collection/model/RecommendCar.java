package com.ralvadex.personalcenter.collection.model;

import java.io.Serializable;

/**
 * One car of CarPopular/SearchForUserFavourite: the series id and name, its white background
 * picture (a URL with a "{0}" size placeholder) and its reference price range such as "10-15".
 */
public class RecommendCar implements Serializable {
    public int modelId;
    public String modelName;
    public String whiteCoverImg;
    public String referencePriceRange;
}
