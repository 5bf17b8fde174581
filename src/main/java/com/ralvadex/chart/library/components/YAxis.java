package com.ralvadex.chart.library.components;

/**
 * A vertical axis, at the left or the right of the drawing area. Without a set minimum and
 * maximum it leaves 10% of the data's range free below and above. It can write a unit above its
 * labels.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    private final AxisDependency dependency;
    private boolean drawUnit;
    private String unit = "";

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public boolean isDrawUnitEnabled() {
        return drawUnit;
    }

    public void setDrawUnit(boolean drawUnit) {
        this.drawUnit = drawUnit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
    }

    @Override
    protected float spaceBelow(float range) {
        return range * 0.1f;
    }

    @Override
    protected float spaceAbove(float range) {
        return range * 0.1f;
    }
}
