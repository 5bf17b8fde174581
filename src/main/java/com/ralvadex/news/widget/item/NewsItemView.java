/*
 * Contract that every feed item view implements, plus the shared table of integer content types
 * that the factory switches on. A view receives its position, data of its own INewsData subtype
 * and the list's actions through bindData, and hands its display root to the list through getView.
 */
package com.ralvadex.news.widget.item;

import android.view.View;

import com.ralvadex.news.model.INewsData;

/**
 * Feed流 Item View的泛型接口
 * 具体一个Item View 需要实现当前接口
 */
public interface NewsItemView<T extends INewsData> {
    /**
     * No factory case uses 0, so it resolves to ItemViewDefault and isSupportedType(0) is false.
     */
    int TYPE_DEFAULT = 0;
    int TYPE_ALBUM = 3;
    int TYPE_AUTO_SHOW_FOCUS_BANNER = 7;
    /**
     * The ITEM_TYPE_ constants here and below have no factory case, so they also resolve to
     * ItemViewDefault.
     */
    int ITEM_TYPE_6 = 6;
    int ITEM_TYPE_9 = 9;

    /**
     * Values must stay distinct, because resolveClassForType uses them as labels of one switch and
     * duplicate labels do not compile.
     */
    int TYPE_ARTICLE_1 = 14;
    int ITEM_TYPE_11 = 11;
    int TYPE_TANGDOU = 13;
    int TYPE_SPECIAL = 16;
    int TYPE_ARTICLE_3 = 15;
    int TYPE_SCHEMA = 17;
    int TYPE_AD_VIDEO = 30;

    int TYPE_AD_BIG_IMAGE = 32;
    int TYPE_AD_TRIPLE_IMAGE = 31;//三图
    int TYPE_AD_RIGHT_IMAGE = 33;
    int TYPE_HOLLOW_AD = 34;
    int TYPE_QA = 40;
    int TYPE_SHORT_VIDEO_LIST = 41;
    int TYPE_COMMUNITY = 42;
    int TYPE_VIDEO_INSTRUCT = 45;
    int TYPE_CAR_ALBUM = 44;
    int TYPE_RECOMM_USER = 46;//推荐用户
    int TYPE_RECOMM_CAR = 47;//推荐车型
    int TYPE_INQUIRY = 50;
    int TYPE_TITLE = 48;
    int TYPE_BUSINESS_HEADER = 49;
    int TYPE_VIDEO_COLLECTION = 51;
    int TYPE_LOGIN = 53;
    int TYPE_NAKED_CAR_PRICE = 52;
    int TYPE_TEMP_CAR_MODEL = 54;//临时车型
    int TYPE_CARS_PK = 55;//车型大比拼
    int TYPE_NAKED_CAR_PRICE_THREE_IMG = 57;//裸车价格
    int TYPE_HOT_TOPIC = 59;
    int TYPE_TOPIC_LIST = 58;//话题列表专用
    int TYPE_DYNAMIC = 60;//动态
    int TYPE_SERIAL_FORUM = 61;//车身朋友圈
    int TYPE_SCHEMA_ONE = 66;//schema 单图
    int TYPE_SCHEMA_TWO = 67;//schema 多图
    int TYPE_DEALER = 68;//新闻经销商

    /**
     * Values from 1000 upward form a second range in which 1005 is unused.
     */
    int TYPE_TOPIC_GROUP = 1000;//话题组合类型
    int TYPE_PLACEHOLDER = -1;//占位View
    int TYPE_EMPTY = 1001;//占位View
    int TYPE_YICHEHAO_HEADER = 1002;//用来识别易车号头部的标识，用户自定义item 与 adapter
    int TYPE_QUALITY_ARTICLE_PROGRAM = 1017;//用来识别易车号列表文章的栏目走易车号栏目卡片
    int TYPE_REFRESH_BAR = 1008;//用户刷新的提示条
    int TYPE_VIDEO_LIVE_BANNER = 1004;//视频直播banner
    int TYPE_YC_RECOMMEND_USER = 1003;//易车号大v推荐
    int TYPE_COLUMN = 1006;//栏目类型
    int TYPE_COLUMN_ITEM = 1007;//tab下栏目类型
    int TYPE_CITY_BAR = 1010;//地区切换栏
    int TYPE_COLUMN_BANNER = 1009;//栏目轮播图
    int TYPE_TOPIC = 1011;//话题
    int TYPE_AUTO_BANNER = 1012;//auto banner
    int TYPE_MORE_LIVE = 1014;//更多直播
    int TYPE_INDICATOR_BAR = 1013;//指示器
    int TYPE_CHOICE_TOPIC = 1015;//精选话题
    int TYPE_PROGRAM = 1021;//节目类型
    int TYPE_TRADE_CAR_FLAGSHIP_AD = 1018;//汽车交易标签广告
    int TYPE_TANGDOU_HEADER = 1016;//唐豆头部
    int TYPE_ATTENTION_USER = 1019;//头条号关注类型的
    int TYPE_RECOMM_ATTENTION_USER = 1020;//推荐关注的用户类型的
    int TYPE_CITY_DEALER = 1023;//同城经销商
    int TYPE_PUBLISH_STATUS_BAR = 1022;//发布状态条
    int TYPE_QUALITY_VIDEO_VERTICAL = 1024;//横排视频论坛卡片
    int TYPE_QUALITY_HOT_CATEGORY = 1025;//热门类目卡片
    int TYPE_RECOMMEND_USER = 1027;//推荐关注
    int TYPE_RECOMMEND_CAR = 1026;//推荐车型
    int TYPE_LABEL_FLOW = 1028;

    int TYPE_ERROR = 1029;//错误提示

    int TYPE_NEW_CAR_RECOMMEND =1033;//新推荐异步加载车型

  int TYPE_QUICK_CAR_SELECTION =1030;//快速选车
    int TYPE_NEW_USER_RECOMMEND =1031;//推荐用户
    int TYPE_YC_RECOMMEND_LIVE_USER =1032;//易车号的直播卡片

    int TYPE_SMALL_VIDEO = 65;
    int TYPE_PROGRAM_LIST = 43;
    int TYPE_CAR_MODEL = 37;
    int TYPE_REVIEW = 38;
    int TYPE_VOICE_REVIEW = 1;
    int TYPE_VIDEO = 2;
    int TYPE_SHORT_VIDEO = 4;
    int TYPE_NEW_LIVE = 5;
    int ITEM_TYPE_8 = 8;
    int ITEM_TYPE_10 = 10;
    int ITEM_TYPE_12 = 12;


    /**
     * listener is the same type from which the factory reads getMode, getTabId and getSubTabName.
     */
    void bindData(int position, T data, NewsItemActions listener);

    /**
     * Gives the list the View to display for this item.
     */
    View getView();
}
