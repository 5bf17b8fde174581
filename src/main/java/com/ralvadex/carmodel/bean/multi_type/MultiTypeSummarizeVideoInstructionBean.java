package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeVideoInstructionBean {
    private String serialId;

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public static class VideosBean {
    }
}
