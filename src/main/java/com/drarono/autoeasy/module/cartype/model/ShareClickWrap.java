/*
 * Wraps a ShareHelper as the share dialog's click listener. On a click it maps the chosen media to
 * a platform number. It then appends the platform, id and type as query parameters to the helper's
 * share URL and stores that URL back. Last, it forwards the click to the helper.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.ycbaselib.tools.StringUtils;

/**
 * 分享点击参数封装
 */
public class ShareClickWrap implements ShareDialog.OnShareItemClickListener {
    String id;
    int type;

    ShareHelper mWrap;

    public ShareClickWrap(String newsid, int newstype, ShareHelper wrap) {
        mWrap = wrap;
        id = newsid;
        type = newstype;
    }

    @Override
    public void OnShareItemClick(ShareDialog.ShareMedia media) {
        // -1 marks media with no platform code. For those, the URL is left unchanged.
        int platform = -1;
        switch (media) {
            case WEIXIN:
                platform = 2;
                break;
            case WEIXIN_CIRCLE:
                platform = 1;
                break;
            case QQ_FRIEND:
                platform = 4;
                break;
            case QQ_QONE:
                platform = 5;
                break;
            case SINA_WEIBO:
                platform = 3;
                break;
            default:
                break;
        }

        String url = mWrap.getShareUrl();
        if (platform != -1 && !StringUtils.isEmpty(url)) {
					/*shareplatform (1:朋友圈 2:微信 3:微博 4:QQ好友 5:QQ空间)
					 sharenewsid 传标识
					 sharenewstype 传类型*/
            StringBuilder sb = new StringBuilder(url);

            // Picks "?" or "&" so the parameters join an existing query string correctly.
            if (!url.contains("?")) {
                sb.append("?");
            } else {
                sb.append("&");
            }

            sb.append("shareplatform=").append(platform)
                    .append("&sharenewsid=").append(id)
                    .append("&sharenewstype=").append(type);

            // The tagged URL is stored back in the helper. A later click on the same helper finds
            // a "?" and appends another set of parameters.
            mWrap.setShareUrl(sb.toString());
        }

        // This runs after the URL update, so the helper shares the tagged URL.
        mWrap.OnShareItemClick(media);
    }
}
