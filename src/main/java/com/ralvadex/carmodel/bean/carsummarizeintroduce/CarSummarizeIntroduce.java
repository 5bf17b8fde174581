package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import com.ralvadex.carmodel.bean.CarInfo;

import java.util.List;

/**
 * The summary page's head answer: the serial, its evaluation, the cars not yet on sale and the
 * "guess you like" serials. type_id and headerType are set by the page.
 */
public class CarSummarizeIntroduce {
    public SerialInfo serialInfo;
    public EvaluateInfo evaluateInfo;
    public List<CarInfo> unlistedCar;
    public List<LikeInfo> likeInfo;
    public int type_id;
    public int headerType;
}
