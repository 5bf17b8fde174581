package com.drarono.autoeasy.html2local.netmodel;

import java.util.List;

/**
 * Table of a table card: its size and its cells, each placed by row and column.
 */
public class NewCardTable {
    public int rows;
    public int cols;
    public List<NewCell> gridList;
}
