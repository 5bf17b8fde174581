package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeVideoInstructionLookUpBean {
    private String serialId;
    private String title;
    private String url;

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
