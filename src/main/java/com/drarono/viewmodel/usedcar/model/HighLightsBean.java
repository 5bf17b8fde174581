package com.drarono.viewmodel.usedcar.model;

import java.io.Serializable;

/**
 * A highlight of a used car; the card shows the first one's name.
 */
public class HighLightsBean implements Serializable {

    public String name;
}
