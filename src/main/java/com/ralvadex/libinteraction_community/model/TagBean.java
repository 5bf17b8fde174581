/*
 * Serializable tag with an id, a display name and a sort key.
 */
package com.ralvadex.libinteraction_community.model;

import java.io.Serializable;

public class TagBean implements Serializable {
    public int id;
    public String name;
    public int sort;
}
