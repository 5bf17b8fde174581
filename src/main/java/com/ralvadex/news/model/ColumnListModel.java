package com.ralvadex.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the column list, with its programmes.
 */
public class ColumnListModel implements Serializable {
    public String id;
    public String name;
    public List<ProgramInfo> list;
}
