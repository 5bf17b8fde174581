package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeImageHeaderVrBean {
    private boolean isFliter;
    private boolean isInner;
    private String url;

    public boolean getIsFliter() {
        return isFliter;
    }

    public void setIsFliter(boolean isFliter) {
        this.isFliter = isFliter;
    }

    public boolean getIsInner() {
        return isInner;
    }

    public void setIsInner(boolean isInner) {
        this.isInner = isInner;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
