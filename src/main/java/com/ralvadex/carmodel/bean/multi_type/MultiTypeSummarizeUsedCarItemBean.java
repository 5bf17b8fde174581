package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.UsedCarListBean;

public class MultiTypeSummarizeUsedCarItemBean extends MultiTypeSummarizeBaseBean {
    private int CPos;
    private String serialId;
    private UsedCarListBean.ListBean usedCarBean;

    public void setCPos(int CPos) {
        this.CPos = CPos;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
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
