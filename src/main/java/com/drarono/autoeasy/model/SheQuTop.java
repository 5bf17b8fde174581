package com.drarono.autoeasy.model;

import java.io.Serializable;

/**
 * A pinned post ("pins") at the top of a forum or community page: its title and the link it
 * opens.
 */
public class SheQuTop implements Serializable {

    public String pinId;
    public String title;
    public String url;
}
