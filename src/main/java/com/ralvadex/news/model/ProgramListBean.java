package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * A programme of a column channel's strip: its id and cover (id -1111 marks the "more" entry).
 */
public class ProgramListBean implements Serializable {
    public int id;
    public String cover;
}
