/*
 * Holds one styled text block with an alignment code and builds the StaticLayout that draws it,
 * keeping the last one built in staticLayout. The codes map the same way for layouts and for
 * views: 3 centers, 2 aligns to the opposite (right) side, and anything else aligns left. The
 * static helpers build layouts and paints, and the default paint takes the current text size from
 * Center and a color from the skin. generateView wraps the model in a CTextView.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.ViewGroup;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.TextHelper;
import com.drarono.autoeasy.html2local.TextSizeChangeListener;
import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.autoeasy.html2local.popup.FrameSelector;
import com.drarono.autoeasy.html2local.widget.CTextView;
import com.drarono.changeskin.SkinManager;

public class LText implements TextSizeChangeListener, LT {

    public SpannableString text;

    /**
     * 排布方式
     */
    public int gravity;

    public StaticLayout staticLayout;

	public StaticLayout createStaticLayout(TextPaint paint, int width, Layout.Alignment alignment) {
    	// Both instance builders use 1.3 as the line spacing multiplier and replace the cached
    	// layout. getStaticLayout returns null until one of them has run.
    	staticLayout = createStaticLayout(text, paint, width, alignment, 1.3f);
        return staticLayout;
    }

    public StaticLayout createStaticLayout(TextPaint paint, int width) {
        staticLayout = createStaticLayout(text, paint, width, getAligment(), 1.3f);
        return staticLayout;
    }


    private Layout.Alignment getAligment() {
        Layout.Alignment alignment;
        if (gravity == 3) { // 中间对齐
            alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (gravity == 2) { // 居右对齐
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else { // 默认左侧对齐
            alignment = Layout.Alignment.ALIGN_NORMAL; // 左侧
        }

        return alignment;
    }

	public StaticLayout getStaticLayout() {
		return staticLayout;
	}

    private int getGravity(int align) {
        // This start value is replaced in every branch, so the result is always one horizontal
        // gravity.
        int gravity = Gravity.CENTER_VERTICAL;
        if (align == 3) { // 中间对齐
            gravity = Gravity.CENTER_HORIZONTAL;
        } else if (align == 2) { // 居右对齐
            gravity = Gravity.RIGHT;
        } else { // 默认左侧对齐
            gravity = Gravity.LEFT; // 左侧
        }
        return gravity;
    }

	public static LText from(Card card) {
        return TextHelper.generateLText(card);
    }

	public static StaticLayout createStaticLayout(CharSequence charSequence, TextPaint textPaint, int width,
												  Layout.Alignment alignment, float speing) {
		// Layout rejects a negative width, so it is raised to 0. Spacing add is 0 and padding is
		// not included.
		if (width < 0) {
			width = 0;
		}
		return new StaticLayout(charSequence, textPaint, width, alignment, speing, 0.0f, false);
	}

	public static TextPaint createTextPaint(int textsize, int color) {
		// Anti-aliased so that glyph edges are smoothed.
		TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textsize);
		paint.setColor(color);
		return paint;
	}

	public static TextPaint createTextPaint() {
		return createTextPaint(Center.getNowTextSize(), SkinManager.getInstance().getColor(R.color.color_text_description));
	}

    @Override
    public CTextView generateView(Context context, Object... params) {
        CTextView textView = new CTextView(context);
        // params[1] to params[3] are read without a length check, so callers must pass at least
        // four values; params[0] is not used here.
        textView.setListIndex((Integer) params[1]);
        textView.setFrameSelector((FrameSelector) params[2]);
        textView.setTag(params[3]);
        textView.setText(this);
        textView.setGravity(getGravity(gravity));
        return textView;
    }

    @Override
    public String getGroupName() {
        return "";
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams params) {
        // Text blocks fill the parent's width.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onTextSizeChanged(int size) {
    }

    @Override
    public int compareTo(@NonNull LT another) {
        return this.getIndex() - another.getIndex();
    }
}
