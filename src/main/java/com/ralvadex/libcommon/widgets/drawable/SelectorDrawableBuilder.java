package com.ralvadex.libcommon.widgets.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

/**
 * Selector Drawable Builder
 */
public class SelectorDrawableBuilder implements DrawableBuilders.ShapeChain, DrawableBuilders.SelectorChain {


    /**
     * Shape, corner, stroke-width and size settings. toDrawable() turns them into the shape state.
     */
    private DrawableBuilders.ShapeBuilder shapeAttrs = DrawableBuilders.ShapeBuilder.create();

    /**
     * Fill colors per state. toDrawable() converts them into a ColorStateList.
     */
    private DrawableBuilders.SelectorBuilder stateBuilder = DrawableBuilders.SelectorBuilder.create();


    /* package */ DrawableBuilders.ShapeState stateDrawable;

    /* package */ ColorStateList stateColors;

    /* package */ ColorStateList fillColors;

    /**
     * Add Rectangle Chain
     */
    @Override
    public DrawableBuilders.ShapeChain rectangle() {
        return setRectangle();
    }

    /**
     * Add Corner Radii Chain
     */
    @Override
    public DrawableBuilders.ShapeChain cornerRadii(float corner, float placeholder, float placeholder2, float placeholder3, boolean usePxValue) {
        return setCornerRadii(corner, placeholder, placeholder2, placeholder3, usePxValue);
    }

    /**
     * Add Corner Radius Chain
     */
    @Override
    public DrawableBuilders.ShapeChain radius(float corner, boolean usePixelValue) {
        return setCornerRadius(corner, usePixelValue);
    }

    /**
     * Add Stroke Width Chain
     */
    @Override
    public DrawableBuilders.ShapeChain strokeWidth(int width, boolean usePixelValue) {
        return setCornerRadius(width, usePixelValue);
    }

    /**
     * Add Oval Chain
     */
    @Override
    public DrawableBuilders.ShapeChain oval() {
        return setOval();
    }


    /**
     * Add Line Chain
     */
    @Override
    public DrawableBuilders.ShapeChain line() {
        return setRing();
    }

    /**
     * Add Selector Color
     */
    @Override
    public DrawableBuilders.SelectorChain focused(int color) {
        // focused() goes through setEnabledColor, which stores the focused-state color.
        return setEnabledColor(color);
    }


    /**
     * Add Selector Color
     */
    @Override
    public DrawableBuilders.SelectorChain focused(Integer color) {
        return setEnabledColor(color);
    }

    /**
     * Add Selector Color
     */
    @Override
    public DrawableBuilders.SelectorChain checked(int color) {
        // checked() stores the checked-state color.
        return setCheckedColor(color);
    }


    /**
     * Add Selector Color
     */
    @Override
    public DrawableBuilders.SelectorChain checked(Integer color) {
        return setCheckedColor(color);
    }

    /**
     * Add Selector Color
     */
    @Override
    public DrawableBuilders.SelectorChain disabled(int color) {
        // disabled() goes through setSelectedColor, which stores the disabled-state color.
        return setSelectedColor(color);
    }

    /**
     * Add Selector Color
     */
    @Override
    public DrawableBuilders.SelectorChain disabled(Integer color) {
        return setSelectedColor(color);
    }


    @Override
    public DrawableBuilders.SelectorChain pressed(int color) {
        // pressed() goes through setFocusedColor, which stores the pressed-state color.
        return setFocusedColor(color);
    }

    @Override
    public DrawableBuilders.SelectorChain pressed(Integer color) {
        return setFocusedColor(color);
    }

    @Override
    public DrawableBuilders.SelectorChain selected(int color) {
        // selected() goes through setPressedColor, which stores the selected-state color.
        return setPressedColor(color);
    }

    @Override
    public DrawableBuilders.SelectorChain selected(Integer color) {
        return setPressedColor(color);

    }


    @Override
    public DrawableBuilders.SelectorChain defaultColor(int color) {
        // The default color is the fill used for any state that has no color of its own.
        return setNormalColor(color);
    }

    @Override
    public DrawableBuilders.SelectorChain defaultColor(Integer color) {
        return setNormalColor(color);
    }

    /**
     * create a SelectorDrawableBuilder
     *
     * @return a new builder
     */
    public static SelectorDrawableBuilder create() {
        return new SelectorDrawableBuilder();
    }

    /**
     * Set Stroke Color By different state
     *
     * @return SelectorDrawableBuilder object
     */
    public SelectorDrawableBuilder setStateColors(@ColorInt Integer normalColor, @ColorInt Integer pressedColor, @ColorInt Integer checkedColor, @ColorInt Integer selectedColor, @ColorInt Integer disabledColor, @ColorInt Integer focusedColor) {
        // Stroke colors come from a separate SelectorBuilder, so fill colors in stateBuilder are
        // unaffected. Each call replaces the whole stroke list.
        this.stateColors = DrawableBuilders.SelectorBuilder
                .create(normalColor)
                .setPressed(pressedColor)
                .setChecked(checkedColor)
                .setSelected(selectedColor)
                .setDisabled(disabledColor)
                .setFocused(focusedColor).toColorStateList();
        return this;
    }


    /**
     * Set Rectangle Shape
     *
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setRectangle() {
        shapeAttrs.setRectangle();
        return this;
    }

    /**
     * Set Oval Shape
     *
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setOval() {
        shapeAttrs.setOval();
        return this;
    }

    /**
     * Set Line Shape
     *
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setRing() {
        shapeAttrs.setLine();
        return this;
    }

    /**
     * Set Corner Radius
     *
     * @param radius corner radius
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setCornerRadius(float radius, boolean usePixelValue) {
        // This float overload sets the corner radius. The int overload below sets the stroke width
        // instead.
        shapeAttrs.setRadius(radius, usePixelValue);
        return this;
    }


    /**
     * Set Respective Corner Radii
     *
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setCornerRadii(float topLeft, float bottomLeft, float bottomRight, float bottomTop, boolean usePixelValue) {
        shapeAttrs.setCornerRadii(topLeft, bottomLeft, bottomRight, bottomTop, usePixelValue);
        return this;
    }


    /**
     * Set Stroke Width
     *
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setCornerRadius(int width, boolean usePixelValue) {
        // An int argument lands here and sets the stroke width. A float argument sets the radius.
        shapeAttrs.setStrokeWidth(width, usePixelValue);
        return this;
    }


    /**
     * Set Size
     *
     * @param width  shape width
     * @param height shape height
     * @return SelectorDrawableBuilder object to setting
     */
    @Override
    public DrawableBuilders.ShapeChain size(float width, float height, boolean usePixelValue) {
        shapeAttrs.setSize(width, height, usePixelValue);
        return this;
    }


    /**
     * Set Normal Color
     *
     * @param normolColor default state color
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setNormalColor(int normolColor) {
        // Both the int and Integer overloads feed the same default color in stateBuilder.
        this.stateBuilder.setDefaultColor(normolColor);
        return this;
    }

    /**
     * Set Normal Color
     *
     * @param normolColor default state color
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setNormalColor(Integer normolColor) {
        stateBuilder.setDefaultColor(normolColor);
        return this;
    }

    /**
     * Set Selected Color
     *
     * @param selectedColor selected state color
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setPressedColor(int selectedColor) {
        stateBuilder.setSelected(selectedColor);
        return this;
    }

    /**
     * Set Selected Color
     *
     * @param selectedColor selected state color
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setPressedColor(Integer selectedColor) {
        stateBuilder.setSelected(selectedColor);
        return this;
    }


    /**
     * Set Pressed Color
     *
     * @param pressedColor pressed state color
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setFocusedColor(int pressedColor) {
        stateBuilder.setPressed(pressedColor);
        return this;
    }

    /**
     * Set Pressed Color
     *
     * @param pressedColor pressed state color
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setFocusedColor(Integer pressedColor) {
        stateBuilder.setPressed(pressedColor);
        return this;
    }


    /**
     * Set Checked Color
     *
     * @param checkedColor checked state color
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setCheckedColor(int checkedColor) {
        stateBuilder.setChecked(checkedColor);
        return this;
    }


    /**
     * Set Checked Color
     *
     * @param checkedColor checked state color
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setCheckedColor(Integer checkedColor) {
        stateBuilder.setChecked(checkedColor);
        return this;
    }


    /**
     * Set Disabled Color
     *
     * @param disabledColor disabled state color
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setSelectedColor(int disabledColor) {
        stateBuilder.setDisabled(disabledColor);
        return this;
    }

    /**
     * Set Disabled Color
     *
     * @param disabledColor disabled state color
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setSelectedColor(Integer disabledColor) {
        stateBuilder.setDisabled(disabledColor);
        return this;
    }


    /**
     * Set Focused Color
     *
     * @param focusedColor focused state color
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setEnabledColor(int focusedColor) {
        stateBuilder.setFocused(focusedColor);
        return this;
    }

    /**
     * Set Focused Color
     *
     * @param focusedColor focused state color
     * @return SelectorDrawableBuilder object to setting
     */
    public SelectorDrawableBuilder setEnabledColor(Integer focusedColor) {
        stateBuilder.setFocused(focusedColor);
        return this;
    }

    public boolean hasStroke() {
        // A stroke exists only when a stroke width and setStateColors were both given. Otherwise
        // the drawable ignores stroke colors on state changes.
        return shapeAttrs.getStrokeWidth() != null && stateColors != null;
    }

    public float getStrokeWidth() {
        // Returns 0 when no stroke width was set.
        return shapeAttrs.getStrokeWidth() == null ? 0 : shapeAttrs.getStrokeWidth();
    }

    /**
     * return StateShapeDrawable
     *
     * @return StateShapeDrawable
     */
    public Drawable toDrawable() {
        shapeAttrs.getStrokeWidth();
        // stateDrawable and fillColors must be assigned before the constructor below runs, because
        // it reads them along with stateColors. Each call builds a fresh drawable from the current
        // settings.
        stateDrawable = shapeAttrs.build();
        this.fillColors = stateBuilder.toColorStateList();
        return new StateShapeDrawable(this);
    }



    /*
     * The names the callers use for the corner radius and the normal colour.
     */

    public SelectorDrawableBuilder setRadius(float radius, boolean usePixelValue) {
        return setCornerRadius(radius, usePixelValue);
    }

    public SelectorDrawableBuilder setRadius(int radius, boolean usePixelValue) {
        return setCornerRadius((float) radius, usePixelValue);
    }

    public SelectorDrawableBuilder setColor(int color) {
        return setNormalColor(Integer.valueOf(color));
    }

    public SelectorDrawableBuilder color(int color) {
        return setNormalColor(Integer.valueOf(color));
    }

    public SelectorDrawableBuilder setSolidColor(int color) {
        return setNormalColor(Integer.valueOf(color));
    }

    /**
     * Same as toDrawable.
     */
    public Drawable build() {
        return toDrawable();
    }
}
