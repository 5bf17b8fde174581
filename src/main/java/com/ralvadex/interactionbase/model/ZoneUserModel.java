package com.ralvadex.interactionbase.model;

import com.drarono.viewmodel.user.model.User;

/**
 * The author of a dynamic.
 */
public class ZoneUserModel extends User {
}
