/*
 * Callbacks that report when no compared cars remain and the new number of compared cars.
 */
package com.drarono.autoeasy.module.cartype.model;

public interface CompareFCConnector {
    void notifyNoCarLeft(boolean isNoCarLeft);

    void showNewSizeOfCompareCars(int size);
}
