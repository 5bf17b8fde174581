/*
 * Declares two notifications, one on display and one on removal.
 */
package com.drarono.autoeasy.widget.crouton;

public interface  LifecycleCallback {
  void onDisplayed();

  void onRemoved();

}
