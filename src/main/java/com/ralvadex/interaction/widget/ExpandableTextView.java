/*
 * Shows a text block, optionally followed by a tappable link line, capped at a configured number
 * of lines, with a label-and-arrow toggle that animates between the capped height and the text's
 * full layout height. Setting text marks the view for a one-time measurement in onMeasure. That
 * pass counts the lines, decides whether the toggle is needed, and records the heights the click
 * handler later animates between. While ExpandAnimation runs, it rewrites the layout height each
 * frame, and touches meant for children are intercepted.
 */
package com.ralvadex.interaction.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ExpandableTextView extends RelativeLayout {
    private TextView contentTextView, expandTextView;
    private int collapsedHeight, viewOffset, expandedHeight;
    /**
     * Line cap read from the interaction_max_lines attribute, defaulting to 3.
     */
    private int maxLines;
    /**
     * Set by setTextWithLink and cleared in onMeasure, so line counting and height capture run
     * once per text change rather than on every layout pass.
     */
    private boolean needMeasure;
    /**
     * While true, onMeasure caps the content at maxLines and a click animates to expandedHeight;
     * when false, the click target is collapsedHeight plus viewOffset.
     */
    private boolean expanded = true;
    private boolean animating;
    /**
     * Default length for ExpandAnimation; the click handler overrides it with 200 ms.
     */
    private int animationDuration = 300;
    private ExpandAnimation animation;

    public ExpandableTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // The layout must hold id_source_textview and id_expand_textview. They are looked up in
        // onFinishInflate, which is called here once the layout is inflated.
        inflate(context, R.layout.interaction_expandable_text_view, this);
        onFinishInflate();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.interaction_ExpandableTextView);
        maxLines = ta.getInteger(R.styleable.interaction_ExpandableTextView_interaction_max_lines, 3);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentTextView = (TextView) findViewById(R.id.id_source_textview);
        expandTextView = (TextView) findViewById(R.id.id_expand_textview);
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        expandTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                expanded = !expanded;
                updateExpandView(expanded);
                // The flag is flipped first so the target height matches the new state, and
                // starting from getHeight() lets the animation begin from whatever height the
                // layout currently has.
                animation = new ExpandAnimation(getHeight(), expanded ? expandedHeight : collapsedHeight + viewOffset);
                animation.setDuration(200);
                animation.setFillAfter(true);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // This flag drives onInterceptTouchEvent, so touches to children,
                        // including the toggle label and link spans, are swallowed until
                        // onAnimationEnd clears it.
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animating = false;
                        clearAnimation();
                        if (!expanded) {

                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                clearAnimation();
                startAnimation(animation);
                if (expandStateListener != null) {
                    // The listener hears the new state at once, before the animation has finished.
                    expandStateListener.onExpandStateChanged(expanded);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void updateExpandView(boolean expanded) {
        expandTextView.setText(expanded ? "展开" : "收起");
        Drawable drawable = ResourceUtils.getDrawable(expanded ? R.drawable.interaction_common_arrow_ic_down : R.drawable.interaction_common_arrow_ic_up);
        // setCompoundDrawables, unlike its intrinsic-bounds variant, draws a drawable only once
        // bounds are set, so they are sized to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        expandTextView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return animating;
    }

    public void setTextWithLink(CharSequence content, final String url, final String linkContent) {
        needMeasure = true;
        // Empty or null link text sets the content alone, with no span.
        if (TextUtils.isEmpty(linkContent)) {
            contentTextView.setText(content);
        } else {
            // The span covers exactly the appended link: content "abc" with link "more" gives
            // "abc\nmore" of length 8, so the span runs from 8 - 4 = 4 to 8. The
            // LinkMovementMethod set in onFinishInflate is what lets the span receive taps.
            String sourceText = content + "\n" + linkContent;
            SpannableString spannable = new SpannableString(sourceText);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    if (getContext() != null) {
                        Router2.build(url).go(getContext());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#3377FF"));
                }
            }, sourceText.length() - linkContent.length(), sourceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentTextView.setText(spannable);
        }
    }

    public void setText(String content, String url, String linkContent, boolean expand) {
        // Resets the flag, label and any running animation before the new text is set.
        expanded = expand;
        updateExpandView(expand);
        clearAnimation();
        setTextWithLink(content, url, linkContent);
        // The animation pins the layout height to a fixed value on each frame; resetting it to
        // WRAP_CONTENT lets the view size to the new text. Layout params must already exist here.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
    }

    public TextState getText() {
        TextState state = new TextState();
        // The state's content is taken from the toggle label's text, not the body text, and paired
        // with the current flag.
        state.setContent(expandTextView.getText().toString());
        state.setExpanded(expanded);
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getVisibility() == GONE || !needMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needMeasure = false;
        // Hiding the label and lifting the cap makes this pass lay out every line, so the count is
        // the full line count.
        expandTextView.setVisibility(GONE);
        contentTextView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lines = contentTextView.getLineCount();
        if (expanded) {
            contentTextView.setMaxLines(maxLines);
        }
        // The label appears only when the text needs more lines than the cap: with maxLines 3,
        // five lines show it and three lines hide it.
        expandTextView.setVisibility(lines <= maxLines ? GONE : VISIBLE);
        // Re-measures with the final cap and label visibility before heights are read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        collapsedHeight = measureTextHeight(contentTextView);
        if (expanded) {
            // Posted so it runs after layout, when getHeight values are real. viewOffset is the
            // height the layout uses outside the content text, and expandedHeight is the measured
            // height under the cap. Both are recorded only while the flag is true.
            contentTextView.post(new Runnable() {
                @Override
                public void run() {
                    viewOffset = getHeight() - contentTextView.getHeight();
                    expandedHeight = getMeasuredHeight();
                }
            });
        }
    }

    private int measureTextHeight(TextView textView) {
        Layout layout = textView.getLayout();
        // getLineTop(lineCount) is the bottom of the last laid-out line; vertical compound padding
        // is added, and with no layout yet only the padding counts.
        return ((layout != null ? layout.getLineTop(textView.getLineCount()) : 0)
                + textView.getCompoundPaddingBottom() + textView.getCompoundPaddingTop());
    }

    private class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;

        public ExpandAnimation(int startHeight, int endHeight) {
            setDuration(animationDuration);
            this.startHeight = startHeight;
            this.endHeight = endHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation between the two heights: going from 200 to 500 at time 0.5
            // gives 350, of which viewOffset is left for the non-text part and the rest caps the
            // content view.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            contentTextView.setMaxHeight(newHeight - viewOffset);
            getLayoutParams().height = newHeight;
            requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    private OnExpandStateChangeListener expandStateListener;


    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(boolean isExpanded);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    public class TextState {
        private String content;
        private boolean expanded = true;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }
}
