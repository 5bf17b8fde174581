/*
 * Builds a platform GradientDrawable from shape, gradient, stroke and padding settings gathered
 * through chained calls. Shape settings go to a ShapeBuilder and gradient settings to a
 * GradientBuilder. The ShapeApi and GradientApi overrides forward to this class's own setters.
 * build asks the GradientBuilder for the drawable, then applies shape, stroke, corners, size and
 * padding on top of it.
 */
package com.ralvadex.carservice.widget.drawable;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;

import java.lang.reflect.Field;

public class GradientShapeBuilder extends ShapeDrawables.PaddingBuilder implements ShapeDrawables.GradientApi, ShapeDrawables.ShapeApi {

    private ShapeDrawables.ShapeBuilder shapeAttributes = ShapeDrawables.ShapeBuilder.create();
    private ShapeDrawables.StateColorBuilder colorBuilder = ShapeDrawables.StateColorBuilder.create();
    ShapeDrawables.GradientBuilder gradientBuilder = ShapeDrawables.GradientBuilder.create();

    /**
     * build uses only the default color of this list, passing a single color to the stroke.
     */
    ColorStateList strokeColor;

    public static GradientShapeBuilder create() {
        return new GradientShapeBuilder();
    }

    /**
     * A stroke is drawn only when both this color and a stroke width are set.
     */
    public GradientShapeBuilder setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = ColorStateList.valueOf(strokeColor);
        return this;
    }

    public GradientShapeBuilder setRectangleShape(){
        this.shapeAttributes.setRectangle();
        return this;
    }

    public GradientShapeBuilder setGradientPosition(int start, int end) {
        gradientBuilder.setCenter(start, end);
        return this;
    }

    public GradientShapeBuilder setGradientColors(@ColorInt int startColor, @ColorInt int endColor) {
        gradientBuilder.setColors(startColor, endColor);
        return this;
    }

    public GradientShapeBuilder setSolidColor(@ColorInt int solidColor) {
        gradientBuilder.setOrientation(solidColor);
        return this;
    }

    public GradientShapeBuilder setSize(float radius){
        gradientBuilder.setRadius(radius);
        return this;
    }

    public GradientShapeBuilder setSizes(float x, float y) {
        gradientBuilder.setCenter(x, y);
        return this;
    }

    public GradientShapeBuilder setGradient(@ColorInt int startColor, @ColorInt Integer centerColor, @ColorInt int endColor) {
        gradientBuilder.setColors(startColor, centerColor, endColor);
        return this;
    }

    public GradientShapeBuilder setStroke(int start, int center, int end) {
        gradientBuilder.setColors(start, center, end);
        return this;
    }

    public GradientShapeBuilder setLineShape() {
        this.shapeAttributes.setLine();
        return this;
    }

    public GradientShapeBuilder setOvalShape(){
        this.shapeAttributes.setOval();
        return this;
    }

    public GradientShapeBuilder setSolid(){
        this.gradientBuilder.setLinear();
        return this;
    }

    public GradientShapeBuilder setGradientType(){
        this.gradientBuilder.setRadial();
        return this;
    }

    public GradientShapeBuilder setGradientShape(){
        this.gradientBuilder.setSweep();
        return this;
    }

    /**
     * Overloaded with setCornerRadius(int, boolean), which sets the stroke width instead. An int
     * argument such as setCornerRadius(4, false) resolves to that overload, so pass a float such
     * as 4f to set a corner radius.
     */
    public GradientShapeBuilder setCornerRadius(float radius, boolean scale){
        this.shapeAttributes.setRadius(radius, scale);
        return this;
    }

    public GradientShapeBuilder setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight, boolean scale){
        this.shapeAttributes.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight, scale);
        return this;
    }

    /**
     * Sets the stroke width in the shape builder; setStroke reaches it as well.
     */
    public GradientShapeBuilder setCornerRadius(int strokeWidth, boolean scale) {
        this.shapeAttributes.setStroke(strokeWidth, scale);
        return this;
    }

    @Override
    public ShapeDrawables.ShapeApi setSize(float width, float height, boolean isDp) {
        this.shapeAttributes.setSize(width, height, isDp);
        return this;
    }

    @Override
    public ShapeDrawables.ShapeApi setRectangle() {
        return setRectangleShape();
    }

    @Override
    public ShapeDrawables.GradientApi setColors(int start, int end) {
        return setGradientColors(start, end);
    }

    @Override
    public ShapeDrawables.GradientApi setColorResources(int startRes, int endRes) {
        gradientBuilder.setColorResources(startRes, endRes);
        return this;
    }

    public ShapeDrawables.GradientApi setPosition(int start, int end) {
        return setGradientPosition(start, end);
    }

    @Override
    public ShapeDrawables.ShapeApi setLine() {
        return setLineShape();
    }

    public ShapeDrawables.ShapeApi setRadii(float topLeft, float topRight, float bottomLeft, float bottomRight, boolean scale) {
        return setCornerRadii(topLeft, topRight, bottomLeft, bottomRight, scale);
    }

    @Override
    public ShapeDrawables.ShapeApi setOval() {
        return setOvalShape();
    }

    @Override
    public ShapeDrawables.ShapeApi setStroke(int strokeWidth, boolean scale) {
        return setCornerRadius(strokeWidth, scale);
    }

    /**
     * Requires both a stroke width, set through the int setCornerRadius or setStroke, and a color
     * from setStrokeColor.
     */
    public boolean hasStroke(){
        return shapeAttributes.getStrokeWidth() != null && strokeColor != null;
    }

    @Override
    public ShapeDrawables.GradientApi setSweep() {
        return setGradientShape();
    }

    @Override
    public ShapeDrawables.GradientApi setRadial() {
        return setGradientType();
    }

    @Override
    public ShapeDrawables.GradientApi setLinear() {
        return setSolid();
    }

    @Override
    public ShapeDrawables.ShapeApi setRadius(float radius, boolean scale) {
        return setCornerRadius(radius, scale);
    }

    @Override
    public ShapeDrawables.GradientApi setRadius(float radius) {
        return setSize(radius);
    }

    @Override
    public ShapeDrawables.GradientApi setCenter(float centerX, float centerY) {
        return setSizes(centerX, centerY);
    }

    @Override
    public ShapeDrawables.GradientApi setOrientation(int orientation) {
        return setSolidColor(orientation);
    }

    @Override
    public ShapeDrawables.GradientApi setColors(int start, Integer center, int end) {
        return setGradient(start, center, end);
    }

    @Override
    public ShapeDrawables.GradientApi setColors(int start, int center, int end) {
        return setStroke(start, center, end);
    }

    public Drawable build(){

        // The gradient builder supplies the drawable; every step below is applied on top of it.
        GradientDrawable drawable = gradientBuilder.build();
        drawable.setShape(shapeAttributes.shape);

        if(hasStroke()){
            // The stroke width is narrowed to int, and only the default color of the list is used.
            drawable.setStroke(shapeAttributes.getStrokeWidth().intValue(), strokeColor.getDefaultColor());
        }

        // Per-corner radii win when they are set; otherwise the single radius is applied, even if
        // it was never set.
        if(shapeAttributes.hasCorners) drawable.setCornerRadii(shapeAttributes.getCornerRadii());
        else drawable.setCornerRadius(shapeAttributes.solidRadius);

        // Size is applied only when both dimensions are present.
        if(width != null && height != null) drawable.setSize(width, height);

        // Padding is optional; when present, applyPadding writes it in.
        if(padding != null){
            applyPadding(drawable, padding);
        }

        return drawable;
    }

    // Writes the padding into GradientDrawable's "mPadding" field by reflection.
    private void applyPadding(GradientDrawable drawable, RectF padding){
        try {
            Field paddingField = GradientDrawable.class.getDeclaredField("mPadding");
            paddingField.setAccessible(true);
            Rect paddingRect = new Rect();
            // round maps each edge to the nearest integer, so 2.5 becomes 3 and 2.4 becomes 2.
            padding.round(paddingRect);
            paddingField.set(drawable, paddingRect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
