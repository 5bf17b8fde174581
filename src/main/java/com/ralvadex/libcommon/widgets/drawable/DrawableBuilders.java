/*
 * Builds the paint and drawable inputs for custom-drawn backgrounds. GradientBuilder collects
 * gradient type, orientation, colors, radius and center. It either produces a platform
 * GradientDrawable directly or is handed to GradientState, which turns the same values into a
 * Shader on a Paint once drawing bounds are known. ShapeBuilder collects shape type, corner radii
 * and stroke width and produces a ShapeState; callers give that state bounds through setBounds
 * before drawShape paints fill and stroke onto a Canvas. SelectorBuilder maps per-state colors,
 * keyed by bit flags, to a ColorStateList for text or a StateListDrawable of ColorDrawables for
 * backgrounds, and its setters return the builder so calls chain.
 */
package com.ralvadex.libcommon.widgets.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.StateSet;
import android.view.View;
import android.widget.TextView;

/**
 * Builders and states for gradient, shape and selector drawables. The builders
 * also implement small chain interfaces, so drawables can be built with minimal code.
 */
public class DrawableBuilders 
{
    /**
     * Manages the color and radius values for gradient drawables.
     */
    public static class GradientState 
    {
        /**
         * GradientType
         */
        @CDB.GradientType
        int gradientType;

        /**
         * Start color for the gradient.
         */
        int startColor;

        /**
         * Center color for the gradient.
         */
        final Integer centerColor;
        /**
         * End color for the gradient.
         */
        int endColor;
        /**
         * Radius for the gradient, used with GradientDrawable.RADIAL_GRADIENT.
         */
        float radius;

        /**
         * The orientation of the color gradient.
         */
        @CDB.Orientation
        int orientation;

        /**
         * Bounds for the gradient.
         */
        RectF bounds = new RectF();

        /**
         * Copies the builder's values once, so later changes to the builder do not reach this
         * state. The builder's center point is not copied, so applyShader always centers radial
         * and sweep gradients on the rectangle passed to it.
         */
        public GradientState(GradientBuilder builder) 
        {
            gradientType = builder.gradientType;

            startColor = builder.startColor;
            centerColor = builder.centerColor;
            endColor = builder.endColor;
            radius = builder.radius;

            orientation = builder.orientation;
        }

        /**
         * Returns two stops when no center color was set and three otherwise. Positions are passed
         * as null to the shader constructors, which spaces the colors evenly: start at 0, center
         * at 0.5, end at 1.
         */
        private int[] shaderColors()
        {
            return centerColor == null ? new int[]{startColor, endColor} : new int[]{startColor, centerColor, endColor};
        }

        /**
         * Applies shaders/gradients to the given paint object. This method must be called after
         * the paint bounds are known.
         *
         * @param paint Paint on which to apply shaders.
         * @param rect  The rectangle used for the bounds of the gradient.
         * @param inset Horizontal/vertical inset from rect.
         */
        public void applyShader(Paint paint, RectF rect, Float inset, Shader.TileMode tileMode) 
        {
            // A null paint is a no-op. The rect argument is dereferenced without a check for each
            // of the three handled gradient types; any other type leaves the paint unchanged.
            if (paint == null) return;

            if (gradientType == GradientDrawable.LINEAR_GRADIENT) 
            {
                // The inset only shrinks the linear gradient's line, and a null inset means none.
                // With rect 0,0,100,50 and inset 5, bounds become 5,5,95,45, so a left-to-right
                // gradient runs from x 5 to x 95 and the tile mode decides the colors outside that
                // span.
                float i = inset == null ? 0 : inset;
                bounds.set(rect.left + i, rect.top + i, rect.right - i, rect.bottom - i);
                float x0, y0, x1, y1;
                // Orientation codes 0 to 6 pick the start and end points below, while 7 and any
                // other value fall to the default top-left to bottom-right diagonal. toOrientation
                // instead maps unknown values to left to right, so only codes 0 to 7 give the same
                // direction in both paths.
                switch (orientation) 
                {
                    // Vertical gradients keep x fixed at the left edge, since only the y span
                    // matters for a purely vertical line.
                    case 0: // top to bottom
                        x0 = bounds.left;
                        y0 = bounds.top;
                        x1 = x0;
                        y1 = bounds.bottom;
                        break;

                    case 1: // top right to bottom left
                        x0 = bounds.right;
                        y0 = bounds.top;
                        x1 = bounds.left;
                        y1 = bounds.bottom;
                        break;

                    // Horizontal gradients keep y fixed at the top edge, so the color only changes
                    // along x.
                    case 2: // right to left
                        x0 = bounds.right;
                        y0 = bounds.top;
                        x1 = bounds.left;
                        y1 = y0;
                        break;

                    case 3: // bottom right to top left
                        x0 = bounds.right;
                        y0 = bounds.bottom;
                        x1 = bounds.left;
                        y1 = bounds.top;
                        break;

                    case 5: // bottom left to top right
                        x0 = bounds.left;
                        y0 = bounds.bottom;
                        x1 = bounds.right;
                        y1 = bounds.top;
                        break;

                    case 4: // bottom to top
                        x0 = bounds.left;
                        y0 = bounds.bottom;
                        x1 = x0;
                        y1 = bounds.top;
                        break;

                    case 6: // left to right
                        x0 = bounds.left;
                        y0 = bounds.top;
                        x1 = bounds.right;
                        y1 = y0;
                        break;

                    default: // top left to bottom right
                        x0 = bounds.left;
                        y0 = bounds.top;
                        x1 = bounds.right;
                        y1 = bounds.bottom;
                        break;
                }
                paint.setShader(new LinearGradient(x0, y0, x1, y1, shaderColors(), null, tileMode));

            } 
            else if (gradientType == GradientDrawable.RADIAL_GRADIENT) 
            {
                // RadialGradient rejects a radius of zero or below, so a non-positive radius is
                // replaced by a tiny positive one. With CLAMP tiling, that paints nearly all of
                // the area in the end color.
                float r = radius <= 0 ? 0.0001f : radius;
                paint.setShader(new RadialGradient(rect.centerX(), rect.centerY(), r, shaderColors(), null, tileMode));

            }
            else if (gradientType == GradientDrawable.SWEEP_GRADIENT)
            {
                // SweepGradient takes no tile mode, so tileMode has no effect for this type.
                paint.setShader(new SweepGradient(rect.centerX(), rect.centerY(), shaderColors(), null));
            }
            
        }
    }

    /**
     * Manages the color and radius values for shape drawables.
     */
    public static class ShapeState 
    {
        /**
         * Shape
         */
        @CDB.Shape
        int shape;

        /**
         * Corners radius.
         */
        float radius;
        /**
         * Top Left radius.
         */
        private float radiusTopLeft;
        /**
         * Top Right radius.
         */
        private float radiusTopRight;
        /**
         * Bottom Left radius.
         */
        private float radiusBottomLeft;
        /**
         * Bottom Right radius.
         */
        private float radiusBottomRight;

        /**
         * True when per-corner radii were the last nonzero radii given to the builder; it selects
         * which radius fields hasCorners checks.
         */
        boolean hasCornerRadii = false;

        /**
         * Drawing bounds as floats, with boundsRect holding the same area as integers. Both hold
         * zeros until setBounds copies real bounds in.
         */
        final RectF bounds = new RectF();
        final Rect boundsRect = new Rect();

        /**
         * Null means no stroke: drawShape then fills the full bounds and never touches
         * strokePaint. A value is already in pixels, since the builder converts it.
         */
        protected Float strokeWidth;

        /**
         * Path and insetRect are reused across drawShape calls instead of being allocated per
         * draw, so every call mutates them.
         */
        Path path = new Path();
        private RectF insetRect = new RectF();

        /**
         * Copies the builder's shape, stroke and radii. The builder's width and height are not
         * carried over, so the drawn size comes only from setBounds.
         */
        public ShapeState(ShapeBuilder builder) 
        {
            shape = builder.shape;

            strokeWidth = builder.strokeWidth;

            hasCornerRadii = builder.hasCornerRadii;
            radius = builder.radius;
            radiusBottomRight = builder.bottomRight;
            radiusTopLeft = builder.topLeft;
            radiusTopRight = builder.topRight;
            radiusBottomLeft = builder.bottomLeft;
        }

        /**
         * A null rect is ignored and the previous bounds are kept.
         */
        public void setBounds(Rect rect) 
        {
            if (rect == null) return;
            bounds.set(rect);
            boundsRect.set(rect);
        }

        /**
         * Draws the fill first and then the stroke, so the stroke sits on top. With a stroke, the
         * fill is inset by the whole stroke width and the outline by half of it. For bounds 0 to
         * 100 and stroke 10, the fill covers 10 to 90 and the outline runs along 5 and 95; a
         * stroke paint 10 wide then spans 0 to 10 and 90 to 100 and stays inside the bounds. The
         * width and style of strokePaint are not set here; the caller's paint decides them.
         */
        public void drawShape(Canvas canvas, Paint fillPaint, Paint strokePaint) 
        {

            // Oval shapes and shape code 3 both draw as ovals; every other code draws a rectangle,
            // rounded when hasCorners is true.
            if (shape == GradientDrawable.OVAL || shape == 3) 
            {
                if (strokeWidth != null) 
                {
                    insetRect.set(bounds);

                    insetRect.inset(strokeWidth, strokeWidth);
                    canvas.drawOval(insetRect, fillPaint);

                    // Growing the rectangle back by half the stroke puts the outline's center line
                    // halfway into the stroke band.
                    insetRect.inset(-strokeWidth / 2, -strokeWidth / 2);
                    canvas.drawOval(insetRect, strokePaint);

                } else canvas.drawOval(bounds, fillPaint);
            } 
            else 
            {
                // insetRect starts from the full bounds on every call because the previous call
                // left it shrunk. The path is reset so shapes from earlier draws are not added on
                // top.
                insetRect.set(bounds);

                path.reset();

                if (hasCorners()) 
                {

                    // Radii come as eight values, an x and a y per corner, in the order
                    // Path.addRoundRect expects.
                    float[] radius = buildRadii();

                    if (strokeWidth != null) 
                    {

                        insetRect.inset(strokeWidth, strokeWidth);
                        // The fill uses radii shrunk by the stroke width, so its corners follow
                        // the inner edge of the stroke; the outline below uses the unshrunk radii.
                        path.addRoundRect(insetRect, insetRadii(radius, strokeWidth), Path.Direction.CCW);
                        canvas.drawPath(path, fillPaint);

                        insetRect.inset(-strokeWidth / 2, -strokeWidth / 2);
                        // The path is reset again so the outline does not also contain the fill's
                        // rounded rectangle.
                        path.reset();
                        path.addRoundRect(insetRect, radius, Path.Direction.CW);
                        canvas.drawPath(path, strokePaint);

                    } 
                    else 
                    {

                        path.addRoundRect(insetRect, radius, Path.Direction.CW);
                        canvas.drawPath(path, fillPaint);
                    }
                } 
                else 
                {

                    if (strokeWidth != null) 
                    {

                        insetRect.inset(strokeWidth, strokeWidth);
                        canvas.drawRect(insetRect, fillPaint);

                        insetRect.inset(-strokeWidth / 2, -strokeWidth / 2);
                        canvas.drawRect(insetRect, strokePaint);

                    } else canvas.drawRect(insetRect, fillPaint);
                }
            }
        }

        /**
         * Subtracts the inset from every value and clamps at zero. Radii of 12 and 8 with a 10
         * pixel inset become 2 and 0, which leaves the 8 corner square on the fill. Returns a new
         * array and leaves r untouched.
         */
        private float[] insetRadii(float[] r, Float inset) 
        {
            float[] copy = new float[r.length];
            for (int i = 0; i < r.length; i++) 
                copy[i] = Math.max(r[i] - inset, 0);
            return copy;
        }

        /**
         * A positive uniform radius wins over per-corner values. Otherwise the per-corner values
         * are returned in top-left, top-right, bottom-right, bottom-left order, each repeated as
         * its x and y radius.
         */
        private float[] buildRadii() 
        {
            if (radius > 0) 
            {
                return new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            } 
            else 
            {
                return new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft};
            }
        }

        /**
         * Decides between a rounded and a plain rectangle. In per-corner mode, any one positive
         * corner is enough; otherwise the uniform radius must be positive.
         */
        private boolean hasCorners() 
        {
            return hasCornerRadii ?
                    radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0
                    : radius > 0;
        }
    }

    /**
     * Short-named aliases for the SelectorBuilder setters. Each overload pair accepts either a
     * color resource id or a color value, and a null value is ignored.
     */
    interface SelectorChain 
    {
        SelectorChain focused(@ColorRes int color);

        SelectorChain focused(@ColorInt Integer color);

        SelectorChain checked(@ColorRes int color);

        SelectorChain checked(@ColorInt Integer color);

        SelectorChain disabled(@ColorRes int color);

        SelectorChain disabled(@ColorInt Integer color);

        SelectorChain pressed(@ColorRes int color);

        SelectorChain pressed(@ColorInt Integer color);

        SelectorChain selected(@ColorRes int color);

        SelectorChain selected(@ColorInt Integer color);

        SelectorChain defaultColor(@ColorRes int color);

        SelectorChain defaultColor(@ColorInt Integer color);
    }

    /**
     * Collects one color per view state plus a default color. It turns them into a ColorStateList
     * for text or a StateListDrawable for backgrounds. Setting the same state again replaces its
     * color.
     */
    public static class SelectorBuilder implements SelectorChain 
    {
        /**
         * Bit flags used only as keys. SparseIntArray keeps keys sorted, so the output order is
         * pressed, checked, selected, focused, disabled, and that order is also the match
         * priority.
         */
        static final int STATE_PRESSED = 1;
        static final int STATE_CHECKED = 2;
        static final int STATE_SELECTED = 4;
        static final int STATE_FOCUSED = 8;
        static final int STATE_DISABLED = 16;

        /**
         * Maps each flag to its state spec. Every spec except the disabled one also requires
         * state_enabled, so a disabled view skips them all and matches only the disabled entry or
         * the default.
         */
        static final SparseArray<int[]> stateSets = new SparseArray<>(4);

        /**
         * WILD_CARD matches any state, so it is added as the last entry; placed earlier, it would
         * hide every spec after it.
         */
        static final int[] defaultStateSet = StateSet.WILD_CARD;

        static 
        {
            stateSets.put(STATE_PRESSED, new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
            stateSets.put(STATE_CHECKED, new int[]{android.R.attr.state_checked, android.R.attr.state_enabled});
            stateSets.put(STATE_SELECTED, new int[]{android.R.attr.state_selected, android.R.attr.state_enabled});
            stateSets.put(STATE_FOCUSED, new int[]{android.R.attr.state_focused, android.R.attr.state_enabled});
            stateSets.put(STATE_DISABLED, new int[]{-android.R.attr.state_enabled});
        }

        private int defaultColor;
        private SparseIntArray colorsByState;

        /**
         * Starts with default color 0, which is used whenever no state matches.
         */
        public static SelectorBuilder create() 
        {
            return create(0);
        }


        public static SelectorBuilder create(@ColorInt Integer defaultColor) 
        {
            return new SelectorBuilder(defaultColor);
        }

        /**
         * Null views are skipped, and the builder is returned either way so further calls can
         * chain.
         */
        public SelectorBuilder applyTo(TextView textView) 
        {
            if (textView != null)
                textView.setTextColor(toColorStateList());

            return this;
        }

        public SelectorBuilder applyTo(View view) 
        {
            if (view != null)
                view.setBackground(toDrawable());

            return this;
        }

        /**
         * Builds spec and color arrays with one slot per stored state plus a final wildcard slot
         * for the default. Example: with pressed and disabled set, the specs are pressed plus
         * enabled, not enabled, then wildcard, each with its color. An enabled pressed view gets
         * the pressed color, and an enabled unpressed view falls through to the default. With no
         * states stored, a single-color list is returned.
         */
        public ColorStateList toColorStateList() 
        {
            int numStates = colorsByState.size();
            if (numStates == 0) 
            {
                return ColorStateList.valueOf(defaultColor);

            } 
            else 
            {
                // The one-element inner arrays are placeholders; every row is overwritten below by
                // an entry from stateSets or by defaultStateSet.
                int[][] stateSets = new int[numStates + 1][1];
                int[] colors = new int[numStates + 1];
                stateSets[numStates] = defaultStateSet;
                colors[numStates] = defaultColor;
                for (int i = 0; i < numStates; i++) 
                {
                    stateSets[i] = SelectorBuilder.stateSets.get(colorsByState.keyAt(i));
                    colors[i] = colorsByState.valueAt(i);
                }
                return new ColorStateList(stateSets, colors);
            }
        }

        /**
         * Mirrors toColorStateList with a ColorDrawable per state. The wildcard default is added
         * last because StateListDrawable also uses the first matching entry. Each call builds new
         * drawables.
         */
        private Drawable toDrawable() 
        {
            int numStates = colorsByState.size();
            if (numStates == 0) 
            {
                return new ColorDrawable(defaultColor);

            } 
            else 
            {
                StateListDrawable stateDrawable = new StateListDrawable();
                for (int i = 0; i < numStates; i++) 
                {
                    stateDrawable.addState(
                            SelectorBuilder.stateSets.get(colorsByState.keyAt(i)),
                            new ColorDrawable(colorsByState.valueAt(i)));
                }

                stateDrawable.addState(defaultStateSet, new ColorDrawable(defaultColor));
                return stateDrawable;
            }
        }

        // SelectorBuilder's ctor is protected. Can create instance through create().

        protected SelectorBuilder(@ColorInt Integer defaultColor) 
        {
            // A null default leaves the field at 0. The state map is created here, so every
            // instance starts with no state colors.
            if (defaultColor != null) this.defaultColor = defaultColor;
            this.colorsByState = new SparseIntArray(4);
        }

        /**
         * Resolves a color resource through the Resources of the object returned by
         * CDB.getApplication(). A missing resource prints the stack trace and yields null. Every
         * Integer setter treats null as a no-op, so the earlier color stays.
         */
        @ColorInt
        static Integer resolveColor(@ColorRes int colorResId) 
        {
            try 
            {
                return CDB.getApplication().getResources().getColor(colorResId);

            } 
            catch (Resources.NotFoundException e) 
            {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Each int overload resolves the resource id and forwards to its Integer overload. The two
         * are told apart only by the argument's static type, so a boxed Integer argument picks the
         * color-value overload.
         */
        public SelectorBuilder setDefaultColor(@ColorRes int colorResId) 
        {
            return setDefaultColor(resolveColor(colorResId));
        }

        public SelectorBuilder setDefaultColor(@ColorInt Integer color) 
        {
            if (color != null) this.defaultColor = color;
            return this;
        }

        public SelectorBuilder setSelected(@ColorRes int colorResId) 
        {
            return setSelected(resolveColor(colorResId));
        }

        /**
         * Stores the color under the selected flag, replacing any earlier one.
         */
        public SelectorBuilder setSelected(@ColorInt Integer color) 
        {
            if (color != null) this.colorsByState.put(STATE_SELECTED, color);
            return this;
        }

        public SelectorBuilder setPressed(@ColorRes int colorResId) 
        {
            return setPressed(resolveColor(colorResId));
        }

        public SelectorBuilder setPressed(@ColorInt Integer color) 
        {
            if (color != null) this.colorsByState.put(STATE_PRESSED, color);
            return this;
        }

        public SelectorBuilder setChecked(@ColorRes int colorResId) 
        {
            return setChecked(resolveColor(colorResId));
        }

        public SelectorBuilder setChecked(@ColorInt Integer color) 
        {
            if (color != null) this.colorsByState.put(STATE_CHECKED, color);
            return this;
        }

        public SelectorBuilder setDisabled(@ColorRes int colorResId) 
        {
            return setDisabled(resolveColor(colorResId));
        }

        public SelectorBuilder setDisabled(@ColorInt Integer color) 
        {
            // Disabled uses the negated state_enabled spec, so it applies whenever the view is not
            // enabled, whatever other states it has.
            if (color != null) this.colorsByState.put(STATE_DISABLED, color);
            return this;
        }

        public SelectorBuilder setFocused(@ColorRes int colorResId) 
        {
            return setFocused(resolveColor(colorResId));
        }

        public SelectorBuilder setFocused(@ColorInt Integer color) 
        {
            if (color != null) this.colorsByState.put(STATE_FOCUSED, color);
            return this;
        }

        /**
         * The chain overrides only forward to the matching setter, whose returned this is typed
         * here as the interface.
         */
        @Override
        public SelectorChain focused(@ColorRes int colorResId) 
        {
            return setFocused(colorResId);
        }

        @Override
        public SelectorChain focused(@ColorInt Integer color) 
        {
            return setFocused(color);
        }

        @Override
        public SelectorChain checked(@ColorRes int colorResId) 
        {
            return setChecked(colorResId);
        }

        @Override
        public SelectorChain checked(@ColorInt Integer color) 
        {
            return setChecked(color);
        }

        @Override
        public SelectorChain disabled(@ColorRes int colorResId) 
        {
            return setDisabled(colorResId);
        }

        @Override
        public SelectorChain disabled(@ColorInt Integer color) 
        {
            return setDisabled(color);
        }

        @Override
        public SelectorChain pressed(@ColorRes int colorResId) 
        {
            return setPressed(colorResId);
        }

        @Override
        public SelectorChain pressed(@ColorInt Integer color) 
        {
            return setPressed(color);
        }

        @Override
        public SelectorChain selected(@ColorRes int colorResId) 
        {
            return setSelected(colorResId);
        }

        @Override
        public SelectorChain selected(@ColorInt Integer color) 
        {
            return setSelected(color);
        }

        @Override
        public SelectorChain defaultColor(@ColorRes int colorResId) 
        {
            return setDefaultColor(colorResId);
        }

        @Override
        public SelectorChain defaultColor(@ColorInt Integer color) 
        {
            return setDefaultColor(color);
        }

    }

    /**
     * Short-named aliases for the GradientBuilder setters, so gradient settings can be chained
     * without the set prefix.
     */
    interface GradientChain 
    {
        GradientChain radius(float radius);

        GradientChain center(float x, float y);

        GradientChain orientation(@CDB.Orientation int orientation);

        GradientChain colorResources(@ColorRes int startColorResId, @ColorRes int centerColorResId, @ColorRes int endColorResId);

        GradientChain colors(@ColorInt int startColor, @ColorInt Integer centerColor, @ColorInt int endColor);

        GradientChain colors(@ColorInt int startColor, @ColorInt int endColor);

        GradientChain colorResources(@ColorRes int startColorResId, @ColorRes int endColorResId);

        GradientChain sweep();
        
        GradientChain radial();

        GradientChain linear();
    }

    /**
     * Holds gradient settings. build turns them into a GradientDrawable, and GradientState reads
     * the same package-private fields for shader drawing.
     */
    public static class GradientBuilder implements GradientChain 
    {
        @CDB.GradientType
        int gradientType;

        /**
         * radius starts at 100 and is only applied for radial gradients; defaultRadius keeps that
         * starting value.
         */
        float radius, defaultRadius;

        @CDB.Orientation
        int orientation;

        /**
         * Gradient center as fractions of the drawable's size, with 0.5 being the middle. build
         * passes them on, while GradientState does not read them.
         */
        float centerX, centerY;

        /**
         * Null means a two-color gradient; only the three-color setters set it.
         */
        Integer centerColor;
        int startColor, endColor;

        public static GradientBuilder create() 
        {
            return new GradientBuilder();
        }

        /**
         * Starts as a linear left-to-right gradient centered in the middle, with no center color.
         */
        public GradientBuilder() 
        {
            this.gradientType = GradientDrawable.LINEAR_GRADIENT;
            this.radius = this.defaultRadius = 100;
            this.orientation = 6; // left to right
            this.centerX = 0.5f;
            this.centerY = 0.5f;
            this.startColor = 0xFF0000FF;
            this.endColor = 0xFFFF0000;
        }

        public GradientBuilder setColors(@ColorInt int startColor, @ColorInt int endColor) 
        {
            this.startColor = startColor;
            this.endColor = endColor;
            return this;
        }

        /**
         * Resolves both ids through CDB.getColor. The two-color setters leave any center color set
         * earlier in place, so a three-stop gradient stays three-stop.
         */
        public GradientBuilder setColorResources(@ColorRes int startColorResId, @ColorRes int endColorResId) 
        {
            this.startColor = CDB.getColor(startColorResId);
            this.endColor = CDB.getColor(endColorResId);
            return this;
        }

        /**
         * Passing null as centerColor clears it and returns the gradient to two stops.
         */
        public GradientBuilder setColors(@ColorInt int startColor, @ColorInt Integer centerColor, @ColorInt int endColor) 
        {
            this.startColor = startColor;
            this.centerColor = centerColor;
            this.endColor = endColor;
            return this;
        }

        public GradientBuilder setColorResources(@ColorRes int startColorResId, @ColorRes int centerColorResId, @ColorRes int endColorResId) 
        {
            this.startColor = CDB.getColor(startColorResId);
            this.centerColor = CDB.getColor(centerColorResId);
            this.endColor = CDB.getColor(endColorResId);
            return this;
        }

        public GradientBuilder setLinear() 
        {
            this.gradientType = GradientDrawable.LINEAR_GRADIENT;
            return this;
        }

        public GradientBuilder setRadial() 
        {
            this.gradientType = GradientDrawable.RADIAL_GRADIENT;
            return this;
        }

        public GradientBuilder setSweep() 
        {
            this.gradientType = GradientDrawable.SWEEP_GRADIENT;
            return this;
        }

        /**
         * The radius is stored for any type but is only used by build and applyShader when the
         * type is radial.
         */
        public GradientBuilder setRadius(float radius) 
        {
            this.radius = radius;
            return this;
        }

        public GradientBuilder setCenter(float x, float y) 
        {
            this.centerX = x;
            this.centerY = y;
            return this;
        }

        public GradientBuilder setOrientation(@CDB.Orientation int orientation) 
        {
            this.orientation = orientation;
            return this;
        }

        /**
         * Creates a new GradientDrawable from the current settings on each call. The center is
         * applied for every gradient type.
         */
        GradientDrawable build() 
        {
            @ColorInt int[] colors;
            if (this.centerColor == null) colors = new int[]{startColor, endColor};
            else colors = new int[]{startColor, this.centerColor, endColor};

            GradientDrawable drawable = new GradientDrawable(toOrientation(orientation), colors);

            drawable.setGradientType(this.gradientType);
            // GradientDrawable uses the gradient radius only for radial gradients, so it is set
            // just for that type.
            if (this.gradientType == GradientDrawable.RADIAL_GRADIENT)
                drawable.setGradientRadius(this.radius);
            drawable.setGradientCenter(this.centerX, this.centerY);

            return drawable;
        }

        /**
         * Maps orientation codes 0 to 7 to the platform enum. Code 6 and any unknown code fall to
         * LEFT_RIGHT, the builder's default.
         */
        private GradientDrawable.Orientation toOrientation(int orientation) 
        {
            switch (orientation) 
            {
                case 0:
                    return GradientDrawable.Orientation.TOP_BOTTOM;

                case 1:
                    return GradientDrawable.Orientation.TR_BL;

                case 2:
                    return GradientDrawable.Orientation.RIGHT_LEFT;

                case 3:
                    return GradientDrawable.Orientation.BR_TL;

                case 5:
                    return GradientDrawable.Orientation.BL_TR;

                case 4:
                    return GradientDrawable.Orientation.BOTTOM_TOP;

                case 7:
                    return GradientDrawable.Orientation.TL_BR;

                default:
                    return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }

        @Override
        public GradientChain radius(float radius) 
        {
            return setRadius(radius);
        }

        @Override
        public GradientChain center(float x, float y) 
        {
            return setCenter(x, y);
        }

        @Override
        public GradientChain orientation(@CDB.Orientation int orientation) 
        {
            return setOrientation(orientation);
        }

        @Override
        public GradientChain colorResources(@ColorRes int startColorResId, @ColorRes int centerColorResId, @ColorRes int endColorResId) 
        {
            return setColorResources(startColorResId, centerColorResId, endColorResId);
        }

        @Override
        public GradientChain colors(@ColorInt int startColor, @ColorInt Integer centerColor, @ColorInt int endColor) 
        {
            return setColors(startColor, centerColor, endColor);
        }

        @Override
        public GradientChain colors(@ColorInt int startColor, @ColorInt int endColor) 
        {
            return setColors(startColor, endColor);
        }

        @Override
        public GradientChain colorResources(@ColorRes int startColorResId, @ColorRes int endColorResId) 
        {
            return setColorResources(startColorResId, endColorResId);
        }

        @Override
        public GradientChain sweep() 
        {
            return setSweep();
        }

        @Override
        public GradientChain radial() 
        {
            return setRadial();
        }

        @Override
        public GradientChain linear() 
        {
            return setLinear();
        }
    }

    /**
     * Short-named aliases for the ShapeBuilder setters. The boolean on the size-taking calls says
     * whether values are in dp and must be converted to pixels.
     */
    interface ShapeChain 
    {
        ShapeChain rectangle();

        ShapeChain cornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight, boolean dimensionIsDp);

        ShapeChain size(float width, float height, boolean dimensionIsDp);

        ShapeChain radius(float radius, boolean dimensionIsDp);

        ShapeChain strokeWidth(int strokeWidth, boolean dimensionIsDp);

        ShapeChain oval();

        ShapeChain line();
    }

    /**
     * Collects shape settings in pixels; build copies them into a new ShapeState.
     */
    public static class ShapeBuilder implements ShapeChain 
    {
        /**
         * Shape
         */
        @CDB.Shape
        int shape;

        /**
         * The uniform radius and the per-corner radii exclude each other. A nonzero call to either
         * setter clears the other, and hasCornerRadii records which set was last given a nonzero
         * value.
         */
        float radius;
        float topLeft, topRight, bottomLeft, bottomRight;

        boolean hasCornerRadii;

        /**
         * Size in pixels, kept on the builder only and not copied into ShapeState.
         */
        float width, height;

        /**
         * Null until setStrokeWidth is called, which means no stroke.
         */
        private Float strokeWidth;

        public static ShapeBuilder create() 
        {
            return new ShapeBuilder();
        }

        /**
         * Starts as shape 0, the same code setRectangle uses, with no radii and no stroke.
         */
        public ShapeBuilder() 
        {
            this.shape = 0;
            this.hasCornerRadii = false;
        }

        public ShapeBuilder setRectangle() 
        {
            this.shape = 0;
            return this;
        }

        /**
         * With dimensionIsDp true, values go through CDB.dipToPx; otherwise they are taken as
         * pixels.
         */
        public ShapeBuilder setSize(float width, float height, boolean dimensionIsDp) 
        {
            this.width = dimensionIsDp ? CDB.dipToPx(width) : width;
            this.height = dimensionIsDp ? CDB.dipToPx(height) : height;
            return this;
        }

        public ShapeBuilder setOval() 
        {
            this.shape = 1;
            return this;
        }

        public ShapeBuilder setLine() 
        {
            this.shape = 3;
            return this;
        }

        /**
         * A converted result of zero returns early and leaves the per-corner radii and
         * hasCornerRadii as they were; any other value clears the corners. Example: cornerRadii(4,
         * 4, 0, 0, false) followed by radius(0, false) still draws the top corners rounded.
         */
        public ShapeBuilder setRadius(float radius, boolean dimensionIsDp) 
        {
            this.radius = dimensionIsDp ? CDB.dipToPx(radius) : radius;
            if (this.radius == 0) return this;
            this.bottomLeft = this.bottomRight = this.topLeft = this.topRight = 0;
            this.hasCornerRadii = false;
            return this;
        }

        /**
         * If all four converted values are zero, nothing else changes and the uniform radius
         * stays. Otherwise the uniform radius is cleared and per-corner mode is set.
         */
        public ShapeBuilder setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight, boolean dimensionIsDp) 
        {
            this.topLeft = dimensionIsDp ? CDB.dipToPx(topLeft) : topLeft;
            this.topRight = dimensionIsDp ? CDB.dipToPx(topRight) : topRight;
            this.bottomLeft = dimensionIsDp ? CDB.dipToPx(bottomLeft) : bottomLeft;
            this.bottomRight = dimensionIsDp ? CDB.dipToPx(bottomRight) : bottomRight;
            if (this.topLeft == 0 && this.topRight == 0 && this.bottomLeft == 0 && this.bottomRight == 0)
                return this;
            this.radius = 0;
            this.hasCornerRadii = true;
            return this;
        }

        /**
         * The int width is widened to float before the optional dp conversion. Once set, the
         * stroke cannot be cleared back to null through this builder.
         */
        public ShapeBuilder setStrokeWidth(int strokeWidth, boolean dimensionIsDp) 
        {
            this.strokeWidth = dimensionIsDp ? CDB.dipToPx((float) strokeWidth) : (float) strokeWidth;
            return this;
        }

        public Float getStrokeWidth() 
        {
            return strokeWidth;
        }

        /**
         * Corner radii.
         */
        public float[] getCornerRadii() 
        {
            // Returns null in uniform-radius mode. Otherwise it returns eight values, an x and a y
            // per corner, clockwise from top-left, the layout Path.addRoundRect and
            // GradientDrawable.setCornerRadii take.
            if (!hasCornerRadii) return null;
            return new float[]{
                    topLeft, topLeft,
                    topRight, topRight,
                    bottomRight, bottomRight,
                    bottomLeft, bottomLeft
            };
        }

        /**
         * Each call makes an independent ShapeState, so the builder can be changed and built
         * again.
         */
        public ShapeState build() 
        {
            return new ShapeState(this);
        }

        /**
         * The chain overrides forward to the setters, which return this.
         */
        @Override
        public ShapeChain rectangle() 
        {
            return setRectangle();
        }

        @Override
        public ShapeChain cornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight, boolean dimensionIsDp) 
        {
            return setCornerRadii(topLeft, topRight, bottomLeft, bottomRight, dimensionIsDp);
        }

        @Override
        public ShapeChain size(float width, float height, boolean dimensionIsDp) 
        {
            return setSize(width, height, dimensionIsDp);
        }

        @Override
        public ShapeChain radius(float radius, boolean dimensionIsDp) 
        {
            return setRadius(radius, dimensionIsDp);
        }

        @Override
        public ShapeChain strokeWidth(int strokeWidth, boolean dimensionIsDp) 
        {
            return setStrokeWidth(strokeWidth, dimensionIsDp);
        }

        @Override
        public ShapeChain oval() 
        {
            return setOval();
        }

        @Override
        public ShapeChain line() 
        {
            return setLine();
        }
    }

    /**
     * Holds an optional size and optional bounds; a null field means the value was never set.
     */
    public static class Dimensions 
    {
        Integer width, height;

        RectF bounds;

        public Dimensions() 
        {
            bounds = null;
            width = null;
            height = null;
        }

        public Dimensions setBounds(float left, float top, float right, float bottom) 
        {
            // Bounds are allocated on first use and then reused, so a RectF read from bounds
            // earlier sees later calls.
            if (bounds == null) bounds = new RectF();

            bounds.left = left;
            bounds.top = top;
            bounds.right = right;
            bounds.bottom = bottom;

            return this;
        }

        public Dimensions setSize(int width, int height) 
        {
            this.width = width;
            this.height = height;
            return this;
        }

    }
}
