/*
 * Wraps a single View and offers setters that each return the same helper, so several properties
 * can be set in one chained expression started by of. Most setters cast the view to the widget
 * type they need, such as TextView, ImageView, ProgressBar, RatingBar, Checkable or an adapter
 * view. Calling one on a view of another type throws ClassCastException. The rest call View
 * methods directly.
 */
package presenter;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class ViewHelper {
    /**
     * The one view every setter acts on; it is set once by the private constructor.
     */
    private View view;

    private ViewHelper(View viewx) {
        this.view = viewx;
    }

    /**
     * The only way to build a helper; each call makes a new wrapper around the view it is given.
     */
    public static ViewHelper of(View view) {
        return new ViewHelper(view);
    }

    /**
     * The setters ending in 2 use that suffix in place of a name clash, and act like the platform
     * method of the same base name.
     */
    public ViewHelper setText2(CharSequence text) {
        ((TextView) view).setText(text);
        return this;
    }

    public ViewHelper setTextColor2(int color) {
        ((TextView) view).setTextColor(color);
        return this;
    }

    /**
     * Passes a ColorStateList, so the text color can follow the view's state, unlike the single
     * int color in setTextColor2.
     */
    public ViewHelper setTextColorStateList(ColorStateList color) {
        ((TextView) view).setTextColor(color);
        return this;
    }

    public ViewHelper setMovementMethod2(MovementMethod method) {
        ((TextView) view).setMovementMethod(method);
        return this;
    }

    public ViewHelper setImageRes(@DrawableRes int resId) {
        ((ImageView) view).setImageResource(resId);
        return this;
    }

    public ViewHelper setImageDrawable2(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
        return this;
    }

    public ViewHelper setImageBitmap2(Bitmap bm) {
        ((ImageView) view).setImageBitmap(bm);
        return this;
    }

    public ViewHelper setImageUri(Uri imageUri) {
        ((ImageView) view).setImageURI(imageUri);
        return this;
    }

    public ViewHelper setScaleType2(ImageView.ScaleType type) {
        ((ImageView) view).setScaleType(type);
        return this;
    }

    public ViewHelper setBackgroundColor(@ColorInt int color) {
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景
     */
    public ViewHelper setBackgroundRes(@DrawableRes int resId) {
        view.setBackgroundResource(resId);
        return this;
    }

    public ViewHelper setColorFilter2(ColorFilter colorFilter) {
        ((ImageView) view).setColorFilter(colorFilter);
        return this;
    }

    /**
     * The int goes to ImageView.setColorFilter(int), which takes a color value.
     */
    public ViewHelper setColorFilterColor(int colorId) {
        ((ImageView) view).setColorFilter(colorId);
        return this;
    }

    /**
     * @param value 0.0-1.0
     */
    public ViewHelper setAlpha(@FloatRange(from = 0.0, to = 1.0) float value) {
        // Goes through ViewCompat.setAlpha, not the View method, so the call uses the support
        // library's handling across platform levels.
        ViewCompat.setAlpha(view, value);
        return this;
    }

    /**
     * @param visibility  view.VISIBLE or view.INVISIBLE or view.GONE
     */
    public ViewHelper setVisibility(int visibility) {
        // Takes one of the View visibility constants as it stands; no other value is checked here.
        view.setVisibility(visibility);
        return this;
    }

    public ViewHelper setMax2(int max) {
        ((ProgressBar) view).setMax(max);
        return this;
    }

    public ViewHelper setProgress2(int value) {
        ((ProgressBar) view).setProgress(value);
        return this;
    }

    public ViewHelper setRating2(float rating) {
        ((RatingBar) view).setRating(rating);
        return this;
    }

    public ViewHelper setTag(Object tag) {
        view.setTag(tag);
        return this;
    }

    public ViewHelper setEnabled(boolean enabled) {
        view.setEnabled(enabled);
        return this;
    }

    public ViewHelper setAdapter2(Adapter adapter) {
        ((AdapterView<Adapter>) view).setAdapter(adapter);
        return this;
    }

    /**
     * Separate from setAdapter2 because RecyclerView is not an AdapterView and takes a
     * RecyclerView.Adapter.
     */
    public ViewHelper setRecyclerAdapter(RecyclerView.Adapter adapter) {
        ((RecyclerView) view).setAdapter(adapter);
        return this;
    }

    /**
     * Works on any view that implements Checkable, not only one fixed widget class.
     */
    public ViewHelper setChecked2(boolean checked) {
        ((Checkable) view).setChecked(checked);
        return this;
    }

    public ViewHelper setOnClickListener(View.OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
        return this;
    }

    public ViewHelper setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        view.setOnLongClickListener(onLongClickListener);
        return this;
    }

    public ViewHelper setOnTouchListener(View.OnTouchListener onTouchListener) {
        view.setOnTouchListener(onTouchListener);
        return this;
    }
}
