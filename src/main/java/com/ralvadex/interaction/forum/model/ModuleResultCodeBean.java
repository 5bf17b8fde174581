package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ModuleResultCodeBean implements Serializable {
    public int resultCode;
    public boolean hasModifyPermission;
}
