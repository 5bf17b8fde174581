package com.drarono.viewmodel.usedcar.model;

import java.io.Serializable;

/**
 * An item of the used-car list (a car, the hot serials row, the recommended cities row).
 */
public class TaoCheBaseBean implements Serializable {
    /** The list row type: 1 a car, 2 the hot serials row, 3 the recommended cities row. */
    public int itemType;
}
