package com.ralvadex.carmodel.bean.multi_type;

import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

public class MultiTypeSummarizeTuiJianUsedCarItemBean extends MultiTypeSummarizeBaseBean {
    private int CPos;
    private String serialId;
    private TaoCheUsedCarListBean usedCarBean;

    public void setCPos(int CPos) {
        this.CPos = CPos;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setUsedCarBean(TaoCheUsedCarListBean usedCarBean) {
        this.usedCarBean = usedCarBean;
    }

    public int getCPos() {
        return CPos;
    }

    public TaoCheUsedCarListBean getCommendUsedCarBean() {
        return usedCarBean;
    }
}
