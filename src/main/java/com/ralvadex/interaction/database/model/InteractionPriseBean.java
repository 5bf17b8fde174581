/*
 * Serializable holder of up and down counts plus one flag per vote direction.
 */
package com.ralvadex.interaction.database.model;

import java.io.Serializable;

public class InteractionPriseBean implements Serializable{
    public int ups;
    public int downs;
    public boolean voteUp;
    public boolean voteDown;
}
