package com.drarono.autoeasy.model;

/**
 * 轮播调用公共layout的需要实现的方法
 */
public interface BannerSourceData {
    /**
     * Items shown in the shared carousel layout supply a title, cover and jump link.
     */
    String getTitle();//设置标题
    String getPicCover();//设置封面图
    String getUrlShema();//设置跳转链接
}
