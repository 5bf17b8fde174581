/*
 * Renders one answer option as a rounded pill with the option text on the left and a percentage
 * label on the right, in one of three states. The state field picks how onDraw paints the pill: a
 * neutral fill by default, a solid highlight after showPending, or after showResult a white pill
 * with a divider outline and a coloured bar whose length follows the progress fraction. bindOption
 * must run before the view is shown or queried, because it stores the option, resets the state and
 * hides the percentage. reset and bindOption return the view to its default look, so one instance
 * can be rebound to another option.
 */
package com.drarono.autoeasy.module.answer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.answer.model.QuestionOpt;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class SelectionView extends RelativeLayout {
    private static final int PADDING = ResourceUtils.dp2px(15.0F);
    /**
     * Right margin reserved beside the content text so a long option does not run under the
     * right-aligned percentage label.
     */
    private static final int CONTENT_MARGIN_RIGHT = ResourceUtils.dp2px(80.0F);
    private static final int COLOR_DEFAULT = Color.parseColor("#e6ebf0");
    private static final int COLOR_RIGHT = Color.parseColor("#49cecd");
    private static final int COLOR_WRONG = Color.parseColor("#ff7272");
    private static final int COLOR_SELECTED = Color.parseColor("#647DE3");

    // 0: 默认, 1: 已选中, 2: 显示结果
    private int state = 0;
    /**
     * Chooses the result colour in onDraw: 1 gives COLOR_RIGHT, 2 gives COLOR_WRONG, and any other
     * value gives COLOR_DEFAULT.
     */
    private int resultType = 1;
    /**
     * Fraction of the width filled in the result state, kept within 0 to 1 by showResult.
     */
    private float progress = 0f;

    /**
     * Reused on every draw so onDraw allocates nothing; bounds covers the whole view and
     * clipBounds only the filled part.
     */
    private RectF bounds = new RectF();
    private RectF clipBounds = new RectF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextView contentView;
    private TextView percentView;
    private QuestionOpt option;
    /**
     * When true, showPending does nothing and the content text is drawn grey.
     */
    private boolean selected;


    public SelectionView(Context context) {
        super(context);
        initViews();
    }

    public SelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // A RelativeLayout skips its own onDraw by default, so without this call the pill would
        // never be painted.
        setWillNotDraw(false);
        setPadding(PADDING, PADDING, PADDING, PADDING);
        setBackgroundResource(R.color.ycbase_white);

        contentView = new TextView(getContext());
        contentView.setTextColor(Color.BLACK);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);

        percentView = new TextView(getContext());
        percentView.setTextColor(Color.GRAY);
        percentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.rightMargin = CONTENT_MARGIN_RIGHT;
        contentParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(contentView, contentParams);

        LayoutParams percentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        percentParams.addRule(RelativeLayout.CENTER_VERTICAL);
        percentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(percentView, percentParams);
    }


    /**
     * Switches to the highlighted look only for options bound with selected false; a selected
     * option keeps its current look.
     */
    public void showPending() {
        if (!selected) {
            state = 1;
            invalidate();
        }
    }

    /**
     * Enters the result state and redraws; percent is only shown as text, while progress sets the
     * bar length.
     */
    public void showResult(String percent, float progress, int type) {
        state = 2;
        resultType = type;

        // Clamps progress, so for example 1.4 becomes 1.0 and -0.2 becomes 0.0, and the clip never
        // goes past either edge.
        if (progress < 0.0f) {
            this.progress = 0.0f;
        } else if (progress > 1.0f) {
            this.progress = 1.0f;
        } else {
            this.progress = progress;
        }

        percentView.setText(percent);
        percentView.setVisibility(View.VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();
        // Bounds are refreshed on every draw, so a size change between frames is picked up without
        // extra handling.
        bounds.set(0, 0, width, height);

        if (state == 2) {
            if (resultType == 1) {
                drawProgress(canvas, height, width, COLOR_RIGHT);
            } else if (resultType == 2) {
                drawProgress(canvas, height, width, COLOR_WRONG);
            } else {
                drawProgress(canvas, height, width, COLOR_DEFAULT);
            }
        } else if (state == 1) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOR_SELECTED);
            // The corner radius is half the height, so the ends are semicircles; with height 45
            // the integer division gives 22.
            canvas.drawRoundRect(bounds, height / 2, height / 2, paint);
        } else {
            drawBackground(canvas, height);
        }
    }

    private void drawBackground(Canvas canvas, int height) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_DEFAULT);
        canvas.drawRoundRect(bounds, height / 2, height / 2, paint);
    }

    /**
     * Paints in three passes over the same rounded rect: a white fill, a divider-coloured outline,
     * then the result colour clipped to the progress width.
     */
    private void drawProgress(Canvas canvas, int height, int width, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ResourceUtils.getColor(R.color.ycdc_white));
        canvas.drawRoundRect(bounds, height / 2, height / 2, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ResourceUtils.getColor(R.color.ycbase_divider));
        canvas.drawRoundRect(bounds, height / 2, height / 2, paint);

        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        // The clip keeps the rounded left end and cuts the fill off flat; with width 600 and
        // progress 0.35 only the first 210 px get the colour.
        clipBounds.set(0.0f, 0.0f, (float) width * this.progress, (float) height);
        canvas.clipRect(clipBounds);
        canvas.drawRoundRect(bounds, height / 2, height / 2, paint);
        // Restoring drops the clip so later drawing, including child views, is not cut to the bar.
        canvas.restore();
    }

    public void reset() {
        state = 0;
        invalidate();
    }

    /**
     * Reads the bound option, so bindOption has to run first or this throws NullPointerException.
     */
    public int getOptionId() {
        return option.optionId;
    }

    /**
     * Resets the drawing state before storing the new option, so a recycled view does not keep the
     * previous result or highlight.
     */
    public void bindOption(QuestionOpt option, boolean selected) {
        reset();
        this.selected = selected;
        this.option = option;
        if (selected) {
            contentView.setTextColor(Color.GRAY);
        } else {
            contentView.setTextColor(Color.BLACK);
        }
        contentView.setText(this.option.content);
        percentView.setVisibility(View.GONE);
    }


}
