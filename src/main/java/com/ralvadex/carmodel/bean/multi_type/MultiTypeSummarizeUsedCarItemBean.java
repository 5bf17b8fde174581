package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeUsedCarItemBean {
    private int CPos;
    private String serialId;
    private int summarizeType;
    private String usedCarBean;

    public void setCPos(int CPos) {
        this.CPos = CPos;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }

    public void setUsedCarBean(String usedCarBean) {
        this.usedCarBean = usedCarBean;
    }
}
