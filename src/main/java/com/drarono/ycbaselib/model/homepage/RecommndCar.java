package com.drarono.ycbaselib.model.homepage;

import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;

/**
 * @className: RecommndCar
 * @classDescription: 推荐车型
 */
public class RecommndCar {
    public String serialName;//	String	是	车系名称
    public String pic_url;//	String	是	车型图片
    public String price;//	String	是	车型价格
    public int serialId;//	int	是	车系Id
    public boolean isFocused;//	boolean	是	是否已关注
    public RecommendData recommendData;//推荐数据类型

    /**
     * pic_url fills both cover and picture, and serialId 123 becomes "123". isFocused and
     * recommendData are not carried over.
     */
    public SeriesCollectModel toSeriesCollectModel(){
        SeriesCollectModel seriesCollectModel = new SeriesCollectModel();
        seriesCollectModel.setAliasName(serialName);
        seriesCollectModel.setCoverPhoto(pic_url);
        seriesCollectModel.setPicture(pic_url);
        seriesCollectModel.setGuidePriceRang(price);
        seriesCollectModel.setSerialID(""+serialId);
        return seriesCollectModel;
    }
}
