/*
 * A TextSwitcher that rotates through a list of HTML strings. Each new line slides up from below
 * while the old one slides out the top, and an optional tinted icon is drawn left of the text.
 * Rotation runs only while the window is visible, no touch is in progress and more than one text
 * is set. updateRunning turns those three flags into posting or removing flipRunnable, which
 * re-posts itself every interval. Styling attributes are read once in the constructor and shared
 * with the factory that creates the switcher's TextViews.
 */
package com.ralvadex.news.widget;

import presenter.DrawableUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ralvadex.news.R;
import com.ralvadex.news.untils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**自定义滚动公告
 */
public class NoticeView extends TextSwitcher {

  /**
   * 滚动文本的位置监听
   */
  public interface OnScrollChangeListener {
    void onPositionChanged(int index);
  }

  /**
   * Both slides are measured in parent heights: in from 1.5 heights below to rest, and out from
   * rest to 1.5 heights above.
   */
  private Animation inAnimation = createSlideAnimation(1.5f, 0f);
  private Animation outAnimation = createSlideAnimation(0, -1.5f);
  private List<String> texts = new ArrayList<>();
  private int index = 0;
  /**
   * Milliseconds between flips, 4000 by default. The enter and exit slides last duration ms, 900
   * by default.
   */
  private int interval = 4 * 1000;
  private int duration = 90 * 10;
  private int iconTint = -6710887;
  private int iconPadding = 0;
  private int iconLeft = 0;
  private Drawable icon;
  private OnScrollChangeListener scrollChangeListener;

  /**
   * 参照跑马灯作用
   */
  // View 是否可见
  private boolean visible = false;
  // 数据源是否有多条
  private boolean started = false;
  // 是否没有触摸
  private boolean notTouching = true;
  // 公告栏的运行情况
  private boolean running = false;

  // 文本视图工厂
  private final TextViewFactory factory = new TextViewFactory();

  /**
   * Each tick advances to the next text only when part of the view is on screen and the network
   * check passes. It always re-posts itself, so a skipped tick is retried one interval later.
   */
  private final Runnable flipRunnable =
      new Runnable() {
        @Override
        public void run() {
          if (running) {
            if (NoticeView.this.isGlobalVisible()
                && ImageUrlUtils.isNetworkConnected(NoticeView.this.getContext())) {
              showText(index + 1);
            }
            postDelayed(flipRunnable, interval);
          }
        }
      };

  public NoticeView(Context context) {
    this(context, null);
  }

  public NoticeView(Context context, AttributeSet attrs) {
    super(context, attrs);

    readAttributes(context, attrs);
    setInAnimation(inAnimation);
    setOutAnimation(outAnimation);
    setFactory(factory);

    // Field initializers run in declaration order, so both animations were built while duration
    // was still 0. These calls apply the default or the attribute value.
    inAnimation.setDuration(duration);
    outAnimation.setDuration(duration);
  }

  private boolean isGlobalVisible() {
    return this.getGlobalVisibleRect(new Rect());
  }
  /**
   * 读取自定义属性
   */
  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NoticeView);

    icon = ta.getDrawable(R.styleable.NoticeView_nvIcon);
    iconPadding = (int) ta.getDimension(R.styleable.NoticeView_nvIconPadding, 0);
    boolean iconTintExist = ta.hasValue(R.styleable.NoticeView_nvIconTint);
    if (iconTintExist) {
      iconTint = ta.getColor(R.styleable.NoticeView_nvIconTint, iconTint);
    }
    interval = ta.getInteger(R.styleable.NoticeView_nvInterval, interval);
    duration = ta.getInteger(R.styleable.NoticeView_nvDuration, duration);
    factory.readAttributes(ta);
    ta.recycle();

    // With an icon, the left padding grows by the icon width plus iconPadding, so the text starts
    // after the icon. Example: padding 10, iconPadding 8 and width 24 put the text at 42, while
    // the icon is drawn from 10.
    if (icon != null) {
      iconLeft = this.getPaddingLeft();
      int right = iconLeft + iconPadding + icon.getIntrinsicWidth();
      setPadding(right, getPaddingTop(), getPaddingRight(), getPaddingBottom());
      if (iconTintExist) {
        // mutate() gives this view its own drawable state, so the tint does not change other users
        // of the same drawable resource.
        icon = icon.mutate();
        DrawableUtils.tint(icon, iconTint);
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Icon bounds depend on the measured height, so they are recomputed on every measure before
    // onDraw uses them.
    if (icon != null) {
      int top = (getMeasuredHeight() - icon.getIntrinsicWidth()) / 2;
      icon.setBounds(
          iconLeft,
          top,
          iconLeft + icon.getIntrinsicWidth(),
          top + icon.getIntrinsicHeight());
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (icon != null) {
      icon.draw(canvas);
    }
  }

  public int getIndex() {
    return index;
  }

  /**
   * null or an empty list stops rotation. A single text is shown once without rotating. Two or
   * more start rotation and show the first. This keeps showText, which divides by the size, away
   * from an empty list.
   */
  public void setTexts(List<String> texts) {
    this.texts = texts;
    if (this.texts == null || this.texts.size() < 1) {
      started = false;
      updateRunning();
    } else if (texts.size() == 1) {
      started = false;
      showText(0);
    } else {
      started = true;
      updateRunning();
      showText(0);
    }
  }

  /**
   * The new interval applies from the next post of flipRunnable; a tick already queued keeps its
   * old delay.
   */
  public void setInterval(int interval) {
    this.interval = interval;
  }

  public void setScrollChangeListener(OnScrollChangeListener scrollChangeListener) {
    this.scrollChangeListener = scrollChangeListener;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    visible = false;
    updateRunning();
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    // Any visibility other than VISIBLE, including INVISIBLE, stops rotation.
    visible = visibility == View.VISIBLE;
    updateRunning();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // A press pauses rotation, and a release or cancel resumes it with a full interval. The event
    // is still passed on unchanged.
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        notTouching = false;
        updateRunning();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        notTouching = true;
        updateRunning();
        break;
      default:
        break;
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Posts or removes flipRunnable only when the combined state changes, so repeated calls never
   * queue a second copy.
   */
  private void updateRunning() {
    boolean running = visible && notTouching && started;
    if (running != this.running) {
      if (running) {
        postDelayed(flipRunnable, interval);
      } else {
        removeCallbacks(flipRunnable);
      }
      this.running = running;
    }
    Log.e("ezy", "update() visible=" + visible + ", started=" + started + ", running=" + running);
  }

  /**
   * Wraps the index (with 3 texts, showText(3) shows text 0), parses the string as HTML and
   * reports the wrapped index to the listener.
   */
  private void showText(int index) {
    this.index = index % texts.size();
    String result = texts.get(this.index);
    setText(Html.fromHtml(result));
    if (scrollChangeListener != null) {
      scrollChangeListener.onPositionChanged(this.index);
    }
  }

  private Animation createSlideAnimation(float fromY, float ToY) {
    Animation animation =
        new TranslateAnimation(
            Animation.ABSOLUTE,
            0,
            Animation.ABSOLUTE,
            0f,
            Animation.RELATIVE_TO_PARENT,
            fromY,
            Animation.RELATIVE_TO_PARENT,
            ToY);
    animation.setDuration(duration);
    animation.setFillAfter(false);
    animation.setInterpolator(new LinearInterpolator());
    return animation;
  }

  /*
    字体
   */
  class TextViewFactory implements ViewSwitcher.ViewFactory {
    DisplayMetrics dm;
    float textSize = 14;
    /**
     * 1 marks the color as unset. makeView applies textColor only when it differs from 1, and
     * otherwise keeps the TextView's default.
     */
    int textColor = 1;
    int maxLines = 1;
    int gravity = Gravity.LEFT;


    TextViewFactory() {
      dm = NoticeView.this.getContext().getResources().getDisplayMetrics();
      // The default size is 14dp in pixels, replaced by nvTextSize when that attribute is present.
      textSize = dpToPixels(14);
    }

    void readAttributes(TypedArray ta) {
      maxLines = ta.getInteger(R.styleable.NoticeView_nvTextMaxLines, maxLines);
      textSize = ta.getDimension(R.styleable.NoticeView_nvTextSize, textSize);
      textColor = ta.getColor(R.styleable.NoticeView_nvTextColor, textColor);
      gravity = ta.getInteger(R.styleable.NoticeView_nvTextGravity, gravity);
    }

    private int dpToPixels(float dp) {
      return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

    @Override
    public View makeView() {
      TextView textView = new TextView(NoticeView.this.getContext());
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      textView.setMaxLines(maxLines);
      if (textColor != 1) {
        textView.setTextColor(textColor);
      }
      textView.setEllipsize(TextUtils.TruncateAt.END);
      // Text is always centered vertically; the gravity attribute adds only the horizontal part.
      textView.setGravity(Gravity.CENTER_VERTICAL | gravity);

      // Each TextView matches the switcher's width and height.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT
      );
      textView.setLayoutParams(layoutParams);
      return textView;
    }
  }
}
