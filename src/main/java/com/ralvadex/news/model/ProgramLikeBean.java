package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * A programme in the "you may like" and "my programmes" lists.
 */
public class ProgramLikeBean implements Serializable {
    public String id;
    public String name;
    public String cover;
    /** How many episodes the programme has. */
    public int itemCount;
    /** -1 marks an item that the list adds itself (a divider or title) rather than a programme. */
    public int tempItemType;
}
