package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ModulesAndRoleBean implements Serializable {
    public String role;
    public String modules;
}
