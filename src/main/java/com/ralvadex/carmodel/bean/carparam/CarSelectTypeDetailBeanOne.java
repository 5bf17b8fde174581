package com.ralvadex.carmodel.bean.carparam;

import java.util.List;

public class CarSelectTypeDetailBeanOne {
    public List<CarSelectTypeDetailBeanTwo> carList;
    public String name;
}
