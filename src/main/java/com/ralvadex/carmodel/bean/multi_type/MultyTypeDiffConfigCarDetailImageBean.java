package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.DifferenceCarConfigDTOList;

/**
 * One config image cell of the difference-config detail page.
 */
public class MultyTypeDiffConfigCarDetailImageBean {
    public String carId;
    public String categroyName;
    public DifferenceCarConfigDTOList configBean;
    public String serialId;
    public int index;
    public int count;

    /**
     * index is the cell's place among the count cells of its category.
     */
    public void setDiffCarConfigBean(DifferenceCarConfigDTOList configBean, int index, String serialId, String carId,
                                     int count, String categroyName) {
        this.configBean = configBean;
        this.index = index;
        this.serialId = serialId;
        this.carId = carId;
        this.count = count;
        this.categroyName = categroyName;
    }
}
