package com.ralvadex.interaction.forum.model;

import java.io.Serializable;
import java.util.List;

public class UserManagerCloseBean implements Serializable {
    public List<UserManagerDetailBean> list;
}
