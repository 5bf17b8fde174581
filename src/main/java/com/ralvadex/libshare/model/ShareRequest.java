/*
 * Holds everything one share action needs: the text, link, image, mini-program fields, theme,
 * which buttons to show, and callbacks. A caller sets values through chained methods and then
 * calls excute, which hands the request to the ShareManager singleton. The adapter reads
 * isAllCustom, getExtraBtn and getTip to decide which buttons appear. Several setters overwrite
 * the same fields, so the last of customBtn, singleShare or allCustomBtn decides the button array.
 * release drops the dialog, result and WeChat click listeners once the request is done.
 */
package com.ralvadex.libshare.model;

import presenter.ExtraBtnListener;
import presenter.IndexCallback;
import presenter.IndexFilter;
import presenter.ValueListener;
import presenter.ProgressListener;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ralvadex.libshare.ShareManager;

import java.lang.ref.WeakReference;

/**
 * 对应分享的实体类 以及流程中的链式调用
 */

public class ShareRequest {
    //标题
    private String title;
    //分享的内容
    private String content;
    //分享的链接
    private String link;

    private String tip;

    //分享的图片地址
    private String imgUrl;
    private boolean isDark;
    //分享的图片，弱引用持有
    private WeakReference<Bitmap> mBitmap;

    /**
     * Stays 0 unless shareType is called.
     */
    private int shareType = 0;

    private boolean liteApp;

    private String liteAppPath;

    private String appletid;

    //额外的按钮
    private ExtraBtnType[] extraBtn;
    //添加数据统计的相关数据
    private StaticsInfo staticsInfo;

    private boolean singleShare;

    /**
     * Once set by allCustomBtn, this stays true until dialog() is called. customBtn alone does not
     * reset it.
     */
    private boolean allCustom;//是否只显示自定义的按钮

    //分享弹窗点击监听
    private IndexCallback dialogClickListener;

    //添加结果监听
    private ExtraBtnListener resultListener;

    //分享拦截器
    private IndexFilter mShareIntercepter;

    //微信朋友圈点击监听
    private ValueListener shareWeixinMonentOnclick;

    //微信分享点击监听
    private ProgressListener shareWeixinOnclick;


    public ShareRequest title(String title) {
        this.title = title;
        return this;
    }

    public ShareRequest dark() {
        this.isDark = true;
        return this;
    }

    /**
     * Resets both mode flags but keeps any button array already set. Calling dialog() after
     * allCustomBtn therefore shows the defaults plus those buttons.
     */
    public ShareRequest dialog(){
        this.singleShare = false;
        this.allCustom = false;
        return this;
    }

    //只实现单个按钮的分享， 同 customBtn一样，只能通过ExtraBtnType实现
    public ShareRequest singleShare(ExtraBtnType button) {
        // This replaces any earlier customBtn or allCustomBtn array with a one-element array. It
        // leaves allCustom unchanged.
        singleShare = true;
        this.extraBtn = new ExtraBtnType[]{button};
        return this;
    }


    /**
     * 设置分享拦截器
     */
    public ShareRequest intercepter(IndexFilter intercepter) {
        this.mShareIntercepter = intercepter;
        return this;
    }

    public ShareRequest shareDialogClick(IndexCallback listener) {
        this.dialogClickListener = listener;
        return this;
    }

    public ShareRequest shareWXMonentClick(ValueListener listener) {
        this.shareWeixinMonentOnclick = listener;
        return this;
    }

    public ShareRequest shareTip(String tip){
        this.tip = tip;
        return this;
    }


    public ShareRequest bitmap(Bitmap mBitmap) {
        // Held only weakly, so the caller must keep its own strong reference until the share
        // finishes, or getBitmap may return null.
        this.mBitmap = new WeakReference<Bitmap>(mBitmap);
        return this;
    }

    public ShareRequest content(String content) {
        this.content = content;
        return this;
    }

    public ShareRequest imgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public ShareRequest shareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareRequest setLiteApp(boolean isLiteApp){
        this.liteApp = isLiteApp;
        return this;
    }

    public ShareRequest setLitePath(String litePath){
        this.liteAppPath = litePath;
        return this;
    }

    public ShareRequest appletId(String appId){
        this.appletid = appId;
        return this;
    }


    public ShareRequest link(String link) {
        this.link = link;
        return this;
    }

    /**
     * Passing no arguments stores an empty array. The adapter treats that the same as no extras.
     */
    public ShareRequest customBtn(ExtraBtnType... extraBtn) {
        this.extraBtn = extraBtn;
        return this;
    }
    public ShareRequest shareResult(ExtraBtnListener listener) {
        this.resultListener = listener;
        return this;
    }
    public ShareRequest staticsInfo(StaticsInfo info) {
        this.staticsInfo = info;
        return this;
    }
    /**
     * Sets the flag and the array together, so only these buttons appear, in the order given.
     */
    public ShareRequest allCustomBtn(ExtraBtnType... extraBtn) {
        this.allCustom = true;
        this.extraBtn = extraBtn;
        return this;
    }

    public StaticsInfo getStaticsInfo() {
        return staticsInfo;
    }

    //这里去做分享的处理
    public final void excute(Activity activity) {
        // No validation happens here; every field is passed as it is set at call time.
        ShareManager.getInstance().share(this,activity);

    }
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public ExtraBtnType[] getExtraBtn() {
        return extraBtn;
    }

    public boolean isDark() {
        return isDark;
    }

    /**
     * Returns null both when no bitmap was set and when the weakly held one has been collected.
     */
    public Bitmap getBitmap() {
        if (mBitmap != null) {
            return mBitmap.get();
        }
        return null;
    }

    public int getShareType() {
        return shareType;
    }

    public IndexCallback getShareDialogClick() {
        return dialogClickListener;
    }

    public ValueListener getShareWeixinMonentOnclick() {
        return shareWeixinMonentOnclick;
    }

    public ProgressListener getShareWeixinOnclick() {
        return shareWeixinOnclick;
    }

    public void setShareWeixinOnclick(ProgressListener shareWeixinOnclick) {
        this.shareWeixinOnclick = shareWeixinOnclick;
    }

    public boolean isSingleShare() {
        return singleShare;
    }

    public boolean isAllCustom() {
        return allCustom;
    }

    public ExtraBtnListener getShareResultListener(){
        return resultListener;
    }

    public IndexFilter getShareIntercepter() {
        return mShareIntercepter;
    }


    public boolean isLiteApp() {
        return liteApp;
    }

    public String getAppletid() {
        return appletid;
    }

    public String getLiteAppPath() {
        return liteAppPath;
    }

    /**
     * Only these four callbacks are cleared. The interceptor and all data fields stay set, so the
     * request can still be read afterwards.
     */
    public void release() {
        if(dialogClickListener != null) {
            dialogClickListener = null;
        }

        if(resultListener != null) {
           resultListener = null;
        }

        if(shareWeixinMonentOnclick != null) {
            shareWeixinMonentOnclick = null;
        }

        if(shareWeixinOnclick != null) {
            shareWeixinOnclick = null;
        }
    }

    public String getTip() {
        return tip;
    }
}
