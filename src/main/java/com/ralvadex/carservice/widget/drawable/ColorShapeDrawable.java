/*
 * Draws a shape whose fill and stroke colors follow the drawable's state, with an optional tint on
 * top. A ShapeDrawableBuilder hands over its shape renderer, stroke colors, stroke width and fill
 * colors through the constructor. After that, onStateChange re-resolves both paint colors and the
 * tint filter, and draw lends the two paints to the renderer. Bounds changes are forwarded to the
 * renderer. Padding set here is reported through getPadding in place of the default.
 */
package com.ralvadex.carservice.widget.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class ColorShapeDrawable extends Drawable {

    /**
     * Set only by the builder constructor and used by draw on every call, so it must be set before
     * the drawable is drawn.
     */
    private ShapeDrawables.ShapeDrawer shapeRenderer;
    /**
     * When non-null, onBoundsChange applies its shader to fillPaint using shapeRenderer's bounds
     * and stroke width, so it needs a renderer as well.
     */
    private ShapeDrawables.GradientShader shaderHelper;

    private Shader.TileMode tileMode = Shader.TileMode.CLAMP;

    /**
     * fillColors and strokeColors hold the colors for every state; fillPaint and strokePaint hold
     * only the colors resolved for the current state.
     */
    private ColorStateList fillColors;
    /**
     * Stays at this red default with a pressed blue entry when the builder has no stroke;
     * hasStrokeColors then keeps it out of onStateChange and isStateful.
     */
    private ColorStateList strokeColors = ShapeDrawables.StateColorBuilder.create(Integer.valueOf(Color.RED))
            .setPressed(Integer.valueOf(Color.BLUE)).toColorStateList();

    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private ColorStateList tintList;

    private boolean hasStrokeColors = false;
    private PorterDuffColorFilter tintFilter;
    private Path path = new Path();

    /**
     * Meaningful only once hasPadding is true; until then getPadding defers to Drawable.
     */
    int paddingLeft, paddingTop, paddingRight, paddingBottom;
    boolean hasPadding = false;

    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    public ColorShapeDrawable() {}

    public ColorShapeDrawable(ShapeDrawableBuilder builder) {
        this();

        // The builder must have run build first, because build fills the shapeState and tintColors
        // read here.
        shapeRenderer = builder.shapeState;
        hasStrokeColors = builder.hasStroke();

        // Stroke colors and width are applied only when the builder has both a width and state
        // colors; otherwise strokePaint keeps its default width.
        if(builder.hasStroke()) {
            setStrokeColors(builder.stateColors);
            strokePaint.setStrokeWidth(builder.getStrokeWidth());
        }
        setFillColors(builder.tintColors);

        this.invalidateSelf();
    }

    /**
     * A null list becomes a single transparent color, so later getColorForState calls never see
     * null; the paint is then set to the color for the current state.
     */
    public void setStrokeColors(ColorStateList colors){
        strokeColors = colors == null ? ColorStateList.valueOf(Color.TRANSPARENT) : colors;
        strokePaint.setColor(strokeColors.getColorForState(getState(), strokeColors.getDefaultColor()));
    }

    /**
     * Same null handling as setStrokeColors, for the fill.
     */
    private void setFillColors(ColorStateList colors){
        fillColors = colors == null ? ColorStateList.valueOf(Color.TRANSPARENT) : colors;
        fillPaint.setColor(fillColors.getColorForState(getState(), fillColors.getDefaultColor()));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The tint filter is applied only for the duration of this draw and only if no color
        // filter was set through setColorFilter, which takes precedence.
        Paint fillPainter = fillPaint;
        Paint strokePainter = strokePaint;

        boolean needsMutation = false;
        if(tintFilter != null && fillPainter.getColorFilter() == null) {
            fillPainter.setColorFilter(tintFilter);
            strokePainter.setColorFilter(tintFilter);
            needsMutation = true;
        }

        shapeRenderer.draw(canvas, fillPainter, strokePainter);

        // Removes the borrowed tint filter; left in place, it would make the null check above fail
        // on the next draw, and a changed tint would not be picked up.
        if(needsMutation) {
            fillPainter.setColorFilter(null);
            strokePainter.setColorFilter(null);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Falls back to the current bounds when null is passed.
        Rect newBounds = bounds == null ? getBounds() : bounds;
        if(shapeRenderer != null) shapeRenderer.setBounds(newBounds);
        if(shaderHelper != null) shaderHelper.applyShader(fillPaint, shapeRenderer.bounds, shapeRenderer.strokeWidth, tileMode);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha is baked into copies of the color lists through withAlpha, so it replaces the
        // alpha of every state color and survives later state changes; for example, setAlpha(128)
        // turns opaque red 0xFFFF0000 into 0x80FF0000.
        if(fillColors != null) setFillColors(fillColors.withAlpha(alpha));
        if(strokeColors != null) setStrokeColors(strokeColors.withAlpha(alpha));
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Stored on the paints directly, so draw then leaves the tint filter off.
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the colors are.
        return PixelFormat.TRANSLUCENT;
    }

    public ColorStateList getFillColors() {
        return fillColors;
    }

    @Override
    public void setTintList(ColorStateList tintList) {
        this.tintList = tintList;
        // Rebuilt for the current state; a null list or mode yields no filter.
        tintFilter = createTintFilter(tintList, tintMode);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        tintFilter = createTintFilter(tintList, tintMode);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {

        boolean invalidate = false;

        // Each color is compared with the paint's current color, so a change is reported only when
        // a color actually differs.
        int newFillColor = fillColors.getColorForState(stateSet, fillColors.getDefaultColor());
        if(newFillColor != fillPaint.getColor()) {
            invalidate = true;
            fillPaint.setColor(newFillColor);
        }

        if(hasStrokeColors) {
            int newStrokeColor = strokeColors.getColorForState(stateSet, strokeColors.getDefaultColor());
            if(newStrokeColor != strokePaint.getColor()) {
                invalidate = true;
                strokePaint.setColor(newStrokeColor);
            }
        }

        // Whenever both tint inputs are set, the tint filter is rebuilt and a change reported on
        // every state change, even if the tint color stayed the same.
        if(tintList != null && tintMode != null) {
            tintFilter = createTintFilter(tintList, tintMode);
            invalidate = true;
        }

        return invalidate;
    }

    @Override
    public boolean isStateful (){
        // Stroke colors count only when the builder supplied them, matching the condition in
        // onStateChange.
        return hasStrokeColors ?
                (tintList != null && tintList.isStateful()) ||
                        (fillColors != null && fillColors.isStateful()) ||
                        (strokeColors != null && strokeColors.isStateful()) || super.isStateful() :
                (tintList != null && tintList.isStateful()) ||
                        (fillColors != null && fillColors.isStateful()) || super.isStateful();
    }

    private PorterDuffColorFilter createTintFilter(ColorStateList tint, PorterDuff.Mode tintMode) {
        if (tint == null || tintMode == null) return null;
        // Resolved against getState(), so the filter reflects the state at the time of the call;
        // it falls back to transparent when the list has no entry for that state.
        final int color = tint.getColorForState(getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }

    void setTileMode(Shader.TileMode mode) {
        this.tileMode = mode;
    }


    public void setUniformPadding(int padding, boolean toDp) {
        // Values of zero or below are ignored and leave earlier padding intact. Otherwise all four
        // sides get the same value, which is passed through CDB.dipToPx and truncated to int when
        // toDp is true.
        if(padding > 0) {
            hasPadding = true;
            paddingRight = paddingBottom = paddingTop = paddingLeft = (int) (toDp ? CDB.dipToPx(padding) : padding);
        }
    }


    public void setPadding(int left, int top, int right, int bottom, boolean toDp) {
        // If any side is positive, all four are overwritten, including non-positive ones:
        // setPadding(0, 8, 0, 0, false) gives top 8 and 0 elsewhere. When all four are zero or
        // below, nothing changes.
        if(left > 0 || top > 0 || right > 0 || bottom > 0) {
            hasPadding = true;
            paddingLeft = toDp ? (int) CDB.dipToPx(left) : left;
            paddingTop = toDp ? (int) CDB.dipToPx(top) : top;
            paddingBottom = toDp ? (int) CDB.dipToPx(bottom) : bottom;
            paddingRight = toDp ? (int) CDB.dipToPx(right) : right;
        }
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        // Reports the stored padding and true only after one of the padding setters has taken
        // effect.
        if(!hasPadding) return super.getPadding(padding);
        padding.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return true;
    }
}
