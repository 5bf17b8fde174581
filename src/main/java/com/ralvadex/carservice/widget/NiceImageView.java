/*
 * Clips the image to a circle or a rounded rectangle, optionally strokes an outer border, plus an
 * inner one for circles, and can paint a colour mask over the clipped shape. The constructor reads
 * the attributes into the fields and fills the corner radius arrays, and onSizeChanged then
 * derives borderRect and clipRect from the view size. onDraw draws the image into an off-screen
 * layer, erases everything outside clipPath with a Porter-Duff mode, adds the mask, restores the
 * layer and finally strokes the borders on top. Each setter updates its field, reruns the
 * derivations that depend on it, and invalidates.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

/**
 * <h1>NiceImageView</h1>
 * 在ImageView实现的基础上，添加circle、cornerRadius、border
 */

public class NiceImageView extends AppCompatImageView {
    /**
     * View的宽度
     */
    private int viewWidth;
    /**
     * View的高度
     */
    private int viewHeight;
    /**
     * 指示图片绘制的时候是否充满整个ImageView，为false则会留出边框的位置
     */
    private boolean coverSrc;
    /**
     * 指示是否呈圆形
     */
    private boolean circle;
    /**
     * 圆形的半径
     */
    private float circleRadius;
    /**
     * 控制边框的宽度
     * <p>0dp：没有边框<br/>none-0dp：有边框</p>
     */
    private int borderWidth;
    /**
     * 控制边框的颜色，默认白色
     * <p>只有{@link #borderWidth}大于0时该属性才有用</p>
     */
    private int borderColor = Color.WHITE;
    /**
     * 控制内层边框的颜色
     * <p>只有{@link #innerBorderWidth}大于0时该属性才有用</p>
     * <p>只有{@link #circle}为true的时候才有效</p>
     */
    private int innerBorderColor = Color.WHITE;
    /**
     * 控制内层边框的宽度
     * 0dp：没有边框<br/>
     * none-0dp：有边框
     * <p>只有{@link #circle}为true的时候才有效</p>
     */
    private int innerBorderWidth;
    /**
     * 控制统一的圆角半径
     * <p>只有{@link #circle}为false的时候才有效</p>
     */
    private int cornerRadius;
    /**
     * 单独控制左上角的角度半径
     * <p>只有{@link #cornerRadius}为0的时候才有用</p>
     */
    private int cornerTopLeftRadius;
    /**
     * 单独控制右上角的角度半径
     * <p>只有{@link #cornerRadius}为0的时候才有用</p>
     */
    private int cornerTopRightRadius;
    /**
     * 单独控制左下角的角度半径
     * <p>只有{@link #cornerRadius}为0的时候才有用</p>
     */
    private int cornerBottomLeftRadius;
    /**
     * 单独控制右下角的角度半径
     * <p>只有{@link #cornerRadius}为0的时候才有用</p>
     */
    private int cornerBottomRightRadius;
    /**
     * 在ImageView后绘制一层颜色，用来控制在某种情况下显示一个半透明覆盖层
     */
    private int maskColor;
    /**
     * 裁剪图片和绘制边框的Path
     */
    private Path clipPath = new Path();
    /**
     * 绘制图片的矩形区域
     */
    private RectF clipRect;
    /**
     * 用来绘制边框
     */
    private RectF borderRect;
    /**
     * 边框最外层的圆角半径
     */
    private float[] outerRadii;
    /**
     * 边框最内层的圆角半径
     */
    private float[] innerRadii;
    /**
     * 绘制ImageView的Paint
     */
    private Paint paint = new Paint();
    /**
     * Canvas过滤效果
     */
    private Xfermode xfermode;
    /**
     * 上下文
     */
    private Context context;

    ////////////////////////构造//////////////////////////

    public NiceImageView(Context context) {
        // Null attributes mean every field keeps its declared default.
        this(context,null);
    }

    public NiceImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NiceImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        /**加载资源文件**/
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.carservice_NiceImageView, 0, 0);
        // Only attributes actually present are visited, and each read falls back to the field's
        // current value.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.carservice_NiceImageView_carservice_is_cover_src){
                /**指示图片是否充满容器**/
                coverSrc = typedArray.getBoolean(attr,coverSrc);
            }else if (attr == R.styleable.carservice_NiceImageView_carservice_is_circle){
                /**指示是否呈圆形**/
                circle = typedArray.getBoolean(attr,circle);
            }else if (attr == R.styleable.carservice_NiceImageView_carservice_border_width){
                /**外边框宽度**/
                borderWidth = typedArray.getDimensionPixelSize(attr,borderWidth);
            }else if (attr == R.styleable.carservice_NiceImageView_carservice_border_color){
                /**外边框颜色**/
                borderColor = typedArray.getColor(attr,borderColor);
            }else if (attr == R.styleable.carservice_NiceImageView_carservice_inner_border_width){
                /**内边框宽度**/
                innerBorderWidth = typedArray.getDimensionPixelSize(attr, innerBorderWidth);
            }else if (attr == R.styleable.carservice_NiceImageView_carservice_inner_border_color){
                /**内边框颜色**/
                innerBorderColor = typedArray.getColor(attr, innerBorderColor);
            }else if (attr == R.styleable.carservice_NiceImageView_carservice_corner_radius){
                /**统一圆角半径**/
                cornerRadius = typedArray.getDimensionPixelSize(attr,cornerRadius);
            }else if (attr == R.styleable.carservice_NiceImageView_carservice_corner_top_left_radius){
                /**左上角圆角半径**/
                cornerTopLeftRadius = typedArray.getDimensionPixelSize(attr,cornerTopLeftRadius);
            }else if (attr == R.styleable.carservice_NiceImageView_carservice_corner_top_right_radius){
                /**右上角圆角半径**/
                cornerTopRightRadius = typedArray.getDimensionPixelSize(attr,cornerTopRightRadius);
            }else if (attr == R.styleable.carservice_NiceImageView_carservice_corner_bottom_left_radius){
                /**左下角圆角半径**/
                cornerBottomLeftRadius = typedArray.getDimensionPixelSize(attr,cornerBottomLeftRadius);
            }else if (attr == R.styleable.carservice_NiceImageView_carservice_corner_bottom_right_radius){
                /**右下角圆角半径**/
                cornerBottomRightRadius = typedArray.getDimensionPixelSize(attr,cornerBottomRightRadius);
            }else if (attr == R.styleable.carservice_NiceImageView_carservice_mask_color){
                /**覆盖层颜色**/
                maskColor = typedArray.getColor(attr,maskColor);
            }
        }
        typedArray.recycle();

        /**记得一定要设置**/
        outerRadii = new float[8];
        // Both radius arrays hold eight values, an x and a y radius for each corner, as
        // Path.addRoundRect expects.
        innerRadii = new float[8];
        borderRect = new RectF();
        clipRect = new RectF();
        // DST_IN keeps the already drawn image only where the clip path is painted, and clears it
        // everywhere else. Newer versions clear the area outside the path with DST_OUT instead.
        xfermode = new PorterDuffXfermode(Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1
                ? PorterDuff.Mode.DST_OUT : PorterDuff.Mode.DST_IN);

        // The radii depend only on attributes and can be filled now; the rectangles need the view
        // size and wait for onSizeChanged.
        updateCornerRadii();
        // For rectangular shapes the inner border width is forced to 0, since only circles draw an
        // inner border.
        resetInnerBorder();
    }

    //////////////////////////跟View尺寸变化有关系的生命周期方法/////////////////////

    /**
     * @param w    当前view的宽度
     * @param h    当前view的高度
     * @param oldw 之前view的宽度
     * @param oldh 之前view的高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // The border rectangle is updated before the clip rectangle because, with coverSrc set,
        // the clip rectangle copies it.
        viewHeight = h;
        //更新边框矩形
        updateBorderRect();
        //更新剪辑矩形
        updateClipRect();
    }

    /**
     * The layer bounded by clipRect isolates the image, so the blend mode removes pixels only from
     * this layer and not from what lies beneath the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 为了透明背景的图片显示效果，新建图层
        canvas.saveLayer(clipRect, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        if (!coverSrc) { // 缩小图片，留出边框位置
            // Shrinks the image about the centre by both borders on each side; for example, width
            // 200, border 4 and inner border 2 give (200 - 8 - 4) / 200 = 0.94. The scale also
            // applies to the clip shape and the mask until restore.
            canvas.scale((viewWidth - borderWidth * 2 - innerBorderWidth * 2) * 1f / viewWidth,
                    (viewHeight - borderWidth * 2 - innerBorderWidth * 2) * 1f / viewHeight,
                    viewWidth / 2.0f, viewHeight / 2.0f);
        }
        // The drawable goes into the layer first, so the shape drawn next can erase what falls
        // outside it.
        super.onDraw(canvas);
        // 重置笔刷
        paint.reset();
        // 重置路径
        clipPath.reset();
        // 绑定形状
        if (circle) {  // 圆形
            // The circle uses circleRadius from updateClipRect, centred in the view.
            clipPath.addCircle(
                    viewWidth / 2.0f, viewHeight / 2.0f,
                    circleRadius, Path.Direction.CCW);
        } else {  // 圆角
            // The inner radii keep the cut edge inside the border stroke.
            clipPath.addRoundRect(clipRect, innerRadii, Path.Direction.CCW);
        }
        // 裁剪形状
        paint.setAntiAlias(true);
        // The paint was just reset, clearing the stroke style left from the previous frame's
        // borders.
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            // Inverting the fill makes the path cover everything outside the shape, which DST_OUT
            // then clears.
            clipPath.setFillType(Path.FillType.INVERSE_WINDING);
        }
        canvas.drawPath(clipPath, paint);
        // Normal fill again, so the mask and border paths cover the inside of the shape.
        clipPath.setFillType(Path.FillType.WINDING);
        paint.setXfermode(null);
        // 绘制蒙版
        if (maskColor != 0) {
            // Reached only for a non-zero maskColor; the mask fills the same shape over the image
            // without a blend mode.
            paint.setColor(maskColor);
            canvas.drawPath(clipPath, paint);
        }
        // 恢复画布状态
        canvas.restore();
        // 每次都画边框
        drawBorder(canvas);
    }

    /**
     * 绘制边框
     */
    private void drawBorder(Canvas canvas) {
        // Borders are drawn after restore, outside the layer, so they are neither scaled nor
        // erased.
        if (circle) {
            // 绘制最外层的边框
            if (borderWidth > 0) {
                // A stroke is centred on its path, so insetting by half its width keeps it inside
                // the circle; radius 50 with border 4 puts the path at 48, covering 46 to 50.
                drawCircleBorder(canvas, borderWidth, borderColor, circleRadius - borderWidth / 2.0f);
            }
            // 绘制里面的边框
            if (innerBorderWidth > 0) {
                // The inner ring sits just inside the outer one; with border 4 and inner width 2
                // its path lies at 45, covering 44 to 46.
                drawCircleBorder(canvas, innerBorderWidth, innerBorderColor, circleRadius - borderWidth -
                        innerBorderWidth / 2.0f);
            }
        } else if (borderWidth > 0) {  // 绘制外层的边框
            // Rectangles draw only the outer border; innerBorderWidth is not used here.
            drawRoundRectBorder(canvas, borderWidth, borderColor, borderRect, outerRadii);
        }
    }

    /**
     * 绘制圆形边框
     */
    private void drawCircleBorder(Canvas canvas, int borderWidth, int borderColor, float radius) {
        setupBorderPaint(borderWidth, borderColor);
        clipPath.addCircle(viewWidth / 2.0f, viewHeight / 2.0f, radius, Path.Direction.CCW);
        canvas.drawPath(clipPath, paint);
    }

    /**
     * 绘制圆角矩形边框
     */
    private void drawRoundRectBorder(Canvas canvas, int borderWidth, int borderColor, RectF rect,
                                     float[] cornerRadii) {
        setupBorderPaint(borderWidth, borderColor);
        clipPath.addRoundRect(rect, cornerRadii, Path.Direction.CCW);
        canvas.drawPath(clipPath, paint);
    }

    /**
     * 设置绘制边框的笔刷
     */
    private void setupBorderPaint(int borderWidth, int borderColor) {
        // The shared clipPath is cleared so it holds only this border's outline.
        clipPath.reset();
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // The stroke style stays on the paint until onDraw resets it on the next frame.
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 更新边框矩形
     */
    private void updateBorderRect() {
        if (!circle) {
            // 边框线居中于矩形边上，内缩半个边框宽度
            borderRect.set(
                    borderWidth / 2.0f, borderWidth / 2.0f,
                    viewWidth - borderWidth / 2.0f,
                    viewHeight - borderWidth / 2.0f);
        }
    }

    /**
     * 更新剪辑矩形
     */
    private void updateClipRect() {
        if (circle) {
            // 半径取宽高较小值的一半
            circleRadius = Math.min(viewWidth, viewHeight) / 2.0f;
            // A square with sides twice the radius, centred in the view; 200x100 gives radius 50
            // and the rect (50, 0, 150, 100).
            clipRect.set(
                    viewWidth / 2.0f - circleRadius,
                    viewHeight / 2.0f - circleRadius,
                    viewWidth / 2.0f + circleRadius,
                    viewHeight / 2.0f + circleRadius);
        } else {
            // 整个view的区域
            clipRect.set(0, 0, viewWidth, viewHeight);
            // 覆盖了整个区域
            if (coverSrc) {
                // 整个区域等于边框区域
                clipRect.set(borderRect);
            }
        }
    }

    /**
     * 更新边缘半径
     */
    private void updateCornerRadii() {
        // Circles need no radii, so the arrays keep whatever they last held.
        if (circle) {
            return;
        }
        // A positive uniform radius overrides all four corner radii.
        if (cornerRadius > 0) {
            // 使用统一半径
            for (int i = 0; i < outerRadii.length; i++) {
                outerRadii[i] = cornerRadius;
                // Inner radii are the outer ones minus half the border width; radius 16 with
                // border 4 gives 14.
                innerRadii[i] = cornerRadius - borderWidth / 2.0f;
            }
        }else {
            //单独设置半径
            outerRadii[0] = outerRadii[1] = cornerTopLeftRadius;
            // The pairs run top-left, top-right, bottom-right, bottom-left, each as x then y.
            outerRadii[2] = outerRadii[3] = cornerTopRightRadius;
            outerRadii[4] = outerRadii[5] = cornerBottomRightRadius;
            outerRadii[6] = outerRadii[7] = cornerBottomLeftRadius;
            innerRadii[0] = innerRadii[1] = cornerTopLeftRadius - borderWidth / 2.0f;
            innerRadii[2] = innerRadii[3] = cornerTopRightRadius - borderWidth / 2.0f;
            innerRadii[4] = innerRadii[5] = cornerBottomRightRadius - borderWidth / 2.0f;
            innerRadii[6] = innerRadii[7] = cornerBottomLeftRadius - borderWidth / 2.0f;
        }
    }

    /**
     * 刷新四个圆角和边框
     */
    private void refreshCorners(boolean clearUniRadius) {
        if (clearUniRadius) {
            // Clearing the uniform radius lets the per-corner values take effect.
            cornerRadius = 0;
        }
        // The same order as onSizeChanged: radii, then the border rect, then the clip rect that
        // may copy it.
        updateCornerRadii();
        updateBorderRect();
        updateClipRect();
        invalidate();
    }

    /**
     * 重置内边框
     */
    private void resetInnerBorder() {
        if (!circle) {
            // 重置里面的边框
            innerBorderWidth = 0;
        }
    }

    /**
     * 设置图片是否充满容器
     *
     * @param coverSrc true-充满容器；false-留出边框位置
     */
    public void setCoverSrc(boolean coverSrc) {
        this.coverSrc = coverSrc;
        // Only the clip rectangle depends on coverSrc; onDraw reads the flag directly for the
        // scaling.
        updateClipRect();
        invalidate();
    }

    /**
     * 指定是否使用圆形
     *
     * @param isCircle true-使用圆形；false-不指定圆形
     */
    public void setCircle(boolean isCircle) {
        this.circle = isCircle;
        // Turning circle off zeroes innerBorderWidth; turning it back on does not restore the
        // earlier width.
        resetInnerBorder();
        refreshCorners(false);
    }


    /**
     * 设置最外层边框的宽度
     *
     * @param borderWidth 边框宽度，单位：dp
     */
    public void setBorderWidth(int borderWidth) {
        // The value is given in dp and stored in px; the border width feeds the inner radii and
        // the border rect, so these are refreshed.
        this.borderWidth = DensityUtils2.dp2px(borderWidth);
        refreshCorners(false);
    }

    /**
     * 设置最外层边框的颜色
     *
     * @param borderColor 颜色，不透明参数{@link ColorInt}
     */
    public void setBorderColor(@ColorInt int borderColor) {
        this.borderColor = borderColor;
        // Colours are read only while drawing, so a redraw is enough.
        invalidate();
    }

    /**
     * 设置边框内层边框宽度
     *
     * @param innerBorderWidth 边框宽度，单位：dp
     */
    public void setInnerBorderWidth(int innerBorderWidth) {
        this.innerBorderWidth = DensityUtils2.dp2px(innerBorderWidth);
        // For rectangular shapes this zeroes the width just set, so the value only takes effect on
        // circles.
        resetInnerBorder();
        // No rectangle update is needed; onDraw and drawBorder read the width directly.
        invalidate();
    }

    /**
     * 设置边框内层边框颜色
     *
     * @param innerBorderColor 颜色，不透明参数{@link ColorInt}
     */
    public void setInnerBorderColor(@ColorInt int innerBorderColor) {
        this.innerBorderColor = innerBorderColor;
        invalidate();
    }

    /**
     * 设置统一的圆角半径
     *
     * @param cornerRadius 半径大小，单位：dp
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = DensityUtils2.dp2px(cornerRadius);
        refreshCorners(false);
    }

    /**
     * 设定左上角圆角半径
     *
     * @param cornerTopLeftRadius 半径大小，单位：dp
     */
    public void setCornerTopLeftRadius(int cornerTopLeftRadius) {
        this.cornerTopLeftRadius = DensityUtils2.dp2px(cornerTopLeftRadius);
        // Passing true clears the uniform radius, which would otherwise override this corner; the
        // other corner setters do the same.
        refreshCorners(true);
    }

    /**
     * 设定右上角圆角半径
     *
     * @param cornerTopRightRadius 半径大小，单位：dp
     */
    public void setCornerTopRightRadius(int cornerTopRightRadius) {
        this.cornerTopRightRadius = DensityUtils2.dp2px(cornerTopRightRadius);
        refreshCorners(true);
    }

    /**
     * 设定左下角圆角半径
     *
     * @param cornerBottomLeftRadius 半径大小，单位：dp
     */
    public void setCornerBottomLeftRadius(int cornerBottomLeftRadius) {
        this.cornerBottomLeftRadius = DensityUtils2.dp2px(cornerBottomLeftRadius);
        refreshCorners(true);
    }

    /**
     * 设定右下角圆角半径
     *
     * @param cornerBottomRightRadius 半径大小，单位：dp
     */
    public void setCornerBottomRightRadius(int cornerBottomRightRadius) {
        this.cornerBottomRightRadius = DensityUtils2.dp2px(cornerBottomRightRadius);
        refreshCorners(true);
    }

    /**
     * 设定蒙版颜色
     */
    public void setMaskColor(@ColorInt int maskColor) {
        this.maskColor = maskColor;
        // A value of 0 turns the mask off.
        invalidate();
    }
}
