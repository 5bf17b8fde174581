package com.drarono.viewmodel.usedcar.model;

import java.io.Serializable;

/**
 * An item of the used-car list (a car, the hot serials row, the recommended cities row).
 */
public class TaoCheBaseBean implements Serializable {
}
