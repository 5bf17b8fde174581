package com.drarono.autoeasy.db.model;

import com.drarono.ycbaselib.datebase.model.HeadNews;

/**
 * An article of a special-topic page; it has the fields of a headline news item.
 */
public class SpecialNews extends HeadNews {

    private static final long serialVersionUID = 1L;
}
