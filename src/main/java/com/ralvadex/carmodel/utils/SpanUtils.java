/*
 * Builds SpannableStrings that carry one span over the range [start, end). The single-style
 * helpers return null when the text is empty or the range is not 0 <= start < end <= length. Other
 * helpers attach an icon by padding the text with spaces and putting an image span on one space.
 * Two ImageSpan subclasses center their drawable vertically on the line: one reshapes the line
 * metrics and draws within the line's top and bottom, the other draws around the text's midpoint.
 */
package com.ralvadex.carmodel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SpanUtils {

    private SpanUtils() {
    }

    /**
     * width is a pixel size for AbsoluteSizeSpan and must be positive. For "Price" start 0 and end
     * 5 pass, while end 6 or start equal to end returns null, so callers must handle null.
     */
    public static SpannableString setAbsoluteSize(String text, int start, int end, int width) {
        if (TextUtils.isEmpty(text) || width <= 0 || start >= end || start < 0 || end > text.length()) {
            return null;
        }
        // Each helper builds a new string from plain text, so separate calls do not stack styles
        // on one result.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(width),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same range rule and null return as setAbsoluteSize.
     */
    public static SpannableString setSubscript(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new SubscriptSpan(),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same range rule and null return as setAbsoluteSize.
     */
    public static SpannableString setSuperscript(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new SuperscriptSpan(),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same range rule and null return as setAbsoluteSize.
     */
    public static SpannableString setStrikethrough(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StrikethroughSpan(),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same range rule and null return as setAbsoluteSize.
     */
    public static SpannableString setUnderline(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UnderlineSpan(),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Bold, italic and bold-italic all use StyleSpan and differ only in the Typeface style
     * constant.
     */
    public static SpannableString setBold(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString setItalic(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.ITALIC),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString setBoldItalic(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Takes a CharSequence, so it can wrap the result of another helper. The SpannableString
     * constructor copies spans from Spanned input, so earlier styles are kept.
     */
    public static SpannableString setForegroundColor(CharSequence text, int start, int end, int color) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same range rule and null return as setAbsoluteSize.
     */
    public static SpannableString setBackgroundColor(String text, int start, int end, int color) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new BackgroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The url is not checked and goes straight into URLSpan.
     */
    public static SpannableString setUrl(String text, int start, int end, String url) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new URLSpan(url),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * ImageSpan sizes and draws from the drawable's bounds, so set bounds before calling, as
     * appendDrawable does.
     */
    public static SpannableString setImage(String text, int start, int end, Drawable drawable) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        ImageSpan span = new ImageSpan(drawable);
        spannableString.setSpan(span,
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Replaces the TextView text with a plain copy: any spans already on it are lost. The range is
     * not checked, so an out-of-range start or end makes setSpan throw.
     */
    public static void insertImageSpan(Context mContext, TextView mText, int drawableRes, int start, int end) {
        String content = mText.getText().toString();
        Spannable spanText = new SpannableString(content);
        // Decodes the bitmap through the instrumentation wrapper, using resources from
        // DensityUtils2.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource( DensityUtils2.getResources(), drawableRes);
        ImageSpan span = new ImageSpan(mText.getContext(), bitmap);
        spanText.setSpan(span,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mText.setText(spanText);
    }

    /**
     * Appends five spaces and puts the icon on the third of them, leaving two spaces on each side.
     * For "abc" the text is "abc     " and the span covers index 5. Null gives "null     " and
     * empty gives five spaces, both with no icon.
     */
    public static  SpannableString appendDrawable(String still, int  drawableRes){
        SpannableString ss = new SpannableString(still + "     ");
        if (still != null && still.length() > 0) {
            Drawable d = DensityUtils2.getDrawable(drawableRes);
            // Bounds come from the drawable's minimum size; without bounds the span would have
            // zero size.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            CenteredDrawableSpan drawableSpan = new CenteredDrawableSpan(d);
            ss.setSpan(drawableSpan, still.length() + 2, still.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Prefixes two spaces, puts the icon on index 0 and leaves index 1 as a gap before the text.
     * Null gives "  null" and empty gives two spaces, both with no icon.
     */
    public static  SpannableString prependIconSpan(Context context, String still, int  drawableRes){
        SpannableString ss = new SpannableString("  " + still);
        if (still != null && still.length() > 0) {
            ss.setSpan(new CenteredResourceSpan(context, drawableRes), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Image span loaded from a resource that enlarges the line to fit the drawable and centers it
     * between the line's top and bottom.
     */
    public static   class CenteredResourceSpan extends ImageSpan {

        public CenteredResourceSpan(Context context, int drawableRes) {
            super(context, drawableRes);
        }
        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fm) {

            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            if (fm != null) { // 这里控制文字边界
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

                // With font height 40 and drawable height 60, centerY is 30 - 10 = 20 and ascent
                // is -40. The line then reserves exactly 60, raised by a quarter of the font
                // height so the text sits near its middle.
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                int centerY = drHeight / 2 - fontHeight / 4;

                fm.ascent = -(drHeight / 2 + fontHeight / 4);
                fm.descent = centerY;
                fm.top = fm.ascent;
                fm.bottom = centerY;
            }
            // The width taken in the text is the drawable's right bound, which equals its width
            // when left is 0.
            return rect.right;
        }
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();

            Rect rect = b.getBounds();

            int transY = bottom - top - rect.bottom; // 这里居中
            transY = transY / 2;

            canvas.translate(x, top + transY);
            b.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * Only drawing is overridden here, so the width and line metrics stay those of ImageSpan.
     */
    public  static  class CenteredDrawableSpan extends ImageSpan {
        public CenteredDrawableSpan(final Drawable drawable) {
            super(drawable);
        }

        public CenteredDrawableSpan(final Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void draw(@NonNull final Canvas canvas, final CharSequence text,
                         final int start, final int end, final float x,
                         final int top, final int y, final int bottom, @NonNull final Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            // Centers the drawable on the middle of the text, measured from the baseline y. With y
            // 100, ascent -30 and descent 10 the middle is 90; a drawable 40 high starts at 70 and
            // ends at 110.
            int transY = (y + fmPaint.descent + y + fmPaint.ascent) / 2
                    - drawable.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

}
