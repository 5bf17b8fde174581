/*
 * Draws a barcode-scanner viewfinder over its inflated layout: a dimmed mask around a centered
 * frame rectangle, four L-shaped corner marks just outside that frame, and a gradient laser band
 * that slides down inside it. The constructor loads colors and sizes, then `initView` inflates the
 * layout and derives `frameRect` from the screen size and the scanner child's layout-param size.
 * Each `onDraw` paints the mask, the corners and the band, then schedules a redraw of the frame
 * area 30 ms later, which drives the animation. The band's position lives in static fields, so
 * every instance shares it.
 */
package com.ralvadex.libzxing.view;

import presenter.ScreenUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralvadex.libzxing.R;

public final class QrCodeFinderView extends RelativeLayout {
    private Context context;
    private static final int opaqueAlpha = 255;
    private Paint paint;//画笔
    private int maskColor;//mask颜色
    private int frameColor;//边框颜色
    private int laserColor;//激光线颜色
    private int cornerColor;//4个角的颜色
    private Rect frameRect;//扫描区的矩形

    /**
     * Zero means "not yet placed"; `onDraw` then moves it to `frame.top`.
     */
    public static int scanLineY; // 扫描线的当前位置
    /**
     * Highest value the band's top may take, so that the whole band stays inside the frame.
     */
    public static int scanLineBottom;
    /**
     * Delay in milliseconds passed to `postInvalidateDelayed`; it sets the animation step rate.
     */
    private static final long invalidateDelay = 30; //重新绘制的时常
    /**
     * Static, so each new instance overwrites it with its own 100 dp conversion.
     */
    private static int laserHeight; // 激光线的高度

    private int frameLineWidth;//边框的笔画宽度
    private int scanPadding;//扫描线到取景框两边或上下的距离
    private int cornerStrokeWidth;//四个角的笔触宽度
    private int cornerLength;//4个角的边的长度
    private static final int cornerRadius = 10;//4个角角半径

    private static final int[] pulseAlphas = {0, 64, 128, 192, 255, 192, 128, 64};

    public QrCodeFinderView(final Context context) {
        this(context, null);
    }

    public QrCodeFinderView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Resets the shared scan-line state, so a newly built view starts its band at the top of the
     * frame.
     */
    public QrCodeFinderView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Runs after `this.context` is assigned, because `dpToPx` reads resources through that
        // field.
        laserHeight = dpToPx(100);
        scanLineY = 0;
        scanLineBottom = 0;

        paint = new Paint();
        paint.setAntiAlias(true);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.qrcode_qr_code_finder_mask);
        frameColor = resources.getColor(R.color.qrcode_qr_code_finder_frame);
        laserColor = resources.getColor(R.color.qrcode_qr_code_finder_laser);
        cornerColor = resources.getColor(R.color.qrcode_qr_code_white);

        frameLineWidth = 1;
        cornerStrokeWidth = 8;
        cornerLength = dpToPx(20);
        scanPadding = 0;

        // Called last, after the colors and sizes above are set.
        initView(context);

    }

    /**
     * Truncates the density-scaled value; at density 3.0, 20 dp gives 60 px.
     */
    public int dpToPx(final float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Drops the top two hex digits and puts "00" in their place, keeping RGB with zero alpha:
     * 0xFF00FF00 gives "ff00ff00", then "00ff00", then 0x0000FF00.
     */
    public int clearAlpha(int rgb) {
        return Integer.valueOf("00" + Integer.toHexString(rgb).substring(2), 16);
    }


    private void initView(final Context context) {
        // In the layout editor nothing is inflated and `frameRect` stays null, so `onDraw` also
        // returns early.
        if (isInEditMode()) {
            return;
        }
        // A ViewGroup skips `onDraw` by default; this flag turns it back on.
        setWillNotDraw(false);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.qrcode_qr_code_scanner, this);
        FrameLayout qrCodeFlScanner = (FrameLayout) view.findViewById(R.id.qr_code_fl_scanner);
        frameRect = new Rect();
        //取景区的区域（Rect）分别赋值
        LayoutParams lp = (LayoutParams) qrCodeFlScanner.getLayoutParams();
        // Centers on the full screen, not on this view's bounds: screen width 1080 with `lp.width`
        // 600 gives left 240 and right 840.
        frameRect.left = (ScreenUtils.getScreenWidth(this.context) - lp.width) / 2;
        frameRect.top = (ScreenUtils.getScreenHeight(this.context) - lp.height) / 2;
        frameRect.right = frameRect.left + lp.width;
        frameRect.bottom = frameRect.top + lp.height;
    }


    @Override
    public void onDraw(final Canvas canvas) {
        if (isInEditMode()) {
            return;
        }
        Rect frame = frameRect;
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        //初始化激光线移动区间
        if (scanLineY == 0 || scanLineBottom == 0) {
            // Placed lazily here because the frame is only known once drawing starts.
            scanLineY = frame.top;
            // With top 600, bottom 1200 and a 300 px band, the band's top moves between 600 and
            // 900.
            scanLineBottom = frame.bottom - laserHeight;
        }

        // 画出扫描框外面的阴影部分
        paint.setColor(maskColor);
        // Four bands cover everything outside the frame: top, left, right, then bottom. The +1
        // offsets leave the frame's right and bottom pixel lines unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        //绘制扫描框边框四个角
        drawCorners(canvas, frame);
        // Drawn after the corners, so the band paints over them where they overlap.
        drawScanLine(canvas, frame);

        // Request another update at the animation interval, but only repaint the laser line,
        // not the entire viewfinder mask.
        postInvalidateDelayed(invalidateDelay,
                frame.left,
                frame.top,
                frame.right,
                frame.bottom);

    }

    /**
     * Draws the four edges `frameLineWidth` thick. The top and bottom edges are inset horizontally
     * by `scanPadding`, and the side edges vertically.
     */
    private void drawFrame(final Canvas canvas, final Rect frame) {
        paint.setColor(frameColor);
        canvas.drawRect(frame.left + scanPadding, frame.top, frame.right - scanPadding, frame.top + frameLineWidth, paint);
        canvas.drawRect(frame.left, frame.top + scanPadding, frame.left + frameLineWidth, frame.bottom - scanPadding, paint);
        canvas.drawRect(frame.right - frameLineWidth, frame.top + scanPadding, frame.right, frame.bottom - scanPadding, paint);
        canvas.drawRect(frame.left + scanPadding, frame.bottom - frameLineWidth, frame.right - scanPadding, frame.bottom, paint);
    }

    /**
     * Each corner is two bars, `cornerLength` long and `cornerStrokeWidth` thick, placed 15 px
     * outside the frame so they sit around the mask opening.
     */
    private void drawCorners(final Canvas canvas, final Rect frame) {
        paint.setColor(cornerColor);
        // `setColor` takes alpha from the color resource; this forces the corners fully opaque.
        paint.setAlpha(opaqueAlpha);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(cornerStrokeWidth);

        int left = frame.left - 15;
        int right = frame.right + 15;
        int top = frame.top - 15;
        int bottom = frame.bottom + 15;
        // The float-coordinate `drawRoundRect` overload needs API 21; older devices get
        // square-cornered bars instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // top left
            canvas.drawRoundRect(left, top, left + cornerLength, top + cornerStrokeWidth, cornerRadius, cornerRadius, paint);
            canvas.drawRoundRect(left, top, left + cornerStrokeWidth, top + cornerLength, cornerRadius, cornerRadius, paint);
            // top right
            canvas.drawRoundRect(right - cornerLength, top, right, top + cornerStrokeWidth, cornerRadius, cornerRadius, paint);
            canvas.drawRoundRect(right - cornerStrokeWidth, top, right, top + cornerLength, cornerRadius, cornerRadius, paint);
            // bottom left
            canvas.drawRoundRect(left, bottom - cornerLength, left + cornerStrokeWidth, bottom, cornerRadius, cornerRadius, paint);
            canvas.drawRoundRect(left, bottom - cornerStrokeWidth, left + cornerLength, bottom, cornerRadius, cornerRadius, paint);
            // bottom right
            canvas.drawRoundRect(right - cornerLength, bottom - cornerStrokeWidth, right, bottom, cornerRadius, cornerRadius, paint);
            canvas.drawRoundRect(right - cornerStrokeWidth, bottom - cornerLength, right, bottom, cornerRadius, cornerRadius, paint);
        } else {
            // top left
            canvas.drawRect(left, top, left + cornerLength, top + cornerStrokeWidth, paint);
            canvas.drawRect(left, top, left + cornerStrokeWidth, top + cornerLength, paint);
            // top right
            canvas.drawRect(right - cornerLength, top, right, top + cornerStrokeWidth, paint);
            canvas.drawRect(right - cornerStrokeWidth, top, right, top + cornerLength, paint);
            // bottom left
            canvas.drawRect(left, bottom - cornerLength, left + cornerStrokeWidth, bottom, paint);
            canvas.drawRect(left, bottom - cornerStrokeWidth, left + cornerLength, bottom, paint);
            // bottom right
            canvas.drawRect(right - cornerLength, bottom - cornerStrokeWidth, right, bottom, paint);
            canvas.drawRect(right - cornerStrokeWidth, bottom - cornerLength, right, bottom, paint);
        }
    }

    private void drawNotificationText(final Canvas canvas, final Rect frame) {
        paint.setColor(cornerColor);
        paint.setTextSize(getResources().getDimension(R.dimen.qrcode_txt_12sp));
        String text = getResources().getString(R.string.qrcode_qr_code_auto_scan_notification);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Half the line height minus the descent. With top -30 and bottom 8, this gives 19 - 8 =
        // 11, which centers the text on y.
        float baseY = (bottom - top) / 2 - bottom; // 文本底部基线位置
        float y = frame.bottom + 40 + baseY; //文本绘制时，左下角为基准点
        // Approximates the text width as text size times character count, then centers that span
        // on the screen width.
        float x = (ScreenUtils.getScreenWidth(context) - paint.getTextSize() * text.length()) / 2;
        canvas.drawText(text, x, y, paint);
    }

    /**
     * 画扫描线
     */
    private void drawScanLine(final Canvas canvas, final Rect frame) {
        paint.setColor(laserColor);
        //画扫描线
        Shader mShader = new LinearGradient(frame.left, scanLineY + laserHeight, frame.left, scanLineY, laserColor, clearAlpha(laserColor), Shader.TileMode.CLAMP);
        paint.setShader(mShader);
        // Each frame moves the band 10 px down. Once it passes `scanLineBottom`, that frame draws
        // no band and jumps back to `frame.top`.
        if (scanLineY <= scanLineBottom) {
            canvas.drawRect(frame.left, scanLineY, frame.right, scanLineY + laserHeight, paint);
            scanLineY += 10;
        } else {
            scanLineY = frame.top;
        }
        // Clears the shader so the next frame's mask and corner drawing use plain colors again.
        paint.setShader(null);
    }
}
