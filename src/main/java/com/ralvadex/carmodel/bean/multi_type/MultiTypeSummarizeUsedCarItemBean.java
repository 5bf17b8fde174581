package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.UsedCarListBean;

public class MultiTypeSummarizeUsedCarItemBean {
    private int CPos;
    private String serialId;
    private int summarizeType;
    private UsedCarListBean.ListBean usedCarBean;

    public void setCPos(int CPos) {
        this.CPos = CPos;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }

    public void setUsedCarBean(UsedCarListBean.ListBean usedCarBean) {
        this.usedCarBean = usedCarBean;
    }

    public UsedCarListBean.ListBean getUsedCarBean() {
        return usedCarBean;
    }

    public int getCPos() {
        return CPos;
    }

    public String getSerialId() {
        return serialId;
    }
}
