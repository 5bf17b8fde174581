/*
 * A RequestManager that narrows Glide's request-building methods so they return GlideRequest and
 * GlideRequests instead of the base types. Chained calls keep the app's own request and option
 * types. The as* and load overrides delegate to the superclass and cast the result. The casts hold
 * because the superclass builds its requests through as(Class), which is overridden here to
 * construct a GlideRequest. setRequestOptions makes the stored options a GlideOptions instance.
 */
package com.drarono.root.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestManager} that hands out {@link GlideRequest}s and keeps its options as
 * {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // Passes all four arguments to RequestManager unchanged, so lifecycle tracking and the tree of
    // managers work as in the base class.
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @NonNull
  public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions o) {
    // The superclass returns this manager, so the cast always matches; callers can keep chaining
    // on GlideRequests.
    return (GlideRequests) super.applyDefaultRequestOptions(o);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @NonNull
  public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions o) {
    return (GlideRequests) super.setDefaultRequestOptions(o);
  }

  @Override
  protected void setRequestOptions(@NonNull RequestOptions o) {
    // Options already of the generated type are stored as they are.
    if (o instanceof GlideOptions) {
      super.setRequestOptions(o);
    } else {
      // Plain RequestOptions are copied onto a fresh GlideOptions, so later code that expects
      // GlideOptions still gets one.
      super.setRequestOptions(new GlideOptions().apply(o));
    }
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> o) {
    // Every request this manager builds is created here, so the casts in the methods below rely on
    // this override.
    return new GlideRequest<ResourceType>(this.glide, this, o, this.context);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<Bitmap> asBitmap() {
    // The superclass calls as(Bitmap.class) and applies decode options, and the result keeps its
    // GlideRequest runtime type.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Bitmap o) {
    // Load calls go through asDrawable() and then load on that request, so they yield a Drawable
    // request of the app's type.
    return (GlideRequest<Drawable>) super.load(o);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Drawable o) {
    return (GlideRequest<Drawable>) super.load(o);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable String o) {
    return (GlideRequest<Drawable>) super.load(o);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Uri o) {
    return (GlideRequest<Drawable>) super.load(o);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable File o) {
    return (GlideRequest<Drawable>) super.load(o);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer o) {
    return (GlideRequest<Drawable>) super.load(o);
  }

  @Override
  @Deprecated
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable URL o) {
    // Kept for the URL overload of the superclass, which is deprecated there as well.
    return (GlideRequest<Drawable>) super.load(o);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable byte[] o) {
    return (GlideRequest<Drawable>) super.load(o);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Object o) {
    return (GlideRequest<Drawable>) super.load(o);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<File> downloadOnly() {
    // Returns a File request aimed at the disk cache rather than a decoded image.
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<File> download(@Nullable Object o) {
    // Starts from downloadOnly() and sets the model, giving a File request for the given source.
    return (GlideRequest<File>) super.download(o);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "CheckResult"
  })
  @CheckResult
  @NonNull
  public GlideRequest<File> asFile() {
    // Requests the File form of a resource through as(File.class) with the base class's options.
    return (GlideRequest<File>) super.asFile();
  }
}
