/*
 * Collects shape settings and two color lists, then builds a ColorShapeDrawable from them.
 * setStateColors builds the stroke color list in one call. The single-color setters and the
 * StateColorApi overrides write into a StateColorBuilder, whose list becomes the fill colors.
 * build turns the shape settings into the renderer and the color builder into the fill list,
 * stores both on this builder, and passes the builder itself to the ColorShapeDrawable
 * constructor, which reads them back.
 */
package com.ralvadex.carservice.widget.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

public class ShapeDrawableBuilder implements ShapeDrawables.ShapeApi, ShapeDrawables.StateColorApi {

    private ShapeDrawables.ShapeBuilder shapeAttributes = ShapeDrawables.ShapeBuilder.create();
    private ShapeDrawables.StateColorBuilder colorBuilder = ShapeDrawables.StateColorBuilder.create();

    /**
     * Filled by build and read by the ColorShapeDrawable constructor; null before the first build.
     */
    ShapeDrawables.ShapeDrawer shapeState;
    /**
     * Stroke colors; set only through setStateColors, and required by hasStroke.
     */
    ColorStateList stateColors;
    /**
     * Fill colors, taken from colorBuilder at build time.
     */
    ColorStateList tintColors;

    public static ShapeDrawableBuilder create() {
        return new ShapeDrawableBuilder();
    }


    /**
     * Builds the stroke color list from one default and five state colors, replacing any earlier
     * list; the single-color setters below do not touch it.
     */
    public ShapeDrawableBuilder setStateColors(@ColorInt Integer defaultColor, @ColorInt Integer pressedColor,
                                               @ColorInt Integer checkedColor, @ColorInt Integer selectedColor,
                                               @ColorInt Integer disabledColor, @ColorInt Integer focusedColor) {
        stateColors = ShapeDrawables.StateColorBuilder.create(defaultColor).setPressed(pressedColor).setChecked(checkedColor)
                .setSelected(selectedColor).setDisabled(disabledColor).setFocused(focusedColor).toColorStateList();
        return this;
    }

    public ShapeDrawableBuilder setRectangleShape() {
        this.shapeAttributes.setRectangle();
        return this;
    }

    public ShapeDrawableBuilder setOvalShape() {
        this.shapeAttributes.setOval();
        return this;
    }

    public ShapeDrawableBuilder setLineShape() {
        this.shapeAttributes.setLine();
        return this;
    }

    public ShapeDrawableBuilder setCornerRadius(float radius, boolean scale) {
        this.shapeAttributes.setRadius(radius, scale);
        return this;
    }

    public ShapeDrawableBuilder setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight, boolean scale) {
        this.shapeAttributes.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight, scale);
        return this;
    }

    /**
     * Sets the stroke width, not a radius. An int argument such as setCornerRadius(4, false)
     * resolves here, while a float such as 4f reaches the radius overload.
     */
    public ShapeDrawableBuilder setCornerRadius(int strokeWidth, boolean scale) {
        this.shapeAttributes.setStroke(strokeWidth, scale);
        return this;
    }

    @Override
    public ShapeDrawables.ShapeApi setSize(float width, float height, boolean isDp) {
        this.shapeAttributes.setSize(width, height, isDp);
        return this;
    }

    /**
     * The stroke width is always taken unscaled here.
     */
    public ShapeDrawableBuilder setStrokeWidth(int sw) {
        this.shapeAttributes.setStroke(sw, false);
        return this;
    }

    /**
     * A null width is ignored, leaving any earlier width in place.
     */
    public ShapeDrawableBuilder setStrokeWidth(Integer sw) {
        if (sw != null) this.shapeAttributes.setStroke(sw, false);
        return this;
    }

    /**
     * The stroke, solid and gradient setters each fill one state slot of the fill color builder:
     * stroke goes to selected, solid to pressed, gradient start to checked, center to disabled and
     * end to focused.
     */
    public ShapeDrawableBuilder setStrokeColor(@ColorInt int strokeColor) {
        this.colorBuilder.setSelected(strokeColor);
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(@ColorInt Integer sc) {
        this.colorBuilder.setSelected(sc);
        return this;
    }

    public ShapeDrawableBuilder setSolidColor(@ColorInt int solidColor) {
        this.colorBuilder.setPressed(solidColor);
        return this;
    }

    public ShapeDrawableBuilder setSolidColor(@ColorInt Integer solidColor) {
        this.colorBuilder.setPressed(solidColor);
        return this;
    }

    public ShapeDrawableBuilder setGradientStart(@ColorInt int gradientStart) {
        this.colorBuilder.setChecked(gradientStart);
        return this;
    }

    public ShapeDrawableBuilder setGradientStart(@ColorInt Integer gs) {
        this.colorBuilder.setChecked(gs);
        return this;
    }


    public ShapeDrawableBuilder setGradientCenter(@ColorInt int gradientCenter) {
        this.colorBuilder.setDisabled(gradientCenter);
        return this;
    }

    public ShapeDrawableBuilder setGradientCenter(@ColorInt Integer gc) {
        this.colorBuilder.setDisabled(gc);
        return this;
    }

    public ShapeDrawableBuilder setGradientEnd(@ColorInt int gradientEnd) {
        this.colorBuilder.setFocused(gradientEnd);
        return this;
    }

    public ShapeDrawableBuilder setGradientEnd(@ColorInt Integer ge) {
        this.colorBuilder.setFocused(ge);
        return this;
    }

    /**
     * A stroke needs a width and a stroke color list from setStateColors; the single-color setters
     * do not count.
     */
    public boolean hasStroke(){
        return shapeAttributes.getStrokeWidth() != null && stateColors != null;
    }

    public float getStrokeWidth() {
        // Returns 0 when no width was set; after setStrokeWidth(3), for example, it returns 3.0.
        return shapeAttributes.getStrokeWidth() == null ? 0 : shapeAttributes.getStrokeWidth();
    }

    public Drawable build(){

        shapeAttributes.getStrokeWidth();

        // Both fields must be filled before the constructor below reads them from this builder.
        shapeState = shapeAttributes.toShapeDrawer();
        tintColors = colorBuilder.toColorStateList();

        return new ColorShapeDrawable(this);
    }

    @Override
    public ShapeDrawables.ShapeApi setRectangle() {
        return setRectangleShape();
    }

    /**
     * The StateColorApi state setters forward to the single-color setters above, so setPressed and
     * setSolidColor write the same slot.
     */
    @Override
    public ShapeDrawables.StateColorApi setPressed(int color) {
        return setSolidColor(color);
    }

    @Override
    public ShapeDrawables.StateColorApi setPressed(Integer color) {
        return setSolidColor(color);
    }

    @Override
    public ShapeDrawables.StateColorApi setFocused(int color) {
        return setGradientEnd(color);
    }

    @Override
    public ShapeDrawables.StateColorApi setFocused(Integer color) {
        return setGradientEnd(color);
    }

    @Override
    public ShapeDrawables.StateColorApi setChecked(int color) {
        return setGradientStart(color);
    }

    @Override
    public ShapeDrawables.StateColorApi setChecked(Integer color) {
        return setGradientStart(color);
    }

    @Override
    public ShapeDrawables.StateColorApi setDisabled(int color) {
        return setGradientCenter(color);
    }

    @Override
    public ShapeDrawables.StateColorApi setDisabled(Integer color) {
        return setGradientCenter(color);
    }

    @Override
    public ShapeDrawables.StateColorApi setSelected(int color) {
        return setStrokeColor(color);
    }

    @Override
    public ShapeDrawables.StateColorApi setSelected(Integer color) {
        return setStrokeColor(color);
    }

    /**
     * Sets the default entry of the fill color list.
     */
    @Override
    public ShapeDrawables.StateColorApi setDefault(int color) {
        this.colorBuilder.setDefault(color);
        return this;
    }

    @Override
    public ShapeDrawables.StateColorApi setDefault(Integer color) {
        this.colorBuilder.setDefault(color);
        return this;
    }

    @Override
    public ShapeDrawables.ShapeApi setRadius(float radius, boolean scale) {
        return setCornerRadius(radius, scale);
    }

    @Override
    public ShapeDrawables.ShapeApi setLine() {
        return setLineShape();
    }

    /**
     * Sets the stroke width, like setStrokeWidth, but with a scale flag.
     */
    @Override
    public ShapeDrawables.ShapeApi setStroke(int strokeWidth, boolean scale) {
        return setCornerRadius(strokeWidth, scale);
    }

    @Override
    public ShapeDrawables.ShapeApi setOval() {
        return setOvalShape();
    }

    public ShapeDrawables.ShapeApi setRadii(float topLeft, float topRight, float bottomLeft, float bottomRight, boolean scale) {
        return setCornerRadii(topLeft, topRight, bottomLeft, bottomRight, scale);
    }

}
