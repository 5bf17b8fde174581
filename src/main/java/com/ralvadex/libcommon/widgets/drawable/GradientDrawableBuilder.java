package com.ralvadex.libcommon.widgets.drawable;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;

import java.lang.reflect.Field;

/**
 * Gradient Drawable Builder
 */


public class GradientDrawableBuilder extends DrawableBuilders.Dimensions implements DrawableBuilders.GradientChain, DrawableBuilders.ShapeChain {
    private DrawableBuilders.ShapeBuilder shapeAttrs = DrawableBuilders.ShapeBuilder.create();
    private DrawableBuilders.SelectorBuilder gradientBuilder = DrawableBuilders.SelectorBuilder.create();

    /* package */ DrawableBuilders.GradientBuilder gradient = DrawableBuilders.GradientBuilder.create();
    /* package */ ColorStateList strokeColor;


    /**
     * Add Rectangle Chain
     */
    @Override
    public DrawableBuilders.ShapeChain rectangle() {
        // Each chain method delegates to a setter that returns this, so shape and gradient calls
        // can be mixed on the same builder.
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
        // corner is a float, so this resolves to setCornerRadius(float, boolean), which sets the
        // corner radius.
        return setCornerRadius(corner, usePixelValue);
    }

    /**
     * Add Stroke Width Chain
     */
    @Override
    public DrawableBuilders.ShapeChain strokeWidth(int width, boolean usePixelValue) {
        // width is an int, so this resolves to setCornerRadius(int, boolean), which sets the
        // stroke width rather than a radius.
        return setCornerRadius(width, usePixelValue);
    }

    /**
     * Add Gradient Radius Chain
     */
    @Override
    public DrawableBuilders.GradientChain radius(float gradientRadius) {
        return setGradientRadius(gradientRadius);
    }

    /**
     * Add Gradient Center XY Chain
     */
    @Override
    public DrawableBuilders.GradientChain center(float centerX, float centerY) {
        return setGradientCenter(centerX, centerY);
    }

    /**
     * Add Gradient Orientation Chain
     */
    @Override
    public DrawableBuilders.GradientChain orientation(int orientation) {
        // setSolidColor stores the value as the gradient orientation.
        return setSolidColor(orientation);
    }

    /**
     * Add Gradient Start/Center/End Color Chain by color resources
     */
    @Override
    public DrawableBuilders.GradientChain colorResources(int startStartColor, int centerStartColor, int endStartColor) {
        // Three plain ints pick setGradientColors(int, int, int), which treats them as color
        // resources. The boxed Integer in colors() picks the color-value overload instead.
        return setGradientColors(startStartColor, centerStartColor, endStartColor);
    }

    /**
     * Add Gradient Start/Center/End Color Chain by color values
     */
    @Override
    public DrawableBuilders.GradientChain colors(int startColor, Integer centerColor, int endColor) {
        return setGradientColors(startColor, centerColor, endColor);
    }

    /**
     * Add Oval Chain
     */
    @Override
    public DrawableBuilders.ShapeChain oval() {
        return setOval();
    }

    /**
     * Add Gradient Start/End Color Chain by color values
     */
    @Override
    public DrawableBuilders.GradientChain colors(int startColor, int endColor) {
        return setGradientColors(startColor, endColor);
    }

    /**
     * Add Gradient Start/End Color Chain by color resources
     */
    @Override
    public DrawableBuilders.GradientChain colorResources(int startColor, int endColor) {
        // setGradientSize treats both arguments as color resources.
        return setGradientSize(startColor, endColor);
    }

    /**
     * Add Line Chain
     */
    @Override
    public DrawableBuilders.ShapeChain line() {
        // setRing sets the line shape.
        return setRing();
    }

    /**
     * Add Sweep Gradient Chain
     */
    @Override
    public DrawableBuilders.GradientChain sweep() {
        return setGradientSweep();
    }

    /**
     * Add Radial Gradient Chain
     */
    @Override
    public DrawableBuilders.GradientChain radial() {
        return setGradientRadial();
    }

    /**
     * Add Linear Gradient Chain
     */
    @Override
    public DrawableBuilders.GradientChain linear() {
        return setGradientLinear();
    }

    /**
     * create a GradientDrawableBuilder
     *
     * @return a new builder
     */
    public static GradientDrawableBuilder create() {
        return new GradientDrawableBuilder();
    }

    /**
     * Set Stroke Color
     *
     * @param strokeColor stroke color
     * @return this builder
     */
    public GradientDrawableBuilder setStrokeColor(@ColorInt int strokeColor) {
        // build() uses only the default color of this list, so the stroke does not change with
        // drawable state.
        this.strokeColor = ColorStateList.valueOf(strokeColor);
        return this;
    }

    /**
     * Set Rectangle Shape
     *
     * @return this builder
     */
    public GradientDrawableBuilder setRectangle() {
        shapeAttrs.setRectangle();
        return this;
    }

    /**
     * Set Oval Shape
     *
     * @return this builder
     */
    public GradientDrawableBuilder setOval() {
        shapeAttrs.setOval();
        return this;
    }

    /**
     * Set Line Shape
     *
     * @return this builder
     */
    public GradientDrawableBuilder setRing() {
        shapeAttrs.setLine();
        return this;
    }

    /**
     * Set Corner Radius
     *
     * @param radius corner radius
     * @return this builder
     */
    public GradientDrawableBuilder setCornerRadius(float radius, boolean usePixelValue) {
        // This float overload sets the radius. The int overload with the same name sets the stroke
        // width.
        shapeAttrs.setRadius(radius, usePixelValue);
        return this;
    }

    /**
     * Set Respective Corner Radii
     *
     * @return this builder
     */
    public GradientDrawableBuilder setCornerRadii(float topLeft, float bottomLeft, float bottomRight, float bottomTop, boolean usePixelValue) {
        shapeAttrs.setCornerRadii(topLeft, bottomLeft, bottomRight, bottomTop, usePixelValue);
        return this;
    }

    /**
     * Set Stroke Width
     *
     * @param width stroke width
     * @return this builder
     */
    public GradientDrawableBuilder setCornerRadius(int width, boolean usePixelValue) {
        // Overloads are chosen by argument type: setCornerRadius(2, true) sets a stroke width,
        // while setCornerRadius(2f, true) sets a radius.
        shapeAttrs.setStrokeWidth(width, usePixelValue);
        return this;
    }

    /**
     * Set Width and Height Size
     *
     * @param width  size width
     * @param height size height
     * @return this builder
     */
    @Override
    public DrawableBuilders.ShapeChain size(float width, float height, boolean usePixelValue) {
        shapeAttrs.setSize(width, height, usePixelValue);
        return this;
    }

    /**
     * Set Gradient Start/End Color by Color Value
     *
     * @param startColor start color
     * @param endColor   end color
     * @return this builder
     */
    public GradientDrawableBuilder setGradientColors(int startColor, int endColor) {
        gradient.setColors(startColor, endColor);
        return this;
    }

    /**
     * Set Gradient Start/End Color by Color Resources
     *
     * @param startColor start color resource
     * @param endColor   end color resource
     * @return this builder
     */
    public GradientDrawableBuilder setGradientSize(int startColor, int endColor) {
        gradient.setColorResources(startColor, endColor);
        return this;
    }

    /**
     * Set Gradient Start/Center/End Color by Color Value
     *
     * @param startValue  start value
     * @param centerValue center value
     * @param endValue    end value
     * @return this builder
     */
    public GradientDrawableBuilder setGradientColors(int startValue, Integer centerValue, int endValue) {
        // A boxed Integer center selects this color-value overload. A plain int center selects the
        // color-resource overload below.
        gradient.setColors(startValue, centerValue, endValue);
        return this;
    }


    /**
     * Set Gradient Start/Center/End Color by Color Resources
     *
     * @param startValue  start color resource
     * @param centerValue center color resource
     * @param endValue    end color resource
     * @return this builder
     */
    public GradientDrawableBuilder setGradientColors(int startValue, int centerValue, int endValue) {
        gradient.setColorResources(startValue, centerValue, endValue);
        return this;
    }


    /**
     * Set Gradient Type as Linear
     *
     * @return this builder
     */
    public GradientDrawableBuilder setGradientLinear() {
        gradient.setLinear();
        return this;
    }

    /**
     * Set Gradient Type as Radial
     *
     * @return this builder
     */
    public GradientDrawableBuilder setGradientRadial() {
        gradient.setRadial();
        return this;
    }

    /**
     * Set Gradient Type as Sweep
     *
     * @return this builder
     */
    public GradientDrawableBuilder setGradientSweep() {
        gradient.setSweep();
        return this;
    }

    /**
     * Set Gradient Radius
     *
     * @param gradientRadius gradient radius
     * @return this builder
     */
    public GradientDrawableBuilder setGradientRadius(float gradientRadius) {
        gradient.setRadius(gradientRadius);
        return this;
    }

    /**
     * Set Gradient CenterX and CenterY
     *
     * @return this builder
     */
    public GradientDrawableBuilder setGradientCenter(float centerX, float centerY) {
        gradient.setCenter(centerX, centerY);
        return this;
    }


    public boolean hasStroke() {
        // A stroke is drawn only when both a width and a color are set. Either one alone gives no
        // stroke.
        return shapeAttrs.getStrokeWidth() != null && strokeColor != null;
    }

    /**
     * Set Gradient Angle
     *
     * @param angle Gradient angle
     * @return this builder
     */
    public GradientDrawableBuilder setSolidColor(int angle) {
        gradient.setOrientation(angle);
        return this;
    }


    public Drawable build() {

        // The gradient is built first. Shape, stroke, corners, size and padding are then applied
        // on top of it in that order.
        GradientDrawable gradientDrawable = gradient.build();
        gradientDrawable.setShape(shapeAttrs.shape);
        if (hasStroke()) {
            // The width is truncated by intValue, so 2.7 becomes 2.
            gradientDrawable.setStroke(shapeAttrs.getStrokeWidth().intValue(), strokeColor.getDefaultColor());
        }
        // Per-corner radii take precedence. The single radius is applied only when no radii were
        // given.
        if (shapeAttrs.hasCornerRadii) {
            gradientDrawable.setCornerRadii(shapeAttrs.getCornerRadii());
        } else {
            gradientDrawable.setCornerRadius(shapeAttrs.radius);
        }
        // Size is applied only when both dimensions are set. Setting just one is ignored.
        if (width != null && height != null) {
            gradientDrawable.setSize(width, height);
        }
        // Padding is applied only when bounds were given.
        if (bounds != null) {
            applyPadding(gradientDrawable,bounds);
        }
        return gradientDrawable;
    }

    private void applyPadding(GradientDrawable view, RectF padding) {
        // Any reflection failure is printed, and build() still returns the drawable without the
        // padding.
        try {
            Field field = GradientDrawable.class.getDeclaredField("mPadding");
            field.setAccessible(true);
            Rect paddingRect = new Rect();
            padding.round(paddingRect);
            field.set(view, paddingRect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
