/*
 * Shows a bottom dialog that loads a web page in an embedded WebView, with a loading overlay, a
 * close button and an optional price-inquiry row. Construction inflates the layout, configures the
 * WebView and creates the overlay over its container; callers then set the url, and optionally the
 * price info and source tag, before show loads the url. Page events drive the overlay: a
 * main-frame error hides the page and shows a retry state, the retry reloads the current url, and
 * an intercepted navigation marks loading as successful. Tapping the price row tracks an event,
 * opens an inquiry screen chosen by the source tag and dismisses.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ItemClickCallback;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.drarono.router.Router;

@NBSInstrumented
public class H5BottomDialog extends Dialog {

    private View contentView;
    private String url;
    private WebView webView;
    private Loading loading;
    /**
     * The constructor's context, kept for creating the overlay and for starting activities in
     * onAskPriceClick.
     */
    private Context context;
    ItemClickCallback adapterListener = new ItemClickCallback() {
        @Override
        public void onItemClick(int position, Object data, View itemView, int viewType) {

        }
    };

    /**
     * Compared against PriceAskRouter.pendingKeys in isSourceSupported; setSourceTag must not pass
     * null, since equals is called on this value.
     */
    private String sourceTag = "";

    public H5BottomDialog(@NonNull Context context) {
        super(context, R.style.carmodel_libadapter_bottom_dialog);
        this.context = context;
        initContentView();
    }

    private void initContentView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.carmodel_summarize_pop__web_view, null, false);

        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        bindViews();
    }


    private void bindViews() {
        // The null check keeps the WebView from being looked up and configured again if bindViews
        // runs a second time.
        if (webView == null) {
            webView = ((WebView) contentView.findViewById(R.id.carmodel_web_view));
            configureWebView(webView);
        }

        ViewGroup webViewContainer = (ViewGroup) contentView.findViewById(R.id.carmodel_web_view_container);
        loading = Loading.create(context, webViewContainer);
        // A retry from the overlay reloads whatever url is stored at that moment, so a later
        // setUrl changes what the retry loads.
        loading.setLoadingListener(status -> {
            webView.loadUrl(url);
        });

        contentView.findViewById(R.id.carmodel_iv_close).setOnClickListener(v -> onCloseClick(v));
    }


    final void onCloseClick(View view) {
        dismiss();
    }

    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);                 //设置可以访问文件
        webSettings.setAppCacheEnabled(true);                 //开启Application缓存功能
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //保存密码
        webSettings.setSavePassword(true);
        //存储表单数据
        webSettings.setSaveFormData(true);
        //支持JavaScript自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片资源
        webSettings.setLoadsImagesAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient());

        NBSWebViewClient webViewClientBack = new NBSWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any intercepted navigation counts as loaded: the page is made visible again and
                // the overlay switched to success, undoing an earlier error state.
                view.setVisibility(View.VISIBLE);
                loading.setStatus(Loading.Status.SUCCESS);
                // Links with the app's own scheme go to the router to open a native screen; every
                // other url loads in this same WebView, and returning true in both cases stops the
                // WebView's default handling.
                if (url.startsWith("ralvadex.yicheapp://")) {
                    Router.buildWithUri(url).go(getContext());
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images or scripts are ignored; only a failing
                // main page hides the content and shows the retry state.
                if (!request.isForMainFrame()) {
                    return;
                }

                view.setVisibility(View.INVISIBLE);
                loading.setStatus(Loading.Status.ERROR, "", "点击重试");
            }
        };


        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(webViewClientBack);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webView, webViewClientBack);
        }

    }


    @Override
    public void show() {
        // The window is sized before super.show and the url is loaded only after the dialog is
        // shown; if either step throws, the exception is swallowed silently.
        applyWindowSize();
        try {
            super.show();
            webView.loadUrl(url);
        } catch (Exception ignored) {
        }
    }

    private void applyWindowSize() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtils2.getScreenWidth();
        layoutParams.height = ((int) getContext().getResources().getDimension(R.dimen.x434));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Null or empty input is stored as an empty string; call this before show, since show and the
     * retry both load the stored value.
     */
    public void setUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            this.url = url;
        } else {
            this.url = "";
        }
    }


    /**
     * The ask-price label is set on every call, but the row is shown and its click wired only when
     * both the series id and the local price are non-empty; for example setPriceInfo("123", "")
     * hides the row.
     */
    public void setPriceInfo(String serialSalesId, String localPrice) {
        View layoutPrice = contentView.findViewById(R.id.carmodel_cl_ask_price);
        TextView tvAskPrice = (TextView) contentView.findViewById(R.id.carmodel_tv_bottom_dialog_ask_price);
        tvAskPrice.setText(PriceAskRouter.getBottomPriceText());
        TextView tvLocalPrice = (TextView) contentView.findViewById(R.id.carmodel_tv_local_price);
        if (!StringUtils.isEmpty(serialSalesId) && !StringUtils.isEmpty(localPrice)) {
            layoutPrice.setVisibility(View.VISIBLE);
            tvLocalPrice.setText("本地报价: " + localPrice);
            tvAskPrice.setOnClickListener(v -> onAskPriceClick(serialSalesId, v));
        } else {
            layoutPrice.setVisibility(View.GONE);
        }

    }

    final void onAskPriceClick(String serialSalesId, View v) {
        EventTracker.track("xundijia", serialSalesId,
                "car_model", "bangdantanceng");


        // A matching source tag selects the intent built with the longer argument list, padded
        // with empty strings; otherwise the default intent is used, and both get the same series
        // id, event name, page id and position tag.
        if (isSourceSupported()) {
            context.startActivity(PriceAskRouter.createYchPriceAskIntentWithMap(context, serialSalesId, "",
                    "xundijia", Eventor.getPageId(), "bangdantanceng",
                    "", "", ""));
        } else {
            context.startActivity(PriceAskRouter.createPriceAskIntentDefault(context, serialSalesId, "",
                    "xundijia", Eventor.getPageId(),
                    "bangdantanceng"));
        }
        // The dialog closes right after the inquiry screen is started.
        dismiss();
    }


    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }


    /**
     * Linear scan of the shared pendingKeys array for an exact match; a null or empty array, or no
     * match, gives false.
     */
    private boolean isSourceSupported() {
        if (PriceAskRouter.pendingKeys != null && PriceAskRouter.pendingKeys.length > 0) {
            for (int i = 0; i < PriceAskRouter.pendingKeys.length; i++) {
                String data = PriceAskRouter.pendingKeys[i];
                if (sourceTag.equals(data)) {
                    return true;
                }
            }
        }
        return false;
    }
}
