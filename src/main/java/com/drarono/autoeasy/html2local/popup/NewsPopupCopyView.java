/*
 * A horizontal three-button bar (copy, search, share) floats in its own PopupWindow just above a
 * text selection inside a FrameSelector. setFs must be called before show() or any click, because
 * both read mFrameSelector without a null check. show() works out a position that centers the bar
 * over the selector and then posts a 300 ms delayed Runnable on a Handler it keeps in
 * mShowHandler; the Runnable either shows the popup or moves it if it is already visible. Each
 * button reads the selection text or asks the selector to share, then calls onFakeClick on the
 * selector.
 */
package com.drarono.autoeasy.html2local.popup;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * Description:自定义copy选择控件.
 */
@NBSInstrumented
public class NewsPopupCopyView extends LinearLayout implements View.OnClickListener {

    private Button mBtnCopy;
    private Button mBtnSearch;
    private Button mBtnShare;

    private PopupWindow mContainer;

    private Handler mShowHandler;

    /**
     * Popup height and width in pixels, converted from 35dp and 150dp; they size the PopupWindow
     * in init() and offset it in show().
     */
    public static final int H = ResourceUtils.dp2px(35);
    public static final int W = ResourceUtils.dp2px(150);

    @Override
    public void onClick(View v) {
        // Click-trace enter and exit calls bracket the whole handler, so every branch falls
        // through to the exit call at the end.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == mBtnCopy) {
            EventTracker.onEvent(v.getContext(),"toutiao-article-changan-copy-click");

            try {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Any exception here, such as a null clipboard service, is only logged, and
                // onFakeClick below still runs.
                cmb.setText(mFrameSelector.getCopyString().trim());
                ToastUtil.show("已复制到剪贴板");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mFrameSelector.onFakeClick();
        } else if (v == mBtnSearch) {
            EventTracker.onEvent(v.getContext(),"toutiao-article-changan-search-click");

            try {
                // The trimmed selection is URL-encoded so that spaces, '&' or '=' in it cannot
                // break the key query parameter.
                String uri = "ralvadex.yicheapp://drarono.app/application.search?type=0&key=" + Uri.encode(mFrameSelector.getCopyString().trim());
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                getContext().startActivity(intent);
                // onFakeClick sits inside the try, so it runs only when startActivity succeeds; if
                // no activity handles the URI, the catch shows a toast and the selector is not
                // notified.
                mFrameSelector.onFakeClick();
            } catch (Exception e) {
                ToastUtil.show("oops!!!");
                e.printStackTrace();
            }
        } else if (v == mBtnShare) {
            EventTracker.onEvent(v.getContext(),"toutiao-article-changan-share-click");

            mFrameSelector.doShare();
            mFrameSelector.onFakeClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private FrameSelector mFrameSelector;

    public NewsPopupCopyView(Context context) {
        super(context);
        init(context);
    }

    public NewsPopupCopyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 设置弹出的p宿主
     */
    public NewsPopupCopyView setFs(FrameSelector frameSelector) {
        this.mFrameSelector = frameSelector;
        return this;
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.news_copypopup_layout, this, true);
        // The popup uses this view itself as its content; with clipping off it may extend past the
        // screen, for example when topY is less than H.
        mContainer = new PopupWindow(this);
        mContainer.setClippingEnabled(false);

        mContainer.setWidth(W);
        mContainer.setHeight(H);
        findViews();
    }

    private void findViews() {
        mBtnCopy = (Button) findViewById(R.id.btn_copypopup_copy);
        mBtnSearch = (Button) findViewById(R.id.btn_copypopup_search);
        mBtnShare = (Button) findViewById(R.id.btn_copypopup_share);
        mBtnCopy.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);
    }

    /**
     * 弹出选择框.
     */
    public void show(int topY) {
        // The space left over after the bar's width is split evenly to center it. For example,
        // with a selector 1080 px wide and W = 450 px (at density 3), leftPadding is 630 and x is
        // 315; if the selector is narrower than W, x becomes negative.
        int leftPadding = (mFrameSelector.getWidth() - W);

        final int x = leftPadding / 2;
        // Places the bar's bottom edge at topY. For example, topY 500 with H 105 gives y 395.
        final int y = topY - H;
        Handler handler = mShowHandler;
        try {
            // Creating a Handler on a thread with no Looper throws; that exception is logged,
            // handler stays null and nothing is posted.
            if (handler == null) {
                handler = new Handler();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (handler != null) {
            mShowHandler = handler;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips showing when the host Activity is finishing, because a window attached
                    // to it could no longer be added.
                    if (getContext() == null || (getContext() instanceof Activity && ((Activity)getContext()).isFinishing())) {
                        return;
                    }
                    if (mContainer.isShowing()) {
                        // Passing -1 for width and height keeps the current size and only moves
                        // the popup to the new x and y.
                        mContainer.update(x, y, -1, -1);
                    } else {
                        try {
                            mContainer.showAtLocation(mFrameSelector, Gravity.NO_GRAVITY, x, y);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }, 300);
        }

    }

    public void hide() {
        // Cancels every pending delayed show, so a show() followed by hide() within 300 ms leaves
        // the popup hidden.
        if (mShowHandler != null) {
            mShowHandler.removeCallbacksAndMessages(null);
        }
        mContainer.dismiss();
    }
}
