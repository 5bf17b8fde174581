package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarDealerDetailWithRedPacketResponseBean;

import java.util.List;

public class MultiTypeRecommendCardSortBean {
    private List<CarDealerDetailWithRedPacketResponseBean.HotSerialBean> data;

    public List<CarDealerDetailWithRedPacketResponseBean.HotSerialBean> getData() {
        return data;
    }

    public void setData(List<CarDealerDetailWithRedPacketResponseBean.HotSerialBean> data) {
        this.data = data;
    }
}
