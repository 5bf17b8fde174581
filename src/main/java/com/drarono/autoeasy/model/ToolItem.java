/*
 * Holds one tool entry: a title, an image given as a URL string or as a drawable resource id,
 * status and source integers, a local flag, a target url and a login flag. Each field sits behind
 * a plain getter and setter, and the class extends CachedModel.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.CachedModel;

public class ToolItem extends CachedModel {

    private String            android_image;

    /**
     * Resource id used for the image; it stays 0 until setmDrawaleId is called.
     */
    private int               mDrawaleId;
    private int               mStatus;
    private int               mFrom;

    private String            title;

	/**
	 * Read through ismIsfromLocal; false unless it is set.
	 */
	private boolean           mIsfromLocal;

    private String url;
    /**
     * Read through isNeedLogin; false unless it is set.
     */
    private boolean needLogin;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAndroid_image() {
        return android_image;
    }

    public void setAndroid_image(String android_image) {
        this.android_image = android_image;
    }

    /**
     * The accessor names keep the m prefix of their fields, for example getmStatus and setmFrom,
     * so callers must use those exact names.
     */
    public int getmDrawaleId() {
        return mDrawaleId;
    }

    public void setmDrawaleId(int drawableId) {
        this.mDrawaleId = drawableId;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int status) {
        this.mStatus = status;
    }

    public int getmFrom() {
        return mFrom;
    }

    public void setmFrom(int from) {
        this.mFrom = from;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean ismIsfromLocal() {
        return mIsfromLocal;
    }

    public void setmIsfromLocal(boolean mIsfromLocal) {
        this.mIsfromLocal = mIsfromLocal;
    }
}
