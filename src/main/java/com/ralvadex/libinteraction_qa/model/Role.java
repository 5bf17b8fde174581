/*
 * Same role layout as the community Role plus a technician entry, using this package's RoleData
 * but the community CarIdentification.
 */
package com.ralvadex.libinteraction_qa.model;

import com.ralvadex.libinteraction_community.model.CarIdentification;

import java.io.Serializable;

public class Role implements Serializable {
    public RoleData appauthentication;
    public CarIdentification caridentification;
    public RoleData liveanchor;
    public RoleData media;
    public RoleData organization;
    public RoleData technician;
    public RoleData yicheaccount;
    public RoleData yicheauthor;
}
