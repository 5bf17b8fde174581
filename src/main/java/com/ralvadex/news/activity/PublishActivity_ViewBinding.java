/*
 * Binds PublishActivity's views by id into its fields when constructed, and sends clicks on the
 * root layout, the drafts text and the close icon to target.onClick. Each click goes through a
 * debouncing listener wrapped in instrumentation enter and exit calls. unbind clears the fields
 * and listeners and can succeed only once.
 */
package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.NoScrollGridView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View rootLayoutView;

  private View myDraftView;

  private View closeView;

  @UiThread
  public PublishActivity_ViewBinding(final T target, View source) {
    this.target = target;



    // findRequiredView fails with an exception naming the description string if the id is absent,
    // so a missing layout view shows up at bind time.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", NoScrollGridView.class);
    target.mBgImg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mBgImg'", ImageView.class);
     // This one view serves as both the mRootLayout field and a click target.
     View view = Utils.findRequiredView(source, R.id.rootLayout, "field 'mRootLayout' and method 'onClick'");
    target.mRootLayout = Utils.castView(view, R.id.rootLayout, "field 'mRootLayout'", LinearLayout.class);
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });

   // The local view variable is reused for each lookup after its listener is set.
   view= Utils.findRequiredView(source, R.id.my_draft, "field 'mMyDraft' and method 'onClick'");
    target.mMyDraft = Utils.castView(view, R.id.my_draft, "field 'mMyDraft'", TextView.class);
    myDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });


    // The close icon has a click handler but no field on the target.
    view = Utils.findRequiredView(source, R.id.publishCloseIv, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.mBgImg = null;
    target.mRootLayout = null;
    target.mMyDraft = null;

    // Listeners are removed so the views no longer reference the activity through target.
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
    myDraftView.setOnClickListener(null);
    myDraftView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
