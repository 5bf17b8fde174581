/*
 * Serializable pair of a description string and an integer state for one role.
 */
package com.ralvadex.libinteraction_community.model;

import java.io.Serializable;

public class RoleData implements Serializable{
    public String description;
    public int state;
}
