package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * Answer of an avatar upload: the stored image addresses.
 */
public class UserAvatarModel {
    public List<String> imgs;
}
