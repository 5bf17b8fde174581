package com.drarono.autoeasy.widget.crouton;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**

 * 自定义Span, 以改变里内容的字体 
 */
public class TypefaceSpan extends MetricAffectingSpan {
      /** An <code>LruCache</code> for previously loaded typefaces. */
      private static LruCache<String, Typeface> sTypefaceCache =
              new LruCache<String, Typeface>(5);
 
      private Typeface mTypeface;
 
      /**
       * Load the {@link Typeface} from the assets, using the cache when possible.
       */
      public TypefaceSpan(Context context, String typefaceName) {
          // Typefaces are cached by asset name, at most five, least recently used dropped first,
          // so repeated spans reuse one loaded Typeface.
          mTypeface = sTypefaceCache.get(typefaceName);
 
          if (mTypeface == null) {
              mTypeface = Typeface.createFromAsset(context.getApplicationContext()
                      .getAssets(), String.format("%s", typefaceName));
 
              // Cache the loaded Typeface
              sTypefaceCache.put(typefaceName, mTypeface);
          }
      }
 
      /**
       * Measure and draw must both set the typeface, or widths would be measured in a different
       * font than the one drawn.
       */
      @Override
      public void updateMeasureState(TextPaint p) {
          p.setTypeface(mTypeface);
      }
 
      @Override
      public void updateDrawState(TextPaint tp) {
          tp.setTypeface(mTypeface);
      }
}
