package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeHeignt_84_BlankeBean extends MultiTypeSummarizeBaseBean {

}
