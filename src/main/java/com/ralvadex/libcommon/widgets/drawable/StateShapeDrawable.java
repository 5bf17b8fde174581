/*
 * A Drawable that paints a shape through a ShapeState, using a fill paint and a stroke paint whose
 * colors come from ColorStateLists and follow the drawable's state. The SelectorDrawableBuilder
 * constructor takes the built shape state, the fill colors and, when the builder has a stroke, the
 * stroke colors and width. After that, onStateChange picks the fill and stroke colors again for
 * each new state set and rebuilds the tint filter. draw lends the tint filter to both paints for
 * one call, and getPadding reports explicit padding when it was set and otherwise falls back to
 * Drawable's.
 */
package com.ralvadex.libcommon.widgets.drawable;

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

/**
 * Drawable that fills and strokes a shape with state dependent colors
 */

public class StateShapeDrawable extends Drawable {


    private PorterDuffColorFilter tintFilter;
    private ColorStateList tintList;
    private DrawableBuilders.GradientState shaderHelper;
    private Shader.TileMode tileMode = Shader.TileMode.CLAMP;
    private ColorStateList strokeColors  = DrawableBuilders.SelectorBuilder.create(Integer.valueOf(0xffff0000)).setPressed(Integer.valueOf(0xff0000ff)).toColorStateList();
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    /**
     * Set from builder.hasStroke(), which needs both a stroke width and state colors; when false,
     * onStateChange and isStateful ignore strokeColors entirely.
     */
    private boolean strokeStateful  = false;

    private DrawableBuilders.ShapeState shapeState;
    private Path path  = new Path();

    /**
     * State Shape Drawable on Default
     */
    public StateShapeDrawable() {
    }


    private ColorStateList fillColors;

    /**
     * State Shape Drawable From Selector Drawable Builder
     *
     * @param builder source builder
     */
    public StateShapeDrawable(SelectorDrawableBuilder builder) {
        // The field initializers, including fillPaint and strokePaint declared further down, have
        // already run by the time the body below uses them.
        this();
        this.shapeState = builder.stateDrawable;
        this.strokeStateful = builder.hasStroke();
        if (builder.hasStroke()) {
            setStrokeColor(builder.stateColors);
            strokePaint.setStrokeWidth(builder.getStrokeWidth());
        }
        // A null fill list becomes transparent inside setFillColor, so fillColors is non-null
        // after this constructor.
        setFillColor(builder.fillColors);
        invalidateSelf();
    }

    // for setting padding
    boolean paddingSet; // default to false
    /**
     * Pixel values that getPadding reports only once paddingSet is true.
     */
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;

    /**
     * Set Stroke Color
     *
     * @param colorStateList stroke colors, transparent if null
     */
    public void setStrokeColor(ColorStateList colorStateList) {
        // The paint color is taken from the list for the drawable's current state, falling back to
        // the list's default color when no entry matches.
        strokeColors = colorStateList == null ? ColorStateList.valueOf(Color.TRANSPARENT) : colorStateList;
        int newColor = strokeColors.getColorForState(getState(), strokeColors.getDefaultColor());
        strokePaint.setColor(newColor);
    }

    /**
     * Set Color for Fill Paint
     *
     * @param colorStateList fill colors, transparent if null
     */
    private void setFillColor(ColorStateList colorStateList) {
        fillColors = colorStateList == null ? ColorStateList.valueOf(Color.TRANSPARENT) : colorStateList;
        int newColor = fillColors.getColorForState(getState(), fillColors.getDefaultColor());
        fillPaint.setColor(newColor);
    }

    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    @Override
    public void draw(Canvas canvas) {
        Paint tempFillPaint = this.fillPaint;
        Paint tempStrokePaint = this.strokePaint;
        // An explicit color filter on the fill paint takes priority over tinting. The tint filter
        // is cleared after drawing so that the next draw still finds no filter and uses the latest
        // tint.
        final boolean useTint = tintFilter != null && tempFillPaint.getColorFilter() == null;
        if (useTint) {
            tempFillPaint.setColorFilter(tintFilter);
            tempStrokePaint.setColorFilter(tintFilter);
        }
        shapeState.drawShape(canvas, tempFillPaint, tempStrokePaint);
        if (useTint) {
            tempFillPaint.setColorFilter(null);
            tempStrokePaint.setColorFilter(null);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // A null argument falls back to the drawable's current bounds.
        Rect adjustFrame = bounds == null ? getBounds() : bounds;
        if (shapeState != null) {
            shapeState.setBounds(adjustFrame);
        }
        if (shaderHelper != null) {
            shaderHelper.applyShader(fillPaint, shapeState.bounds, shapeState.strokeWidth, tileMode);
        }

    }

    @Override
    public void setAlpha(int alpha) {
        // withAlpha replaces the alpha of every color in the list, so each call sets the alpha
        // rather than stacking on earlier calls; the paints are updated straight away.
        if (fillColors != null) {
            setFillColor(fillColors.withAlpha(alpha));
        }
        if (strokeColors != null) {
            setStrokeColor(strokeColors.withAlpha(alpha));
        }
    }


    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
    }

    public ColorStateList getFillColor() {
        return fillColors;
    }

    @Override
    public int getOpacity() {
        // Reports translucent whatever the colors are, so callers never treat the drawable as
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.tintList = tint;
        // The filter color is resolved against the current state, and onStateChange rebuilds it
        // whenever the state changes.
        tintFilter = createTintFilter(tintList, tintMode);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        tintFilter = createTintFilter(tintList, tintMode);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // Example: the fill list has a default D and a pressed color P, and the paint holds D. A
        // pressed state set resolves to P, which differs from D, so the paint is updated and true
        // is returned. Whenever a tint list and mode both exist, true is returned even if no color
        // changed.
        int newFillColor = fillColors.getColorForState(stateSet, fillColors.getDefaultColor());
        boolean shouldInvalidateSelf = newFillColor != fillPaint.getColor();
        if (shouldInvalidateSelf)
            fillPaint.setColor(newFillColor);
        // update the stroke color if necessary
        if (strokeStateful) {
            int newStrokeColor = strokeColors.getColorForState(stateSet, strokeColors.getDefaultColor());
            if (newStrokeColor != strokePaint.getColor()) {
                strokePaint.setColor(newStrokeColor);
                shouldInvalidateSelf = true;
            }
        }
        if (tintList != null && tintMode != null) {
            tintFilter = createTintFilter(tintList, tintMode);
            shouldInvalidateSelf = true;
        }
        return shouldInvalidateSelf;
    }

    @Override
    public boolean isStateful() {
        // Stroke colors count toward statefulness only when a stroke was configured; tint and fill
        // lists count in both branches.
        return strokeStateful ? ((tintList != null && tintList.isStateful()) || (fillColors != null && fillColors.isStateful()) || (strokeColors != null && strokeColors.isStateful()) || super.isStateful()) : ((tintList != null && tintList.isStateful()) || (fillColors != null && fillColors.isStateful()) || super.isStateful());
    }

    private PorterDuffColorFilter createTintFilter(ColorStateList tint, PorterDuff.Mode tintMode) {
        if (tint == null || tintMode == null) {
            return null;
        }
        // getState() gives the state this drawable holds at the time of the call. A state with no
        // match in the tint list yields a transparent tint color.
        final int color = tint.getColorForState(getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }

    void setTileMode(Shader.TileMode tileMode) {
        this.tileMode = tileMode;
    }

    /**
     * The same value goes to all four sides, and the int cast truncates any fraction from the
     * conversion.
     */
    public void setUniformPadding(int radii, boolean usePixelValue) {
        // Zero or negative values leave the padding and paddingSet unchanged. When usePixelValue
        // is true, the value goes through CDB.dipToPx.
        if (radii > 0) {
            paddingSet = true;
            int newPaddings = (int) (usePixelValue ? CDB.dipToPx(radii) : radii);
            paddingRight = paddingBottom = paddingTop = paddingLeft = newPaddings;
        }
    }

    public void setPaddings(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, boolean usePixelValue) {
        // If any one side is positive, all four are overwritten, zeros included. Example: (0, 0,
        // 8, 0, false) sets paddingSet and gives left 0, top 0, right 8, bottom 0.
        if (paddingLeft > 0 || paddingTop > 0 || paddingRight > 0 || paddingBottom > 0) {
            paddingSet = true;
            this.paddingLeft = usePixelValue ? (int) CDB.dipToPx(paddingLeft) : paddingLeft;
            this.paddingTop = usePixelValue ? (int) CDB.dipToPx(paddingTop) : paddingTop;
            this.paddingBottom = usePixelValue ? (int) CDB.dipToPx(paddingBottom) : paddingBottom;
            this.paddingRight = usePixelValue ? (int) CDB.dipToPx(paddingRight) : paddingRight;
        }
    }


    @Override
    public boolean getPadding(@NonNull Rect padding) {
        if (!paddingSet) {
            return super.getPadding(padding);
        }
        // Returning true tells the caller that this drawable supplies its own padding.
        padding.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return true;
    }


}
