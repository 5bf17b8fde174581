package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.DiffCarConfigBean;

import java.util.List;

/**
 * One config image cell of the difference-config page.
 */
public class MultyTypeDiffConfigCarImageBean {
    public int bottomType;
    public String carId;
    public DiffCarConfigBean configBean;
    public List configList;
    public String configId;
    public int extraLength;
    public int imageIndex;
    public int length;
    public String serialId;
    public int showType;

    /**
     * configList: the car's configs; imageIndex: this cell's place in it; extraLength: how many
     * more configs there are beyond the cells shown; length: the cells shown; showType: 1 for the
     * first (capped) car of a group, 2 for the others; bottomType: the year spacing flag.
     */
    public void setDiffCarConfigBean(List configList, DiffCarConfigBean configBean, int imageIndex, int extraLength,
                                     String serialId, String carId, int length, int showType, String configId, int bottomType) {
        this.configList = configList;
        this.configBean = configBean;
        this.imageIndex = imageIndex;
        this.extraLength = extraLength;
        this.serialId = serialId;
        this.carId = carId;
        this.length = length;
        this.showType = showType;
        this.configId = configId;
        this.bottomType = bottomType;
    }
}
