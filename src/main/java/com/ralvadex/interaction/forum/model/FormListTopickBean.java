package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class FormListTopickBean implements Serializable {
    public List siteTopPostDtoList;
    public List localTopPostDtoList;
    public List digestTopPostDtoList;
}
