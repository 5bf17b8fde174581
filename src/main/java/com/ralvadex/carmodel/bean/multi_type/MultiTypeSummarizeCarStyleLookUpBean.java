package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeCarStyleLookUpBean extends MultiTypeSummarizeBaseBean {

}
