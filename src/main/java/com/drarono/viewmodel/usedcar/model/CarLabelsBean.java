package com.drarono.viewmodel.usedcar.model;

import java.io.Serializable;

/**
 * A label of a used car, shown as a chip on its card.
 */
public class CarLabelsBean implements Serializable {

    public String labelText;
}
