/*
 * Base for a clickable toggle button that stacks three centered children in a frame, all hidden at
 * first: a 14sp label, an indeterminate progress spinner and a 20dp-square status view.
 * Construction loads the colors, drawables and finished-icon resource that subclasses use to
 * switch among these children. It also registers the view as its own click listener, so each
 * concrete subclass supplies onClick and the state changes.
 */
package com.ralvadex.news.widget.comm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.FavView;

public abstract class FavAndFocusView extends FrameLayout implements View.OnClickListener {
    /**
     * Starts as STATE_NON_FAV. The field is public, so code outside this class hierarchy can also
     * set it.
     */
    public FavView.State state = FavView.State.STATE_NON_FAV;
    protected Context context;
    protected Drawable stateDrawable;
    protected Drawable focusDrawable;
    protected Drawable favDrawable;
    protected int favColor;
    protected int focusColor;
    /**
     * Held as a resource id rather than a loaded drawable, unlike the other appearance fields.
     */
    protected int finishIconRes;
    protected TextView textView;
    protected ProgressBar progressBar;
    protected TextView statusTextView;

    /**
     * All three constructors run initView after the superclass constructor, so the children exist
     * whichever constructor the inflater or calling code uses.
     */
    public FavAndFocusView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FavAndFocusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FavAndFocusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        favColor = DensityUtils2.getColor(R.color.news_color_3377FF);
        favDrawable = DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_3377ff_ffffff_16);
        focusDrawable = ResourceUtils.getDrawable(R.drawable.news_focus_button_action_process_blue);
        finishIconRes = R.drawable.news_guanzhu_ico_finsh;

        textView = new TextView(context);
        textView.setTextSize(14f);
        textView.setGravity(Gravity.CENTER);
        // Starts hidden, as do the spinner and the status view. A subclass decides which one to
        // reveal.
        textView.setVisibility(INVISIBLE);
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.gravity = Gravity.CENTER;
        addView(textView, textLp);
        progressBar = new ProgressBar(getContext());
        // The spinner animates focusDrawable instead of the platform default, so focusDrawable
        // must be loaded before this point.
        progressBar.setIndeterminateDrawable(focusDrawable);
        progressBar.setVisibility(INVISIBLE);
        LayoutParams progressLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Insets the spinner by 4dp on every side, converted to pixels for the current density.
        int padding = DensityUtils2.dp2px(4.0F);
        progressLp.setMargins(padding, padding, padding, padding);
        progressLp.gravity = Gravity.CENTER;
        addView(progressBar, progressLp);
        statusTextView = new TextView(getContext());
        statusTextView.setVisibility(INVISIBLE);
        // A fixed 20dp by 20dp box, unlike the wrap-content label and spinner.
        LayoutParams statusLp = new LayoutParams(DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(20.0F));
        statusLp.gravity = Gravity.CENTER;
        addView(statusTextView, statusLp);
        // The class declares no onClick of its own, so a concrete subclass must implement it to
        // handle these clicks.
        setOnClickListener(this);
    }
}
