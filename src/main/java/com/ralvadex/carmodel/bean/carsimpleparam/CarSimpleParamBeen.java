package com.ralvadex.carmodel.bean.carsimpleparam;

import java.util.List;

public class CarSimpleParamBeen {
    public AssessmentBeen assessment;
    public List<ParameterBeen> parameter;
    public String saleStatus;
}
