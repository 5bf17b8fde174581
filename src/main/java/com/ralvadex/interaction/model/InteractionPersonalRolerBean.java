/*
 * Has no fields, so as the roles value it can only carry presence or absence.
 */
package com.ralvadex.interaction.model;

import java.io.Serializable;

public class InteractionPersonalRolerBean implements Serializable {
}
