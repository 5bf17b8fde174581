/*
 * Hosts an H5 page in a WebView created in code inside rl_container and adds sharing on top of
 * BaseWebViewFragment. A tap on the title-bar share button records tracking events, then builds
 * ShareHelper parameters in which the mJSSahre* values win over the fragment's own share fields.
 * When a share finishes, its outcome goes back to the page as JSON through a JS callback. Every
 * finished page load calls the page's InitWebView function.
 */
package com.drarono.autoeasy.module.cartype.webView;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;

public class DraroNoWebviewFragment extends BaseWebViewFragment
{
    private RelativeLayout container;

    @Override
    protected int setRootViewRes()
    {
        return R.layout.activity_mobile_station_layout;
    }




    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected WebView getWebView()
    {
        // Created once and cached in mWebView, so later calls return the same instance and never
        // add it to the container twice. It is sized to fill rl_container.
        if (mWebView == null)
        {
            container = (RelativeLayout) findViewById(R.id.rl_container);
            try
            {
                mWebView = new WebView(mActivity);
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            container.addView(mWebView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mWebView;
    }

    @Override
    protected void initTitleView()
    {
        super.initTitleView();
    }

    @Override
    protected void doDraroNoWebViewTitleShare()
    {
        super.doDraroNoWebViewTitleShare();

        // The click event is recorded and mShareSource is set before the loading check. A tap
        // during a page load is therefore still tracked, but it opens no dialog.
        HashMap<String, String> paramsStringMap = new HashMap<>();
        paramsStringMap.put("activity_id", mActivityId);
        mShareSource = 1;
        EventTracker.onEvent(mActivity, "activity_Share_click", paramsStringMap);

        // 如果网页正在加载，则直接返回
        if (isWebViewLoading())
        {
            return;
        }
        ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
        shareParams.source = 8;
        shareParams.url = getShareUrl();
        // Title priority is mJSSahreTitle if set, then mShareTitle, then the text currently shown
        // in the title bar's center view.
        if (!ResourceUtils.isEmpty(mJSSahreTitle))
        {

            shareParams.title = mJSSahreTitle;
        } else if (ResourceUtils.isEmpty(mShareTitle))
        {
            shareParams.title = mTitleView.getCenterTextViewLayout().getText().toString();
        } else
        {
            shareParams.title = mShareTitle;
        }
        // Image and content follow the same JS-first order, but stay unset when both sources are
        // empty.
        if (!ResourceUtils.isEmpty(mJSSahreImg))
        {
            shareParams.imageUrl = mJSSahreImg;
        } else if (!ResourceUtils.isEmpty(mImageurl))
        {
            shareParams.imageUrl = mImageurl;
        }
        if (!ResourceUtils.isEmpty(mJSSahreContent))
        {
            shareParams.content = mJSSahreContent;
        } else if (!ResourceUtils.isEmpty(mContent))
        {
            shareParams.content = mContent;
        }

        // 分享内容的类型
        if (!ResourceUtils.isEmpty(mJSSahreType))
        {
            // A non-numeric type such as "abc" throws NumberFormatException, which is only logged,
            // and shareContentType keeps its default.
            try
            {
                shareParams.shareContentType = Integer.parseInt(mJSSahreType);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // A new ShareHelper is built on every tap and kept in shareUtil, with shareResult
        // registered as its result callback.
        shareUtil = new ShareHelper(mActivity, shareParams);
        shareUtil.setShareResultCallback(shareResult);
        shareUtil.setShareSuccessListener(new ShareSuccessLinstener());
        shareUtil.showShareDialog(shareParams.source, new ShareDialog.OnShareItemClickListenerPointAction()
        {
            @Override
            public void OnShareItemPointClick(ShareDialog.ShareMedia media)
            {
                // Records a second event when a share target is picked in the dialog.
                HashMap<String, String> paramsStringMap = new HashMap<>();
                paramsStringMap.put("activity_id", mActivityId);
                EventTracker.onEvent(mActivity, "activity_ShareAll_click", paramsStringMap);
            }
        });
    }

    @Override
    protected void dealWebViewShareResult(SHARE_MEDIA media,String shareUrl, boolean isSuccess)
    {
        String jsCallback  = mJSCallback;

        // When shareUrl is non-empty, the callback name comes only from its jscallback query
        // parameter and mJSCallback is not used. For example, "...?jscallback=onShared" gives
        // "onShared".
        if ( ResourceUtils.isEmpty(shareUrl))
        {
            jsCallback  = mJSCallback;
        }else {
            LogUtil.debug("shareDebug","shareComplete :["+shareUrl+"]");
            Uri uri = Uri.parse(shareUrl);
            jsCallback = ResourceUtils.nullToEmpty( uri.getQueryParameter("jscallback"));
        }

        // Skipped when the activity is gone or finishing. For callback onShared, the loaded URL is
        // javascript:onShared({...}), whose JSON fields are the platform "0", the SHARE_MEDIA
        // constant's name and the success flag.
        if (!ResourceUtils.isEmpty(jsCallback) && mActivity != null && !mActivity.isFinishing() && mWebView!=null){
            String jsRequest = WebViewJSInterface.jsRequest(jsCallback,
                    JSON.toJSONString(new WebViewShareResult("0", media.name() , isSuccess)));
            LogUtil.debug("shareDebug","jsRequest :["+jsRequest+"]");
            mWebView.loadUrl(jsRequest);
        }
    }

    @Override
    protected void onPageFinished()
    {
        super.onPageFinished();

        // After each page finishes, calls the page's global function as javascript:InitWebView(),
        // with no arguments.
        mWebView.loadUrl(WebViewJSInterface.jsRequest(WebViewJSInterface.JS_NAME_INIT_WEBVIEW));
    }
}
