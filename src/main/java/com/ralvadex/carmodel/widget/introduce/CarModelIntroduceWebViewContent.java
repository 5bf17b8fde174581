/*
 * Hosts a WebView header with an optional outer background, a tappable load-error view and a
 * click-through content area. Construction inflates the layout at once through
 * getClickWebViewContent, which also forwards taps on the content area to the
 * ContentClickListener. The other children are found and cached lazily on first access. loadUrl2
 * picks the background by the lifeCircleKey and loads the page, a tap on the error view spins its
 * icon and reloads, and releaseWebView tears the WebView down.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.ClickWebViewContent;
import com.ralvadex.carmodel.widget.ExtendedWebView;
import com.ralvadex.libcommon.webview.BpWebView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CarModelIntroduceWebViewContent extends FrameLayout implements View.OnClickListener {
    private View mainView;
    private ExtendedWebView webView;
    private View loadErrorView;
    private ImageView errorImage;
    private ImageView outerBg;

    private ContentClickListener listener;
    ClickWebViewContent clickContent;

    public CarModelIntroduceWebViewContent(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CarModelIntroduceWebViewContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CarModelIntroduceWebViewContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    /**
     * Inflation happens here, so the layout exists before any setter or loader runs.
     */
    private void initView() {
        getClickWebViewContent();
    }

    public View getMainView() {
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.carmodel_view_introduce_head_extend_webview, this);
        }
        return mainView;
    }

    /**
     * First access also makes the WebView background transparent and sets the default cache mode,
     * so whatever lies behind it in the layout shows through until the page paints.
     */
    public ExtendedWebView getWebView() {
        if (webView == null) {
            webView = (ExtendedWebView) getMainView().findViewById(R.id.carmodel_extend_webview);
            webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.carmodel_transparent));
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.setListener(new BpWebView.PageListener() {
                @Override
                public void onPageSuccess(WebView webView) {
                }

                @Override
                public void onPageError(WebView webView) {

                }
            });
        }
        return webView;
    }

    /**
     * The click listener is registered on first lookup; loadUrl2 calls hideLoadError before
     * anything else, so the error view is wired from the first load onward.
     */
    public View getLoadErrorView() {
        if (loadErrorView == null) {
            loadErrorView = getMainView().findViewById(R.id.carmodel_load_error);
            loadErrorView.setOnClickListener(this);
        }
        return loadErrorView;
    }

    public ImageView getOutterBg() {
        if (outerBg == null) {
            outerBg = (ImageView) getMainView().findViewById(R.id.carmodel_outter_bg);
        }
        return outerBg;
    }

    private void showOuterBg() {
        getOutterBg().setVisibility(VISIBLE);
    }

    private void hideOuterBg() {
        getOutterBg().setVisibility(GONE);
    }

    public ImageView getErrorImage() {
        if (errorImage == null) {
            errorImage = (ImageView) getMainView().findViewById(R.id.iv_error);
        }
        return errorImage;
    }

    public void getClickWebViewContent() {
        if (clickContent == null) {
            clickContent = (ClickWebViewContent) getMainView().findViewById(R.id.carmodel_fl_webview_content);
            // The lambda reads listener at click time, so setListener may run after construction;
            // with none set the click is dropped.
            clickContent.setOnClickWebViewContentListener(() -> {
                if(null != listener){
                    listener.onContentClick();
                }
            });
        }
    }

    public String pageUrl = "";

    /**
     * Precondition: lifeCircleKey is non-null, as it is compared without a check. The error view
     * is hidden even when url is empty, but in that case the background is left as it was and
     * nothing is loaded.
     */
    public void loadUrl2(String lifeCircleKey, String url) {
        hideLoadError();
        if (!TextUtils.isEmpty(url)) {
            // The match ignores case; only the outer type shows the background, and both the inner
            // type and any other key hide it.
            if (lifeCircleKey.equalsIgnoreCase(IntroduceConstants.HEAD_TYPE_OUTTER)) {
                showOuterBg();
            } else if (lifeCircleKey.equalsIgnoreCase(IntroduceConstants.HEAD_TYPE_INNER)) {
                hideOuterBg();
            } else {
                hideOuterBg();
            }
            getWebView().loadUrl(url);
        }
    }

    private void reloadWebView() {
        hideLoadError();
        getWebView().reload();
    }

    private void hideLoadError() {
        getLoadErrorView().setVisibility(GONE);
    }

    private void showLoadError() {
        getLoadErrorView().setVisibility(VISIBLE);
    }

    /**
     * Turns the view half a turn, from 0 to 180 degrees, about its own centre (0.5 of its width
     * and height) over 500 ms; without setFillAfter the view returns to its start angle when the
     * animation ends.
     */
    public void startRotate(View view) {
        Animation rotateAnimation = new RotateAnimation(
                0f,
                180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        rotateAnimation.setDuration(500);
        view.startAnimation(rotateAnimation);
    }

    /**
     * Detaching from the parent first keeps a destroyed WebView out of the view tree; the later
     * steps stop loading, turn off JavaScript and clear state before destroy. Nulling the field
     * makes a second call do nothing.
     */
    public void releaseWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    private Context context;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        // Only the error view is registered with this listener, so the id check limits handling to
        // it; the icon spins and the page reloads with the error view hidden again.
        if (view.getId() == R.id.carmodel_load_error) {
            startRotate(getErrorImage());
            reloadWebView();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(ContentClickListener listener) {
        this.listener = listener;
    }

    public interface ContentClickListener {
        void onContentClick();
    }
}
