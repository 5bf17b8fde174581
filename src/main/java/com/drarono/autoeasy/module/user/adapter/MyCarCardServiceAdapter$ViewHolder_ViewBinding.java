/*
 * Looks up the six views of a car card service row by id, assigns them to the matching ViewHolder
 * fields, and sets them all to null in unbind. Construction happens on the UI thread against the
 * inflated row.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class MyCarCardServiceAdapter$ViewHolder_ViewBinding<T extends MyCarCardServiceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCarCardServiceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws an
    // IllegalStateException that names the field, so the layout must keep all six ids.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'mTxtNumber'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtCornerMark = Utils.findRequiredViewAsType(source, R.id.txt_corner_mark, "field 'mTxtCornerMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; target is cleared at the end, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutContent = null;
    target.mImgIcon = null;
    target.mTxtNumber = null;
    target.mTxtContent = null;
    target.mTxtTitle = null;
    target.mTxtCornerMark = null;

    this.target = null;
  }
}
