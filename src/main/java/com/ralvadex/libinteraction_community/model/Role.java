/*
 * Serializable set of role entries, each a RoleData except caridentification; every entry is null
 * until assigned.
 */
package com.ralvadex.libinteraction_community.model;

import java.io.Serializable;

public class Role implements Serializable{
    public RoleData appauthentication;
    public CarIdentification caridentification;
    public RoleData liveanchor;
    public RoleData media;
    public RoleData organization;
    public RoleData yicheaccount;
    public RoleData yicheauthor;
}
