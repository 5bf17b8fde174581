/*
 * Declares setters that each target a child view by id and return the type parameter VH, so an
 * implementation can return itself for chained calls. The methods set the same properties as the
 * ViewHelper setters, addressed by view id rather than through a wrapped view.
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
import android.support.v7.widget.RecyclerView;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;

/**
 * VH is left unbounded, so the return type is whatever the implementing type supplies.
 */
public interface ViewHolderSetters<VH> {
    VH setTextColorStateList(int viewId, ColorStateList color);

    VH setImageBitmap(int viewId, Bitmap bm);

    VH setColorFilter(int viewId, ColorFilter colorFilter);

    VH setImageDrawable(int viewId, Drawable drawable);

    VH setImageUri(int viewId, Uri imageUri);

    VH setRecyclerAdapter(int viewId, RecyclerView.Adapter adapter);

    VH setMovementMethod(int viewId, MovementMethod method);

    VH setOnClickListener(int viewId, View.OnClickListener listener);

    VH setOnLongClickListener(int viewId, View.OnLongClickListener listener);

    VH setOnTouchListener(int viewId, View.OnTouchListener listener);

    VH setAdapter(int viewId, Adapter adapter);

    VH setScaleType(int viewId, ImageView.ScaleType type);

    VH setText(int viewId, CharSequence text);

    VH setTag(int viewId, Object tag);

    /**
     * The annotation limits callers to values from 0.0 to 1.0.
     */
    VH setAlpha(int viewId, @FloatRange(from = 0.0, to = 1.0) float value);

    VH setEnabled(int viewId, boolean enabled);

    VH setRating(int viewId, float rating);

    VH setChecked(int viewId, boolean checked);

    VH setTextRes(int viewId, int strRes);

    VH setImageRes(int viewId, int imgRes);

    VH setBackgroundRes(int viewId, int resId);

    /**
     * Takes a single int for visibility, like the other Res-suffixed setters here.
     */
    VH setVisibilityRes(int viewId, int visibilityRes);

    /**
     * The annotation marks the int as a color value, not a resource id.
     */
    VH setColor(int viewId, @ColorInt int color);

    VH setImageDrawableRes(int viewId, @DrawableRes int drawableRes);

    VH setBackgroundDrawableRes(int viewId, @DrawableRes int backgroundDrawableRes);

    VH setProgress(int viewId, int value);
}
