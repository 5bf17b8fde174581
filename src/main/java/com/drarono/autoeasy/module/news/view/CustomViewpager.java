/*
 * A ViewPager whose paging can be switched off. While noScroll is true it neither intercepts nor
 * handles touch, so swipes reach only its children. Each orientation change overwrites the flag:
 * landscape disables paging and portrait enables it, replacing any value given to setNoScroll.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drarono.autoeasy.widget.ScrollViewPager;

public class CustomViewpager extends ScrollViewPager {
  private boolean noScroll = false;

  public CustomViewpager(Context context) {
    super(context);
  }

  public CustomViewpager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void scrollTo(int x, int y) {
    super.scrollTo(x, y);
  }

  public void setNoScroll(boolean noScroll) {
    this.noScroll = noScroll;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (noScroll)
      return false;
    else
      return super.onTouchEvent(ev);

  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (noScroll)
      return false;
    else
      return super.onInterceptTouchEvent(ev);
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    noScroll = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ? true : false;
  }
}
