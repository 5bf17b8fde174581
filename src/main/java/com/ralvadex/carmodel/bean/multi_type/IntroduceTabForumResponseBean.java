package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumTitleBean;

import java.util.List;

public class IntroduceTabForumResponseBean {
    public List<ForumBean> carmodelHotPostList;
    public ForumTitleBean forumVo;
}
