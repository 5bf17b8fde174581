/*
 * Draws a scan overlay for a QR code camera screen: a dimmed mask around a clear scan rectangle, a
 * thin frame with heavier corner marks, a hint line below it and a gradient band that slides down
 * the rectangle. The rectangle is measured once in the constructor from the inflated capture
 * layout. Each onDraw paints the layers in a fixed order with one shared Paint and then schedules
 * the next frame, which gives the animation. The scan line position lives in static fields, so
 * every instance shares it and it persists between views.
 */
package com.drarono.autoeasy.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.drarono.autoeasy.R;
import presenter.ScreenUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 自动扫描框
 */


public final class QrCodeFinderView extends RelativeLayout {

    /**
     * Delay between animation frames, in milliseconds.
     */
    private static final long FRAME_DELAY = 30L;

    private static final int[] SCAN_ALPHA_TABLE = new int[]{
            0, 64, 128, 192, 255, 192, 128, 64
    };
    private static final int ALPHA_OPAQUE = 255;

    /**
     * This is the current y-position of the scan line.
     */
    public static int scanLineY = 0;

    /**
     * This is the maximum y-position of the scan line.
     */
    public static int scanLineMaxY = 0;

    /**
     * Converted from dp once, at class load, so the band height in pixels depends on the device
     * density.
     */
    private static final int SCAN_LINE_HEIGHT = ResourceUtils.dp2px(30.0F);

    /**
     * This constant defines how far the scan line moves on each frame.
     */
    private static final int SCAN_STEP = 10;

    /**
     * This paint is used for all drawing of this view.
     */
    private Paint paint = new Paint();

    /**
     * This rectangle is the boundary for the scannable area.
     */
    private Rect frame;

    /**
     * Colours come from resources in the constructor; the stroke widths are raw pixels, while
     * cornerLength is converted from dp.
     */
    private int maskColor;
    private int frameColor;
    private int cornerColor;
    private int textColor;
    private int frameStrokeWidth;
    private int cornerStrokeWidth;
    private int cornerLength;
    private int state;

    public QrCodeFinderView(Context context) {
        this(context, null);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end up here, so the colours, sizes and scan rectangle are set up
     * whatever way the view is created.
     */
    public QrCodeFinderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.qrcode_frame_mask);
        frameColor = resources.getColor(R.color.qrcode_frame_normal);
        cornerColor = resources.getColor(R.color.qrcode_frame_corner);
        textColor = resources.getColor(R.color.qrcode_shape_text);
        frameStrokeWidth = 1;
        cornerStrokeWidth = 8;
        cornerLength = ResourceUtils.dp2px(30.0F);
        state = 0;
        initFrame(context);
    }

    /**
     * In the layout editor this returns before frame is created, so onDraw, which returns on a
     * null frame, draws nothing there.
     */
    private void initFrame(Context context) {
        if (isInEditMode()) {
            return;
        }

        // A RelativeLayout skips onDraw by default, so without this the overlay would never paint.
        setWillNotDraw(false);
        // Inflates the capture layout as children of this view; the scan rectangle copies the size
        // and top margin of its stop_frame child.
        RelativeLayout widget = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.capture, this);
        FrameLayout frame_rl = (FrameLayout) widget.findViewById(R.id.stop_frame);

        frame = new Rect();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frame_rl.getLayoutParams();
        // Centres the rectangle across the full screen width, e.g. a 1080 px screen and a 600 px
        // wide frame give left 240 and right 840.
        frame.left = (ScreenUtils.getScreenWidth(getContext()) - params.width) / 2;
        frame.top = params.topMargin;
        frame.right = frame.left + params.width;
        frame.bottom = frame.top + params.height;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }

        Rect frame = this.frame;
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Runs on the first draw, or after either static value has been zeroed. The band then
        // starts at the frame top, and its top may go no lower than the frame bottom minus one
        // band height. Because the fields are static, a later instance keeps the position left by
        // an earlier one.
        if (scanLineY == 0 || scanLineMaxY == 0) {
            scanLineY = frame.top;
            scanLineMaxY = (frame.bottom - SCAN_LINE_HEIGHT);
        }

        // Four mask rectangles cover above, left of, right of and below the scan rectangle,
        // leaving it undimmed; the +1 offsets start the right and bottom pieces one pixel outside
        // frame.right and frame.bottom.
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // Order matters: the mask goes down first, then frame, corners, hint and band are painted
        // over it with the same Paint, each step setting the colour it needs.
        drawFrame(canvas, frame);
        drawCorners(canvas, frame);
        drawHint(canvas, frame);
        drawScanLine(canvas, frame);

        // Asks for a redraw of just the scan rectangle after 30 ms; each onDraw queues the next,
        // so the band keeps moving while the view is drawn.
        postInvalidateDelayed(FRAME_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * Draws only the edge parts between the corner marks, each frameStrokeWidth thick along the
     * inside of the rectangle, so frame and corners do not overlap.
     */
    private void drawFrame(Canvas canvas, Rect frame) {
        paint.setColor(frameColor);
        canvas.drawRect(frame.left + cornerLength, frame.top, frame.right - cornerLength, frame.top + frameStrokeWidth, paint);
        canvas.drawRect(frame.left, frame.top + cornerLength, frame.left + frameStrokeWidth, frame.bottom - cornerLength, paint);
        canvas.drawRect(frame.right - frameStrokeWidth, frame.top + cornerLength, frame.right, frame.bottom - cornerLength, paint);
        canvas.drawRect(frame.left + cornerLength, frame.bottom - frameStrokeWidth, frame.right - cornerLength, frame.bottom, paint);
    }

    /**
     * Each corner is two filled rectangles, one horizontal and one vertical, cornerLength long and
     * cornerStrokeWidth thick, aligned to the outer edge of the rectangle.
     */
    private void drawCorners(Canvas canvas, Rect frame) {
        paint.setColor(cornerColor);
        // Draw the corners of the frame
        paint.setAlpha(ALPHA_OPAQUE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(cornerStrokeWidth);
        int left = frame.left;
        int top = frame.top;
        int right = frame.right;
        int bottom = frame.bottom;
        canvas.drawRect(left, top, left + cornerLength, top + cornerStrokeWidth, paint);
        canvas.drawRect(left, top, left + cornerStrokeWidth, top + cornerLength, paint);
        canvas.drawRect(right - cornerLength, top, right, top + cornerStrokeWidth, paint);
        canvas.drawRect(right - cornerStrokeWidth, top, right, top + cornerLength, paint);
        canvas.drawRect(left, bottom - cornerLength, left + cornerStrokeWidth, bottom, paint);
        canvas.drawRect(left, bottom - cornerStrokeWidth, left + cornerLength, bottom, paint);
        canvas.drawRect(right - cornerLength, bottom - cornerStrokeWidth, right, bottom, paint);
        canvas.drawRect(right - cornerStrokeWidth, bottom - cornerLength, right, bottom, paint);
    }

    private void drawHint(Canvas canvas, Rect frame) {
        paint.setColor(textColor);
        paint.setTextSize(getResources().getDimension(R.dimen.font_size_1));
        String text = getResources().getString(R.string.qrcode_msg_top);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        // Shifts the baseline so the text is vertically centred on a point 40 px below the frame
        // bottom.
        float offset = textHeight / 2 - fm.bottom;
        float baseY = frame.bottom + 40 + offset;
        // The x position estimates the text width as text size times character count and centres
        // that across the screen width.
        canvas.drawText(text, (ScreenUtils.getScreenWidth(getContext()) - paint.getTextSize() * text.length()) / 2, baseY, paint);
    }

    private void drawScanLine(Canvas canvas, Rect frame) {
        paint.setColor(cornerColor);
        // The gradient runs from the corner colour with its alpha stripped at the top of the band
        // to the full colour at its bottom, so the band fades in downward.
        LinearGradient linearGradient = new LinearGradient(
                frame.left, scanLineY,
                frame.left, scanLineY + SCAN_LINE_HEIGHT,
                stripAlpha(cornerColor), cornerColor,
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        // Example: frame top 300, bottom 900 and a 90 px band give a maximum of 810. The band is
        // drawn at 300, 310 and so on up to 810. At 820 this frame draws nothing and resets to
        // 300, so one cycle spans 53 frames.
        if (scanLineY <= scanLineMaxY) {
            canvas.drawRect(frame.left, scanLineY, frame.right, scanLineY + SCAN_LINE_HEIGHT, paint);
            scanLineY += SCAN_STEP;
        } else {
            scanLineY = frame.top;
        }
        // The shader is cleared so the next frame's mask and frame, which use this same Paint,
        // draw in plain colour.
        paint.setShader(null);
    }

    /**
     * 去掉alpha值
     *
     * @param color 颜色
     */
    public int stripAlpha(int color) {
        // 把十六进制字符串的前两位（alpha）换成 00，再转回 int
        return Integer.valueOf("00" + Integer.toHexString(color).substring(2), 16);
    }

}
