package com.drarono.autoeasy.module.live.view;

/**
 * A Rotatable UI component can rotate its UI to the given degree.
 */
public interface Rotatable {
    /**
     * RotateLayout lays out only 0, 90, 180 and 270 and does not animate.
     */
    public void setRotationDegrees(int degrees, boolean animation);
}
