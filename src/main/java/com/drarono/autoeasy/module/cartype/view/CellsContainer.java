/*
 * Scroll and offset calls that cell container views implement.
 */
package com.drarono.autoeasy.module.cartype.view;

public interface CellsContainer {

    void dealScrollBy(int dx, int dy);

    void dealScrollTo(int x, int y);

    void initOffset(int fixLeft, int sliderLeft);
}
