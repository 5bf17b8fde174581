package com.ralvadex.carmodel.bean;

import java.util.List;

public class DiffCarGroupBean {
    public List<DiffCarGroupRelationBean> diffCarGroupRelationDTOList;
    public String groupName;
}
