/*
 * Builds shapes, gradients and state-dependent colors for Android views. ShapeBuilder collects a
 * shape kind, one uniform radius or four corner radii, and a stroke width, and toShapeDrawer
 * copies them into a ShapeDrawer, which draws fill and stroke onto a Canvas inside the bounds last
 * given to setBounds. GradientBuilder collects gradient type, orientation, colors, center and
 * radius; build turns them into a GradientDrawable, and GradientShader copies them to set a
 * LinearGradient, RadialGradient or SweepGradient on a Paint. StateColorBuilder maps pressed,
 * checked, selected, focused and disabled flags to colors and turns them into a ColorStateList or
 * a StateListDrawable. Sizes passed with isDpToPx set go through CDB.dipToPx before they are
 * stored.
 */
package com.ralvadex.carservice.widget.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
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

public class ShapeDrawables {
    public static class ShapeDrawer {

        /**
         * ShapeBuilder stores 0 for rectangle, 1 for oval and 3 for line; draw renders 1 and 3 as
         * ovals and every other value as a rectangle or rounded rectangle.
         */
        @CDB.Shape
        int shape;
        /**
         * Uniform corner radius; whenever it is above zero, buildRadii uses it for all four
         * corners even if corner radii are also stored.
         */
        float radius;
        /**
         * When true, hasRadius tests the four corner radii instead of the uniform radius.
         */
        boolean hasCorners = false;
        private float radiusBottomRight;
        private float radiusTopLeft;
        private float radiusTopRight;
        private float radiusBottomLeft;

        /**
         * Null means draw skips the stroke pass and fills the whole bounds.
         */
        protected Float strokeWidth;
        /**
         * Reused by every draw call and reset before each new outline is added, so no path is
         * allocated per frame.
         */
        Path path = new Path();
        private RectF strokeBounds = new RectF();
        //Keep a couple of these around for the sake of paths and strokes which may need them
        final RectF bounds = new RectF();
        final Rect boundsRect = new Rect();

        /**
         * Copies the builder's values once, so later changes to that builder do not reach this
         * drawer.
         */
        public ShapeDrawer(ShapeBuilder builder) {
            shape = builder.shape;
            strokeWidth = builder.strokeWidth;
            hasCorners = builder.hasCorners;
            radius = builder.solidRadius;
            radiusBottomRight = builder.radiusBottomRight;
            radiusTopLeft = builder.radiusTopLeft;
            radiusTopRight = builder.radiusTopRight;
            radiusBottomLeft = builder.radiusBottomLeft;
        }

        /**
         * A null rect is ignored and the previous bounds stay; before the first call the bounds
         * are empty, so nothing visible is drawn.
         */
        public void setBounds(Rect rect) {
            if (rect == null) return;
            bounds.set(rect);
            boundsRect.set(rect);
        }

        /**
         * With a stroke, the fill is drawn inset by the full stroke width and the stroke outline
         * is then pushed back out by half of it. For bounds 0..100 and stroke 10, the fill covers
         * 10..90 and the stroke runs along 5..95; if strokePaint has width 10, the stroke spans
         * 0..100, just touching the bounds. The stroke paint's width is never set here.
         */
        public void draw(Canvas canvas, Paint fillPaint, Paint strokePaint) {
            if (shape == 1 || shape == 3) {
                if (strokeWidth != null) {//have to inset the bounds for the ring
                    strokeBounds.set(bounds);
                    strokeBounds.inset(strokeWidth, strokeWidth);
                    canvas.drawOval(strokeBounds, fillPaint);
                    float strokeDelta = strokeWidth / 2f;
                    strokeBounds.inset(-strokeDelta, -strokeDelta);
                    canvas.drawOval(strokeBounds, strokePaint);
                } else {
                    canvas.drawOval(bounds, fillPaint);
                }
            } else {
                strokeBounds.set(bounds);
                path.reset();
                // For bounds 0..100, stroke 10 and corner radius 12, the fill path at 10..90 gets
                // radius 2 from insetRadii. The stroke path at 5..95 keeps radius 12.
                if (hasRadius()) {
                    float[] corners = buildRadii();
                    if (strokeWidth != null) {
                        strokeBounds.inset(strokeWidth, strokeWidth);
                        // The inner fill uses radii reduced by the stroke width, so its corners
                        // follow the inside of the stroke rather than bulging past it.
                        path.addRoundRect(strokeBounds, insetRadii(corners, strokeWidth), Path.Direction.CCW);
                        canvas.drawPath(path, fillPaint);
                        float strokeDelta = strokeWidth / 2f;
                        strokeBounds.inset(-strokeDelta, -strokeDelta);
                        path.reset();
                        // path must be reset first, or the fill outline from above would be
                        // stroked too.
                        path.addRoundRect(strokeBounds, corners, Path.Direction.CW);
                        canvas.drawPath(path, strokePaint);
                    } else {
                        path.addRoundRect(strokeBounds, corners, Path.Direction.CW);
                        canvas.drawPath(path, fillPaint);
                    }
                } else {
                    if (strokeWidth != null) {
                        strokeBounds.inset(strokeWidth, strokeWidth);
                        canvas.drawRect(strokeBounds, fillPaint);
                        float strokeDelta = strokeWidth / 2f;
                        strokeBounds.inset(-strokeDelta, -strokeDelta);
                        canvas.drawRect(strokeBounds, strokePaint);
                    } else {
                        canvas.drawRect(strokeBounds, fillPaint);
                    }
                }
            }
        }

        /**
         * Insets the array of radii by the inset amount, and returns the inset array.
         */
        private float[] insetRadii(float[] radii, Float inset) {
            float[] insetRadii = new float[radii.length];
            for (int i = 0; i < radii.length; ++i) {
                // Each radius shrinks by the inset and is clamped at zero: radius 12 with inset 4
                // gives 8, and radius 3 with inset 4 gives 0 rather than a negative value.
                insetRadii[i] = Math.max(radii[i] - inset, 0);
            }
            return insetRadii;
        }

        /**
         * Returns the eight x/y values Path.addRoundRect expects, pairs ordered top-left,
         * top-right, bottom-right, bottom-left, so each corner is circular.
         */
        private float[] buildRadii() {
            if (radius > 0) {
                return new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            } else {
                float[] radii = new float[8];
                radii[0] = radii[1] = radiusTopLeft;
                radii[2] = radii[3] = radiusTopRight;
                radii[4] = radii[5] = radiusBottomRight;
                radii[6] = radii[7] = radiusBottomLeft;
                return radii;
            }
        }

        /**
         * Decides between a rounded path and a plain rectangle; with hasCorners a single corner
         * above zero is enough, otherwise only the uniform radius counts.
         */
        private boolean hasRadius() {
            if (hasCorners) {
                return radiusTopLeft > 0
                        || radiusTopRight > 0
                        || radiusBottomLeft > 0
                        || radiusBottomRight > 0;
            } else {
                return radius > 0;
            }
        }
    }

    /**
     * Plain holder: padding stays null until setPadding is first called and then is reused, while
     * width and height stay null until setSize.
     */
    public static class PaddingBuilder {
        Integer width, height;
        RectF padding;

        public PaddingBuilder setPadding(float left, float top, float right, float bottom) {
            if (padding == null) {
                padding = new RectF();
            }
            padding.left = left;
            padding.top = top;
            padding.right = right;
            padding.bottom = bottom;
            return this;
        }

        public PaddingBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }

    public static class StateColorBuilder implements ShapeDrawables.StateColorApi {
        /**
         * These values are keys in stateColors. SparseIntArray keeps keys sorted, so entries come
         * out as pressed, checked, selected, focused, disabled.
         */
        static final int STATE_PRESSED = 1;
        static final int STATE_CHECKED = 2;
        static final int STATE_FOCUSED = 8;
        static final int STATE_SELECTED = 4;
        static final int STATE_DISABLED = 16;
        static final SparseArray<int[]> STATE_MAP = new SparseArray<int[]>(4);
        /**
         * The wildcard matches every state, so it is always added last to serve as the fallback.
         */
        static final int[] DEFAULT_STATE = StateSet.WILD_CARD;

        static {
            // Each enabled-type state also requires state_enabled, so a pressed but disabled view
            // does not match the pressed entry.
            STATE_MAP.put(STATE_PRESSED, new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
            STATE_MAP.put(STATE_CHECKED, new int[]{android.R.attr.state_checked, android.R.attr.state_enabled});
            STATE_MAP.put(STATE_SELECTED, new int[]{android.R.attr.state_selected, android.R.attr.state_enabled});
            STATE_MAP.put(STATE_FOCUSED, new int[]{android.R.attr.state_focused, android.R.attr.state_enabled});
            // A negated attribute matches only when that state is absent, so this entry applies to
            // views that are not enabled.
            STATE_MAP.put(STATE_DISABLED, new int[]{-android.R.attr.state_enabled});
        }

        /**
         * Stays 0, the fully transparent color value, unless a non-null default is given.
         */
        private int defaultColor;
        /**
         * One color per state key; setting the same state again replaces its color.
         */
        private SparseIntArray stateColors;

        /**
         * A plain int argument always picks this resource overload over the Integer one, so a
         * literal color value must be passed as an Integer. A resource that cannot be found
         * resolves to null, and the Integer overload then leaves the state unset.
         */
        @Override
        public StateColorBuilder setFocused(@ColorRes int colorRes) {
            return setFocused(resolveColor(colorRes));
        }

        @Override
        public StateColorBuilder setFocused(@ColorInt Integer color) {
            if (color != null) {
                stateColors.put(STATE_FOCUSED, color);
            }
            return this;
        }

        @Override
        public StateColorBuilder setChecked(@ColorRes int colorRes) {
            return setChecked(resolveColor(colorRes));
        }

        @Override
        public StateColorBuilder setChecked(@ColorInt Integer color) {
            if (color != null) {
                stateColors.put(STATE_CHECKED, color);
            }
            return this;
        }

        @Override
        public StateColorBuilder setDisabled(@ColorRes int colorRes) {
            return setDisabled(resolveColor(colorRes));
        }

        @Override
        public StateColorBuilder setDisabled(@ColorInt Integer color) {
            if (color != null) {
                stateColors.put(STATE_DISABLED, color);
            }
            return this;
        }

        @Override
        public StateColorBuilder setPressed(@ColorRes int colorRes) {
            return setPressed(resolveColor(colorRes));
        }

        @Override
        public StateColorBuilder setPressed(@ColorInt Integer color) {
            if (color != null) {
                stateColors.put(STATE_PRESSED, color);
            }
            return this;
        }

        @Override
        public StateColorBuilder setSelected(@ColorRes int colorRes) {
            return setSelected(resolveColor(colorRes));
        }

        @Override
        public StateColorBuilder setSelected(@ColorInt Integer color) {
            if (color != null) {
                stateColors.put(STATE_SELECTED, color);
            }
            return this;
        }

        @Override
        public StateColorBuilder setDefault(@ColorRes int colorRes) {
            return setDefault(resolveColor(colorRes));
        }

        @Override
        public StateColorBuilder setDefault(@ColorInt Integer color) {
            if (color != null) {
                this.defaultColor = color;
            }
            return this;
        }

        /**
         * Starts with a default color of 0, which is transparent.
         */
        public static StateColorBuilder create() {
            return create(Integer.valueOf(0));
        }

        public static StateColorBuilder create(@ColorInt Integer defaultColor) {
            return new StateColorBuilder(defaultColor);
        }

        public StateColorBuilder applyToTextView(TextView tv) {
            if (tv != null)
                tv.setTextColor(toColorStateList());
            return this;
        }

        public StateColorBuilder applyToView(View v) {
            if (v != null)
                v.setBackground(toDrawable());
            return this;
        }

        /**
         * ColorStateList uses the first entry whose state set matches, so the sorted key order is
         * the priority. A view both pressed and checked shows the pressed color, and the default
         * comes last. With no state colors, a single-color list of the default is returned.
         */
        public ColorStateList toColorStateList() {
            final int N = stateColors.size();
            if (N == 0) {
                return ColorStateList.valueOf(defaultColor);
            }
            // The inner one-element arrays are only placeholders; every row is replaced by a
            // STATE_MAP entry or by DEFAULT_STATE.
            final int[][] states = new int[N + 1][1];//+1 for default
            final int[] colors = new int[N + 1];
            states[N] = DEFAULT_STATE;
            colors[N] = defaultColor;
            for (int i = 0; i < N; i++) {
                states[i] = STATE_MAP.get(stateColors.keyAt(i));
                colors[i] = stateColors.valueAt(i);
            }
            return new ColorStateList(states, colors);
        }

        /**
         * StateListDrawable also picks the first matching state, so states are added in the same
         * sorted order as in toColorStateList, with the wildcard default added last.
         */
        private Drawable toDrawable() {
            final int count = stateColors.size();
            if (count == 0) {
                return new ColorDrawable(defaultColor);
            }
            StateListDrawable slDrawable = new StateListDrawable();
            for (int i = 0; i < count; ++i) {
                final int state = stateColors.keyAt(i);
                slDrawable.addState(STATE_MAP.get(state), new ColorDrawable(stateColors.valueAt(i)));
            }
            slDrawable.addState(DEFAULT_STATE, new ColorDrawable(defaultColor));
            return slDrawable;
        }

        /**
         * A null default keeps the field at 0.
         */
        protected StateColorBuilder(@ColorInt Integer defaultColor) {
            if (defaultColor != null) {
                this.defaultColor = defaultColor;
            }
            stateColors = new SparseIntArray(4);
        }

        /**
         * Reads the color through the application's Resources. A missing resource prints the stack
         * trace and returns null, which every Integer setter treats as nothing to set.
         */
        @ColorInt
        static Integer resolveColor(@ColorRes int colorRes) {
            try {
                return CDB.getApplication().getResources().getColor(colorRes);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static class ShapeBuilder implements ShapeDrawables.ShapeApi {
        @CDB.Shape
        int shape = 0;

        /**
         * Stored in pixels, but toShapeDrawer does not pass width or height on to ShapeDrawer.
         */
        float width;
        float height;

        float solidRadius;
        float radiusTopLeft;
        float radiusTopRight;
        float radiusBottomLeft;
        float radiusBottomRight;
        boolean hasCorners = false;
        /**
         * Stays null until setStroke, which keeps ShapeDrawer in its no-stroke branch.
         */
        private Float strokeWidth;

        public static ShapeBuilder create() {
            return new ShapeBuilder();
        }

        @Override
        public ShapeBuilder setRectangle() {
            shape = 0;
            return this;
        }

        @Override
        public ShapeBuilder setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight, boolean isDpToPx) {
            radiusTopLeft = isDpToPx ? CDB.dipToPx(topLeft) : topLeft;
            radiusTopRight = isDpToPx ? CDB.dipToPx(topRight) : topRight;
            radiusBottomLeft = isDpToPx ? CDB.dipToPx(bottomLeft) : bottomLeft;
            radiusBottomRight = isDpToPx ? CDB.dipToPx(bottomRight) : bottomRight;
            if (radiusTopLeft == 0 && radiusTopRight == 0 && radiusBottomLeft == 0 && radiusBottomRight == 0)
                return this;
            solidRadius = 0;
            hasCorners = true;
            return this;
        }

        @Override
        public ShapeBuilder setSize(float width, float height, boolean isDpToPx) {
            this.width = isDpToPx ? CDB.dipToPx(width) : width;
            this.height = isDpToPx ? CDB.dipToPx(height) : height;
            return this;
        }

        @Override
        public ShapeBuilder setOval() {
            shape = 1;
            return this;
        }

        @Override
        public ShapeBuilder setLine() {
            shape = 3;
            return this;
        }

        @Override
        public ShapeBuilder setRadius(float radius, boolean isDpToPx) {
            solidRadius = isDpToPx ? CDB.dipToPx(radius) : radius;
            if (solidRadius == 0) {
                return this;
            }
            radiusTopLeft = radiusTopRight = radiusBottomLeft = radiusBottomRight = 0;
            hasCorners = false;
            return this;
        }

        @Override
        public ShapeBuilder setStroke(int width, boolean isDpToPx) {
            // The whole-number width is widened to float before any dp conversion.
            strokeWidth = isDpToPx ? CDB.dipToPx((float) width) : (float) width;
            return this;
        }

        public Float getStrokeWidth() {
            return strokeWidth;
        }

        /**
         * Null unless corner radii were set. The values come in the same eight-value top-left,
         * top-right, bottom-right, bottom-left order used by Path and
         * GradientDrawable.setCornerRadii.
         */
        public float[] getCornerRadii() {
            if (!hasCorners) {
                return null;
            }
            final float[] radii = new float[8];
            radii[0] = radii[1] = radiusTopLeft;
            radii[2] = radii[3] = radiusTopRight;
            radii[4] = radii[5] = radiusBottomRight;
            radii[6] = radii[7] = radiusBottomLeft;
            return radii;
        }

        public ShapeDrawer toShapeDrawer() {
            return new ShapeDrawer(this);
        }
    }

    public static class GradientBuilder implements ShapeDrawables.GradientApi {
        /**
         * Only used as the starting value of radius.
         */
        float defaultRadius = 100;

        @CDB.GradientType
        int gradientType = 0;
        float radius = defaultRadius;
        @CDB.Orientation
        int orientation = 6;
        int startColor = Color.BLUE;
        int endColor = Color.RED;
        /**
         * Null gives a two-color gradient; a value gives three colors with this one in the middle.
         */
        Integer centerColor;
        /**
         * Fractions of the drawable's size, so 0.5, 0.5 is the middle; GradientShader does not
         * copy these values.
         */
        float centerX = 0.5F;
        float centerY = 0.5F;

        @Override
        public GradientBuilder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        @Override
        public GradientBuilder setCenter(float x, float y) {
            this.centerX = x;
            this.centerY = y;
            return this;
        }

        @Override
        public GradientBuilder setOrientation(@CDB.Orientation int orientation) {
            this.orientation = orientation;
            return this;
        }

        @Override
        public GradientBuilder setColors(@ColorRes int startRes, @ColorRes int centerRes, @ColorRes int endRes) {
            this.startColor = CDB.getColor(startRes);
            this.centerColor = CDB.getColor(centerRes);
            this.endColor = CDB.getColor(endRes);
            return this;
        }

        @Override
        public GradientBuilder setColors(@ColorInt int startColor, @ColorInt Integer centerColor, @ColorInt int endColor) {
            this.startColor = startColor;
            this.centerColor = centerColor;
            this.endColor = endColor;
            return this;
        }

        @Override
        public GradientBuilder setColors(@ColorInt int startColor, @ColorInt int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            return this;
        }

        @Override
        public GradientBuilder setColorResources(@ColorRes int startRes, @ColorRes int endRes) {
            this.startColor = CDB.getColor(startRes);
            this.endColor = CDB.getColor(endRes);
            return this;
        }

        @Override
        public GradientBuilder setSweep() {
            this.gradientType = 2;
            return this;
        }

        @Override
        public GradientBuilder setRadial() {
            this.gradientType = 1;
            return this;
        }

        @Override
        public GradientBuilder setLinear() {
            this.gradientType = 0;
            return this;
        }

        public static GradientBuilder create() {
            return new GradientBuilder();
        }

        /**
         * For example, centerColor null, startColor BLUE and endColor RED give colors {BLUE, RED}
         * going LEFT_RIGHT under the defaults.
         */
        GradientDrawable build() {
            final int[] colors = centerColor == null ? new int[]{startColor, endColor}
                    : new int[]{startColor, centerColor, endColor};
            GradientDrawable drawable = new GradientDrawable(toGradientOrientation(orientation), colors);
            drawable.setGradientType(gradientType);
            // The gradient radius is only applied for radial gradients; other types keep
            // GradientDrawable's own radius.
            if (gradientType == 1) {
                drawable.setGradientRadius(radius);
            }
            drawable.setGradientCenter(centerX, centerY);
            return drawable;
        }

        /**
         * Values 0 to 7 step clockwise from TOP_BOTTOM, and any value outside that range falls
         * back to LEFT_RIGHT.
         */
        private GradientDrawable.Orientation toGradientOrientation(@CDB.Orientation int orientation) {
            switch (orientation) {
                case 0:
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                case 1:
                    return GradientDrawable.Orientation.TR_BL;
                case 2:
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case 3:
                    return GradientDrawable.Orientation.BR_TL;
                case 4:
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case 5:
                    return GradientDrawable.Orientation.BL_TR;
                case 7:
                    return GradientDrawable.Orientation.TL_BR;
                case 6:
                default:
                    return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }

    /**
     * Copies type, colors, radius and orientation from a GradientBuilder when constructed; radial
     * and sweep gradients are centered on the bounds passed to applyShader.
     */
    public static class GradientShader {
        @CDB.GradientType
        int gradientType;
        int startColor;
        final Integer centerColor;
        int endColor;
        float radius;
        @CDB.Orientation
        int orientation;
        /**
         * Scratch rect for the inset linear bounds, overwritten on each applyShader call.
         */
        RectF bounds = new RectF();

        public GradientShader(GradientBuilder builder) {
            gradientType = builder.gradientType;
            startColor = builder.startColor;
            centerColor = builder.centerColor;
            endColor = builder.endColor;
            radius = builder.radius;
            orientation = builder.orientation;
        }

        private int[] shaderColors() {
            return centerColor == null ? new int[]{startColor, endColor} : new int[]{startColor, centerColor, endColor};
        }

        /**
         * A null paint is ignored, but bounds must not be null because every branch reads it.
         * Linear gradients run inside bounds inset by strokeWidth on each side. For bounds
         * 0,0,100,50 with stroke 5, the inner rect is 5,5,95,45, and orientation 6 gives a line
         * from (5,5) to (95,5).
         */
        public void applyShader(Paint paint, RectF bounds, Float strokeWidth, Shader.TileMode tileMode) {
            if (paint == null) return;
            if (gradientType == 0) {
                float spri = 0;
                if (strokeWidth != null)
                    spri = strokeWidth;
                this.bounds.set(bounds.left + spri, bounds.top + spri, bounds.right - spri, bounds.bottom - spri);
                float x0, y0, x1, y1;
                // The cases follow toGradientOrientation. 0 runs top to bottom, 1 top-right to
                // bottom-left, 2 right to left, 3 bottom-right to top-left, 4 bottom to top, 5
                // bottom-left to top-right, and 6 left to right. 7 and any unknown value go
                // through default, top-left to bottom-right.
                switch (orientation) {
                    case 6:
                        x0 = this.bounds.left;
                        y0 = this.bounds.top;
                        x1 = this.bounds.right;
                        y1 = this.bounds.top;
                        break;
                    default:
                        x0 = this.bounds.left;
                        y0 = this.bounds.top;
                        x1 = this.bounds.right;
                        y1 = this.bounds.bottom;
                        break;
                    case 0:
                        x0 = this.bounds.left;
                        y0 = this.bounds.top;
                        x1 = this.bounds.left;
                        y1 = this.bounds.bottom;
                        break;
                    case 1:
                        x0 = this.bounds.right;
                        y0 = this.bounds.top;
                        x1 = this.bounds.left;
                        y1 = this.bounds.bottom;
                        break;
                    case 2:
                        x0 = this.bounds.right;
                        y0 = this.bounds.top;
                        x1 = this.bounds.left;
                        y1 = this.bounds.top;
                        break;
                    case 3:
                        x0 = this.bounds.right;
                        y0 = this.bounds.bottom;
                        x1 = this.bounds.left;
                        y1 = this.bounds.top;
                        break;
                    case 4:
                        x0 = this.bounds.left;
                        y0 = this.bounds.bottom;
                        x1 = this.bounds.left;
                        y1 = this.bounds.top;
                        break;
                    case 5:
                        x0 = this.bounds.left;
                        y0 = this.bounds.bottom;
                        x1 = this.bounds.right;
                        y1 = this.bounds.top;
                        break;

                }
                // Null positions spread the colors evenly along the line.
                paint.setShader(new LinearGradient(x0, y0, x1, y1, shaderColors(), null, tileMode));
            } else if (gradientType == 1) {
                float r = radius <= 0 ? 0.0001f : radius;//It is radius of circle. The value must be > 0. So,if it is not greater than 0,use 0.0001f.
                // Uses the original bounds, not the stroke-inset rect, so the center ignores
                // strokeWidth.
                paint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), r, shaderColors(), null, tileMode));
            } else if (gradientType == 2) {
                // Sweep gradients take no radius or tile mode, so both arguments go unused here.
                paint.setShader(new SweepGradient(bounds.centerX(), bounds.centerY(), shaderColors(), null));
            }
        }
    }

    /**
     * Each setter returns the builder for chaining; ShapeBuilder narrows the return type to itself
     * so its own methods stay reachable in a chain.
     */
    interface ShapeApi {
        ShapeApi setRectangle();

        ShapeApi setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight, boolean isDpToPx);

        ShapeApi setSize(float width, float height, boolean isDpToPx);

        ShapeApi setRadius(float radius, boolean isDpToPx);

        ShapeApi setStroke(int width, boolean isDpToPx);

        ShapeApi setOval();

        ShapeApi setLine();
    }

    /**
     * Chaining contract that GradientBuilder implements with covariant GradientBuilder returns.
     */
    interface GradientApi {
        GradientApi setRadius(float radius);

        GradientApi setCenter(float x, float y);

        GradientApi setOrientation(@CDB.Orientation int orientation);

        GradientApi setColors(@ColorRes int startRes, @ColorRes int centerRes, @ColorRes int endRes);

        GradientApi setColors(@ColorInt int startColor, @ColorInt Integer centerColor, @ColorInt int endColor);

        GradientApi setColors(@ColorInt int startColor, @ColorInt int endColor);

        GradientApi setColorResources(@ColorRes int startRes, @ColorRes int endRes);

        GradientApi setSweep();

        GradientApi setRadial();

        GradientApi setLinear();
    }

    /**
     * Each state has a resource-id overload and a color-value overload; StateColorBuilder
     * implements both and returns itself.
     */
    interface StateColorApi {
        ShapeDrawables.StateColorApi setFocused(@ColorRes int colorRes);

        ShapeDrawables.StateColorApi setFocused(@ColorInt Integer color);

        ShapeDrawables.StateColorApi setChecked(@ColorRes int colorRes);

        ShapeDrawables.StateColorApi setChecked(@ColorInt Integer color);

        ShapeDrawables.StateColorApi setDisabled(@ColorRes int colorRes);

        ShapeDrawables.StateColorApi setDisabled(@ColorInt Integer color);

        ShapeDrawables.StateColorApi setPressed(@ColorRes int colorRes);

        ShapeDrawables.StateColorApi setPressed(@ColorInt Integer color);

        ShapeDrawables.StateColorApi setSelected(@ColorRes int colorRes);

        ShapeDrawables.StateColorApi setSelected(@ColorInt Integer color);

        ShapeDrawables.StateColorApi setDefault(@ColorRes int colorRes);

        ShapeDrawables.StateColorApi setDefault(@ColorInt Integer color);
    }
}
