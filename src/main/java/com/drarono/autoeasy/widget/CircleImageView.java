/*
 * Draws the image as a centre-cropped circle with up to two optional concentric rings and an
 * optional badge in the bottom-right corner. Each image setter turns its input into sourceBitmap
 * and calls updateShader, which rebuilds the BitmapShader, the ring paints and the three radii
 * from the cached padding and the current size; onDraw only paints with those results. A call that
 * arrives during the superclass constructor, before init has run, sets needsSetup so init can redo
 * the setup. The badge bitmaps and their paint are static and decoded once per process, while
 * setIndentify picks one per user and onSizeChanged sizes its target rectangle.
 */
package com.drarono.autoeasy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ycbaselib.R;
import com.drarono.ycbaselib.component.YcBaseApplication;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

@SuppressLint("AppCompatCustomView")
@NBSInstrumented
public class CircleImageView extends ImageView  {

    private static final int DEFAULT_BORDER_VISIBLE = 1;

    /**
     * CircleImageView默认边框的宽度(默认宽度为0)
     */
    private static final int DEFAULT_PADDING = 0;
    
    /**
     * CircleImageViewView的默认颜色值
     */
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    /**
     * CircleImage显示的ScaleType,默认是CENTER_CROP
     */
    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;

    /**
     * 转换Bitmap时使用的格式
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Shared, mutable decode options used only by the static initializer; after it runs,
     * inTargetDensity still holds the value set for the second badge.
     */
    static BitmapFactory.Options DECODE_OPTIONS = new BitmapFactory.Options();
    /**
     * Area inside the cached padding; updateShaderMatrix reads its width and height to choose the
     * crop scale.
     */
    private final RectF circleBounds = new RectF();
    /**
     * The view rectangle inset by borderStrokeWidth on every side, used only to derive
     * borderRadius.
     */
    private final RectF innerBounds = new RectF();
    private final RectF imageBounds = new RectF();

    private final Matrix shaderMatrix = new Matrix();
    /**
     * The bitmap the shader samples; it is null until an image setter supplies one or when
     * conversion fails, and while null updateShader leaves the paints as they were.
     */
    private Bitmap sourceBitmap;
    private BitmapShader shader;

    private final Paint imagePaint = new Paint();

    /**
     * Border paints.
     */
    private final Paint borderPaint = new Paint();
    private final Paint borderStrokePaint = new Paint();

    /**
     * Colors and widths
     */
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_PADDING;
    private int borderStrokeColor = DEFAULT_BORDER_COLOR;
    private int borderStrokeWidth = DEFAULT_PADDING;
    /**
     * Bitmap size and paddings
     */
    private int bitmapHeight;
    private int bitmapWidth;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    /**
     * Radius
     */
    private float borderStrokeRadius;
    private float borderRadius;
    private float circleRadius;

    /**
     * isReady turns true in init; needsSetup records that updateShader was asked for before that
     * point.
     */
    private boolean isReady;//是否准备好
    private boolean needsSetup;//是否需要设置


    /**
     * 设置drawable
     */
    private Drawable defaultDrawable;
    /**
     * 认证图标
     */
    private static Bitmap authBitmap;
    private static Bitmap expertBitmap;
    private static Paint iconPaint;
    private Bitmap identifyBitmap;
    private Bitmap placeholderBitmap;

    /**
     * 图标大小
     */
    private int iconSize;
    /**
     * 认证图标的绘制区域
     */
    private Rect identifyRect = new Rect();

    static {
        // Badges are decoded pre-scaled: decoding with inDensity 320 and inTargetDensity t scales
        // by t/320, so the targets below give a scale of size/42 for the auth badge and size/51
        // for the expert badge. For example, if dp2px(60) returns 180, size is 68.4 and the auth
        // target is (int)(320 * 68.4 / 42) = 521.
        float size = 0.38F * ResourceUtils.dp2px(60.0F);
        DECODE_OPTIONS.inDensity = 320;
        try {
            DECODE_OPTIONS.inTargetDensity = (int) (DECODE_OPTIONS.inDensity * size / 42F);
            authBitmap = NBSBitmapFactoryInstrumentation.decodeResource(YcBaseApplication.getInstance().getResources(),
                    R.drawable.base_v_auth, DECODE_OPTIONS);
        } catch (Exception e) {
            // Fallback decode without options, so the badge keeps the resource's default density
            // scaling.
            authBitmap = NBSBitmapFactoryInstrumentation.decodeResource(YcBaseApplication.getInstance().getResources(),
                    R.drawable.base_v_auth);
            e.printStackTrace();
        }

        try {
            DECODE_OPTIONS.inTargetDensity = (int) (DECODE_OPTIONS.inDensity * size / 51F);
            expertBitmap = NBSBitmapFactoryInstrumentation.decodeResource(YcBaseApplication.getInstance().getResources(),
                    R.drawable.base_v_expert, DECODE_OPTIONS);
        } catch (Exception e) {
            e.printStackTrace();
            expertBitmap = NBSBitmapFactoryInstrumentation.decodeResource(YcBaseApplication.getInstance().getResources(),
                    R.drawable.base_v_expert);
        }
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * showIdentify alone decides whether the badge is drawn; identifyBitmap may still hold the
     * previous badge while it is false.
     */
    private boolean showIdentify = false;
    private boolean flag = false;
    private Matrix identifyMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, int borderColor, int borderWidth) {
        super(context);
        // These fields are set before init so the first updateShader call already uses them.
        this.borderWidth=borderWidth;
        this.borderColor=borderColor;
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //根据attrs获取布局文件之中设置的参数
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        // Dimensions come back as whole pixels; a missing attribute gives width 0, which onDraw
        // treats as no ring, and black.
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, DEFAULT_PADDING);
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, DEFAULT_BORDER_COLOR);
        borderStrokeWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_stroke_width, DEFAULT_PADDING);
        borderStrokeColor = a.getColor(R.styleable.CircleImageView_border_stroke_color, DEFAULT_BORDER_COLOR);
        defaultDrawable = a.getDrawable(R.styleable.CircleImageView_base_v_identify_drawable);
        a.recycle();
        init();
    }

    private void init() {
        // Goes to the superclass directly because the overridden setScaleType only validates and
        // never stores a value.
        super.setScaleType(SCALE_TYPE);
        isReady = true;

        // An image set inside the superclass constructor reached updateShader while isReady was
        // still false, so the setup is rebuilt here; this runs before the padding fields below are
        // read, so it uses zero padding.
        if (needsSetup) {
            updateShader();
            needsSetup = false;
        }

        // Padding is cached once here; updateShader uses these fields, so later setPadding calls
        // do not change the circle geometry.
        paddingLeft = this.getPaddingLeft();
        paddingBottom = this.getPaddingBottom();
        paddingRight = this.getPaddingRight();
        paddingTop = this.getPaddingTop();
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any scale type other than CENTER_CROP throws; passing CENTER_CROP is accepted and does
        // nothing.
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    public void setData(UserMsg userMsg) {
        if (userMsg != null) {

            // Hands the avatar address and this view to the image loader, then updates the badge
            // from the same user.
            ImageLoader2.getInstance().displayCircle(userMsg.userAvatar, this);
            setIndentify(userMsg);
        }
    }

    public void setIndentify(UserMsg userMsg) {
        if (userMsg != null && userMsg.selfMedia != null) {

                // authStatus 1 selects the auth badge and 2 the expert badge; any other value, a
                // null user or a null selfMedia hides the badge, and every path invalidates so the
                // change is drawn.
                if(userMsg.selfMedia.authStatus==1){
                    showIdentify=true;
                    identifyBitmap= authBitmap;
                }else if(userMsg.selfMedia.authStatus==2){
                    showIdentify=true;
                    identifyBitmap=expertBitmap;
                }else{
                    showIdentify=false;
                }
                invalidate();
        } else {
            showIdentify = false;
            invalidate();
        }
    }
    /**
     * The same badge for a small avatar; its size already follows the view's width.
     */
    public void setSmallIndentifyData(UserMsg userMsg) {
        setIndentify(userMsg);
    }

    /**
     * Applies the same rule as setIndentify, returning true exactly when a badge would be shown.
     */
    public static boolean isIndentify(UserMsg userMsg) {
        if (userMsg != null && userMsg.selfMedia != null) {
            return userMsg.selfMedia.authStatus == 1 || userMsg.selfMedia.authStatus == 2;
        }
        return false;
    }

    @Deprecated
    private void setIndentify(boolean b) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //判断当前图片是否合法
        if (getDrawable() == null) {
            return;
        }
        //绘制圆形图像
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);

        if (borderWidth != 0)
            //绘制圆形边界
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);

        if (borderStrokeWidth != 0)
            //绘制圆形边界
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderStrokeRadius, borderStrokePaint);
        
        //绘制认证图标
        if (showIdentify && identifyBitmap != null) {
            drawIdentify(canvas);
        }

    }

    private void drawIdentify(Canvas canvas) {
        //绘制认证图标
        canvas.drawBitmap(identifyBitmap, null, identifyRect, iconPaint);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii and the shader matrix depend on the new size, so they are rebuilt before the
        // badge rectangle.
        updateShader();
        // The badge fills a square 38% of the width, anchored to the bottom-right corner; for w =
        // h = 100 the rectangle is (62, 62, 100, 100).
        iconSize =(int) (w * 0.38F);
        identifyRect.set(this.getMeasuredWidth() - iconSize*1,
                h- iconSize * 1,
                this.getMeasuredWidth(),
                h);
    }

    /**
     * 获取当前的CircleImageView的边框的颜色
     *
     * @return 颜色值
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * 设置该CircleImageView的边框的颜色
     *
     * @param borderColor 颜色值
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        // Only the paint colour changes and the radii stay valid, so a redraw is enough.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderStrokeColor() {
        return borderStrokeColor;
    }

    public void setBorderStrokeColor(int borderStrokeColor) {
        if (borderStrokeColor == this.borderStrokeColor) {
            return;
        }

        this.borderStrokeColor = borderStrokeColor;
        borderStrokePaint.setColor(this.borderStrokeColor);
        invalidate();
    }


    /**
     * 获得当前CircleImageView的边框宽度
     *
     * @return 边框宽度
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * 设置当前CircleImageView的边框宽度
     *
     * @param borderWidth CircleImageView边框宽度，单位是px
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // A width change moves the ring radii, so the full setup reruns instead of only updating
        // the paint.
        updateShader();
    }

    public int getBorderStrokeWidth() {
        return borderStrokeWidth;
    }

    public void setBorderStrokeWidth(int borderStrokeWidth) {
        if (borderStrokeWidth == this.borderStrokeWidth) {
            return;
        }

        this.borderStrokeWidth = borderStrokeWidth;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass keeps the drawable for getDrawable, while the shader needs a bitmap,
        // which is null when conversion fails.
        sourceBitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        sourceBitmap = bm;
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads back the drawable the superclass resolved from the resource id.
        sourceBitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        sourceBitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    /**
     * Drawable转Bitmap
     *
     * @param drawable 原来的Drawable
     * @return Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap = null;

        if (drawable != null) {
            // A BitmapDrawable's own bitmap is used directly without drawing it into a new one.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmap = bitmapDrawable.getBitmap();
            } else {
                try {
                    if (drawable instanceof ColorDrawable) {
                        // A ColorDrawable has no intrinsic size, so it is rendered into a single
                        // pixel that the CLAMP shader spreads across the whole circle.
                        bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                    } else {
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                                BITMAP_CONFIG);
                    }

                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } catch (OutOfMemoryError e) {
                    bitmap = null;
                }
            }

        }

        return bitmap;
    }

    /**
     * Need to be called after view size changes
     */
    private void updateShader() {
        if (!isReady) {
            needsSetup = true;
            return;
        }

        if (sourceBitmap == null) {
            return;
        }

        // CLAMP repeats the edge pixels, so any area the matrix leaves uncovered takes the edge
        // colours.
        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);


        borderStrokePaint.setStyle(Paint.Style.STROKE);
        borderStrokePaint.setAntiAlias(true);
        borderStrokePaint.setColor(borderStrokeColor);
        borderStrokePaint.setStrokeWidth(borderStrokeWidth);


        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        imageBounds.set(paddingLeft, paddingTop, getWidth()
                - paddingRight, getHeight() - paddingBottom);
        //图片的半径为边界的一半(这样可以与边界的内切矩形匹配)
        borderStrokeRadius = Math.min((imageBounds.height() - borderStrokeWidth) / 2.0f,
                (imageBounds.width() - borderStrokeWidth) / 2.0f);

        // In the same example innerBounds is (2, 2, 98, 98), so borderRadius = (96 - 4) / 2 = 46
        // and the 4 px border covers radii 44 to 48, just inside the stroke.
        innerBounds.set(borderStrokeWidth, borderStrokeWidth, getWidth() - borderStrokeWidth,
                getHeight() - borderStrokeWidth);


        //边界半径为内边界的高度和宽度的最小值
        borderRadius = Math.min((innerBounds.height() - borderWidth - paddingTop
                - paddingBottom) / 2.0f, (innerBounds.width() - borderWidth - paddingLeft
                - paddingRight) / 2.0f);


        circleBounds.set(paddingLeft, paddingTop, getWidth() - paddingRight, getHeight()
                - paddingBottom);


        // Integer division: a 101 px span gives radius 50, and in the example above the image
        // circle has radius 50 beneath both rings.
        circleRadius = Math.min((getHeight() - paddingTop - paddingBottom) / 2,
                (getWidth() - paddingLeft - paddingRight) / 2);


        updateShaderMatrix();
        invalidate();
    }

    /**
     * translation/scale drawing on the shader
     */
    private void updateShaderMatrix() {

        float scale;
        float dx;
        float dy;
        shaderMatrix.set(null);
        // Centre-crop by cross-multiplied aspect ratios: a relatively wider bitmap is scaled to
        // the bounds' height, otherwise to their width, so the scaled image covers the bounds on
        // both axes.
        if (bitmapWidth * circleBounds.height() > circleBounds.width() * bitmapHeight) {
            scale = circleBounds.height() / (float) bitmapHeight;
        } else {
            scale = circleBounds.width() / (float) bitmapWidth;
        }
        // Adding the padding back centres the scaled bitmap in the whole view; for a 200x100
        // bitmap in 100x100 bounds, scale is 1, dx = (100 - 200) / 2 = -50 and dy = 0, cropping 50
        // px from each side.
        dx = (circleBounds.width() + paddingLeft + paddingRight - bitmapWidth * scale) * 0.5f;
        dy = (circleBounds.height() + paddingTop + paddingBottom - bitmapHeight * scale) * 0.5f;
        shaderMatrix.setScale(scale, scale);
        // The translation is rounded to whole pixels by adding 0.5 and truncating.
        shaderMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        shader.setLocalMatrix(shaderMatrix);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {//测量该CircleImageView带有默认值的宽度和高度
        // Unspecified specs fall back to 35 dp, and the second pass forces both dimensions to
        // exactly the measured width, so the view comes out square.
        int defaultSize = ResourceUtils.dp2px(35.0F);
        setMeasuredDimension(getDefaultSize(defaultSize, widthMeasureSpec), getDefaultSize(defaultSize, heightMeasureSpec));
        int measureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }

    /**
     * Apply Filter
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        // onDraw paints through these three paints rather than the drawable, so the filter has to
        // be set on them to affect the circle and the rings; the badge paint is left unfiltered.
        imagePaint.setColorFilter(cf);
        borderPaint.setColorFilter(cf);
        borderStrokePaint.setColorFilter(cf);
        super.setColorFilter(cf);
    }


}
