/*
 * Serializable wrapper holding a list of InteractionPersonalBean video entries.
 */
package com.ralvadex.interaction.model;

import java.io.Serializable;
import java.util.List;

public class InteractionPersonalFooterBean implements Serializable {
    public List<InteractionPersonalBean> list;
}
