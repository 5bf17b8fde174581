package com.ralvadex.news.model.cardmodel;

import java.util.List;

/**
 * A table block: its size and its cells.
 */
public class NewCardTable {
    public int rows;
    public int cols;
    public List<NewCell> gridList;
}
