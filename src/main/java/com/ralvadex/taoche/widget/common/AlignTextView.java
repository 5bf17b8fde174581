/*
 * Draws one line of text with its characters spread across the view's width, with an optional
 * colon pinned at the right edge. Attributes or setters supply the text, colon, size and color.
 * initPaint builds the paint and baseline, then measureChars and measureColon cache per-character
 * bounds and total widths from that paint. onDraw spaces the characters using those cached widths,
 * so measuring has to run after the paint exists.
 */
package com.ralvadex.taoche.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.taoche.R;

public class AlignTextView extends View {
    private String text;//要绘制的字符串
    private String textColon;//冒号
    private float textSize;//字号
    @ColorInt
    private int textColor;//绘制文字的颜色

    private float colonWidth = 0;//冒号的宽度
    /**
     * Sum of every character's bound width; onDraw subtracts it from the usable width to get the
     * space shared out as gaps.
     */
    private float textWidth = 0;//text总宽度
    private float baseline;//文字绘制的基线
    private int length;//text的长度
    private Rect[] textBounds;//矩形边框数组
    private String[] chars;//字符数组
    private Paint paint;//画笔
    /**
     * 1 leaves equal gaps at both ends and between characters; any other value keeps the first and
     * last characters flush with the edges.
     */
    private int alignStyle;//对齐方式
    private float colonPaddingLeft;
    private float colonPaddingRight;
    private Paint.FontMetrics fontMetrics;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public void setText(@Nullable String text) {
        this.text = text;
        measureChars();
        invalidate();
    }

    public void setTextColon(@Nullable String textColon) {
        this.textColon = textColon;
        measureColon();
        invalidate();
    }

    /**
     * A null or empty colon is skipped; otherwise the trimmed colon replaces the stored one and is
     * measured with paint.
     */
    private void measureColon() {
        if (TextUtils.isEmpty(textColon)) {
            return;
        }
        textColon = textColon.trim();
        colonWidth = 0;
        Rect rect = new Rect();
        paint.getTextBounds(textColon, 0, textColon.length(), rect);
        colonWidth = rect.width();
    }

    /**
     * Splits the trimmed text into one-character strings, storing each one's bounds and adding
     * their widths into textWidth. Null or empty text is skipped, so length and the arrays keep
     * their earlier values.
     */
    private void measureChars() {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        text = text.trim();
        length = text.length();
        textBounds = new Rect[length];
        chars = new String[length];
        textWidth = 0;
        for (int i = 0; i < length; i++) {
            chars[i] = String.valueOf(text.charAt(i));
            Rect rect = new Rect();
            paint.getTextBounds(chars[i], 0, chars[i].length(), rect);
            textBounds[i] = rect;
            textWidth += textBounds[i].width();
        }
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes come first because the paint uses size and color, and measuring comes last
        // because it uses the paint.
        readAttributes(context, attrs);
        initPaint();
        measureChars();
        measureColon();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.taoche_align_textView);
        textSize = typedArray.getDimension(R.styleable.taoche_align_textView_taoche_text_size, 0);
        textColor = typedArray.getColor(R.styleable.taoche_align_textView_taoche_text_color, Color.parseColor("#333333"));
        textColon = typedArray.getString(R.styleable.taoche_align_textView_taoche_text_colon);
        text = typedArray.getString(R.styleable.taoche_align_textView_taoche_text);
        colonPaddingLeft = typedArray.getDimension(R.styleable.taoche_align_textView_taoche_colon_padding_left, 0);
        colonPaddingRight = typedArray.getDimension(R.styleable.taoche_align_textView_taoche_colon_padding_right, 0);
        alignStyle = typedArray.getInt(R.styleable.taoche_align_textView_taoche_align_style, 0);
        typedArray.recycle();
    }

    public void setTextSize(float size) {
        this.textSize = size;
        initPaint();
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        initPaint();
        invalidate();
    }

    /**
     * Center alignment makes each drawText x the middle of the glyph, which onDraw relies on. The
     * ascent is negative, so negating it and adding the top padding puts the baseline just below
     * the padding.
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = paint.getFontMetrics();
        baseline = -fontMetrics.ascent+ getPaddingTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is top padding plus ascent-to-descent plus bottom padding; width is whatever size
        // the parent's spec gives.
        int measuredHeight = (int) (fontMetrics.descent + baseline + getPaddingBottom());
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthSize, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float paddingLeft = getPaddingLeft();
        float paddingRight = getPaddingRight();
        float usableWidth = getWidth() - paddingLeft - paddingRight;
        if (!TextUtils.isEmpty(textColon)) {
            // x is the colon's center: right edge minus right padding minus half its width,
            // shifted left by colonPaddingRight.
            canvas.drawText(textColon, getWidth()-paddingRight - colonWidth+colonWidth/2 - colonPaddingRight, baseline, paint);
            usableWidth = usableWidth - colonWidth - colonPaddingLeft - colonPaddingRight;
        }
        float charMargin = 0;
        float startX = 0;
        if (length > 0) {
            if (length == 1) {
                // A single character is centered in the usable width measured from zero, not from
                // the left padding, and drawing stops here.
                canvas.drawText(chars[0], usableWidth / 2, baseline, paint);
                return;
            }
            float leftWidth = usableWidth - textWidth;
            startX += paddingLeft;
            // Example: usable width 100, four characters 10 wide, so leftWidth is 60. Style 1
            // gives gaps of 12 and centers at 17, 39, 61, 83 past the left padding; the other
            // branch gives gaps of 20 and centers at 5, 35, 65, 95, ending exactly at 100.
            if (alignStyle == 1) {//两端留白，均分间距
                charMargin = leftWidth / (length + 1);
                startX += charMargin;
            } else {
                charMargin = leftWidth / (length-1);
            }
        }
        for (int i = 0; i < length; i++) {
            // Step to the character's center, draw it, then step past its other half and one gap.
            startX += (float) textBounds[i].width() / 2;
            canvas.drawText(chars[i], startX, baseline, paint);
            startX += (float) textBounds[i].width() / 2 + charMargin;
        }
    }
}
