package com.ralvadex.carmodel.bean;

import java.util.List;

public class DiffCarYearGroupBean {
    public List<DiffCarGroupBean> diffCarGroupDTOList;
    public String year;
}
