/*
 * Lists every share and action button type the sheet can show, each with a label, a sort index and
 * a checked flag. Because enum constants are single shared instances, the setters change that
 * state for every user of the constant.
 */
package com.ralvadex.libshare.model;

/**
 * 分享的管理按钮类型
 */
public enum ExtraBtnType {
    WECHAT_MOMENT("朋友圈", false, 0),
    WECHAT("微信好友", false, 1),
    QQ("QQ好友", false, 3),
    QZONE("QZONE", false, 4),
    WEIBO("新浪微博", false, 2),
    FAV("收藏", false, 9),
    REPORT("举报", false, 8),
    CHAT("站内聊天", false, 5),
    DYNAMIC("转发动态", false, 6),
    DELETE("删除", false, 7),


    INDEX_DOWNLOAD("下载", false, 10),
    INDEX_DISLIKE("不喜欢", false, 11),
    INDEX_MODIFY("编辑", false, 12),
    INDEX_BGPLAY("后台播放", false, 13),
    INDEX_FONTS("字体设置", false, 14),
    INDEX_CONFIG_ENTRANCE("配置单", false, 15);

    /**
     * Every constant starts unchecked. Index values do not follow declaration order: WECHAT_MOMENT
     * is 0 and WEIBO is 2, so ordinal() and getIndex() differ.
     */
    ExtraBtnType (String text, boolean  checked, int index) {
        this.text = text;
        this.index = index;
        setChecked(checked);
    }

    //按钮名称
    String text;
    //顺序
    int index;

    //是否选中
    boolean checked;

    public ExtraBtnType setChecked(boolean checked){
        this.checked = checked;
        return this;
    }

    //设置text
    public ExtraBtnType setText(String text){
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public int getIndex() {
        return index;
    }

    public boolean isChecked() {
        return checked;
    }


}
