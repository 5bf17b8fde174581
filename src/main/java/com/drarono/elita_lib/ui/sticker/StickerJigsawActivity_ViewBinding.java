/*
 * Binds the views of the sticker jigsaw screen into fields of the given activity by resource id,
 * and routes clicks on four of them (close list, download, finish, look-car) through debouncing
 * listeners to the activity's single onClick. The constructor resolves every view at once, so a
 * missing id or a wrong view type fails at bind time with the field name in the message. unbind
 * must be called exactly once afterwards: it clears the activity's fields and detaches the four
 * listeners, and a second call throws.
 */
package com.drarono.elita_lib.ui.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.HorizontalScrollViewTab;
import com.drarono.elita_lib.common.widget.TitleBar;

public class StickerJigsawActivity_ViewBinding implements Unbinder {
  private StickerJigsawActivity target;

  /**
   * These four fields keep the clickable views after binding so that unbind can still remove their
   * listeners once the activity's own fields have been nulled.
   */
  private View closeStickerListView;

  private View downloadStickerView;

  private View finishStickerView;

  private View lookCarView;

  @UiThread
  public StickerJigsawActivity_ViewBinding(StickerJigsawActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StickerJigsawActivity_ViewBinding(final StickerJigsawActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.elita_sticker_title_bar, "field 'titleBar'", TitleBar.class);
    target.horizontalScrollViewTab = Utils.findRequiredViewAsType(source, R.id.horizontalScrollViewTab, "field 'horizontalScrollViewTab'", HorizontalScrollViewTab.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.elita_sticker_view_pager, "field 'viewPager'", ViewPager.class);
    // The view is looked up into the shared local and then cast in a separate step, so the same
    // reference can be stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.elita_close_sticker_list, "field 'ivCloseStickerList' and method 'onClick'");
    target.ivCloseStickerList = Utils.castView(view, R.id.elita_close_sticker_list, "field 'ivCloseStickerList'", ImageView.class);
    closeStickerListView = view;
    // All four listeners forward to the same target.onClick, so the activity must tell the views
    // apart by id; each call is wrapped between the instrumentation enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
            NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.stickerBackground = Utils.findRequiredViewAsType(source, R.id.drawing_bg, "field 'stickerBackground'", ImageView.class);
    target.drawingViewContainer = Utils.findRequiredViewAsType(source, R.id.elita_drawing_view_container, "field 'drawingViewContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.elita_sticker_download_iv, "field 'ivDownloadSticker' and method 'onClick'");
    target.ivDownloadSticker = Utils.castView(view, R.id.elita_sticker_download_iv, "field 'ivDownloadSticker'", ImageView.class);
    downloadStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.elita_sticker_finish_iv, "field 'ivFinishSticker' and method 'onClick'");
    target.ivFinishSticker = Utils.castView(view, R.id.elita_sticker_finish_iv, "field 'ivFinishSticker'", ImageView.class);
    finishStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.viewBmg = Utils.findRequiredView(source, R.id.elita_view_bmg, "field 'viewBmg'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.mStickerAppletsLl = Utils.findRequiredViewAsType(source, R.id.elita_sticker_applets_ll, "field 'mStickerAppletsLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.elita_sticker_look_car_btn, "field 'btnLookCar' and method 'onClick'");
    target.btnLookCar = Utils.castView(view, R.id.elita_sticker_look_car_btn, "field 'btnLookCar'", Button.class);
    lookCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mJigSawRcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'mJigSawRcy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerJigsawActivity target = this.target;
    // A null target means unbind has already run, so repeated unbinding fails loudly instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes a second call reach the guard
    // above.
    this.target = null;

    target.titleBar = null;
    target.horizontalScrollViewTab = null;
    target.viewPager = null;
    target.ivCloseStickerList = null;
    target.stickerBackground = null;
    target.drawingViewContainer = null;
    target.ivDownloadSticker = null;
    target.ivFinishSticker = null;
    target.viewBmg = null;
    target.viewLine = null;
    target.mStickerAppletsLl = null;
    target.btnLookCar = null;
    target.mJigSawRcy = null;

    // The stored views are non-null here only because the constructor assigned all four; each
    // listener is removed before its reference is dropped.
    closeStickerListView.setOnClickListener(null);
    closeStickerListView = null;
    downloadStickerView.setOnClickListener(null);
    downloadStickerView = null;
    finishStickerView.setOnClickListener(null);
    finishStickerView = null;
    lookCarView.setOnClickListener(null);
    lookCarView = null;
  }
}
