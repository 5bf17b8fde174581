package com.ralvadex.search.finals;

/**
 * Same numbers as the DTypeEnum keys. 9, 38, 55, 63, 65 and 10009 exist only here.
 */
public interface DTypeCodes {
    // 视频
    int videoType = 2;
    // 自媒体号视频
    int yichehaoVideoType = 4;
    // 社区
    int communityType = 56;
    int typeNine = 9;
    // 资讯
    int newsType = 20;
    // 自媒体号新闻
    int yichehaoNewsType = 21;
    // 自媒体号图集
    int yichehaoImageType = 23;
    // 口碑
    int commentType = 30;
    // VR
    int vrType = 35;
    // 小视频
    int smallVideoType = 33;
    // 车图
    int carAlbumType = 36;
    // 车型说明详情
    int typeThirtyEight = 38;
    int typeFiftyFive = 55;
    // 答案
    int answerType = 40;
    // 口碑元数据
    int commentMetaType = 39;
    // 说明书
    int instructionType = 42;
    // 相关车系
    int relateCarType = 48;
    int typeSixtyThree = 63;
    // 车图
    int carImageType = 60;
    int typeSixtyFive = 65;
    // 搜索
    int searchType = 64;
    int qaCardType = 69;
    // 话题
    int topicType = 58;
    // 自媒体号作者
    int yichehaoAuthorType = 10001;
    // 车系
    int carModelType = 10002;
    // 二手车
    int secondType = 10005;
    // 广告
    int adType = 10006;
    // 论坛
    int forumType = 10007;
    // 广告图片
    int adPicType = 10010;
    int typeTenThousandNine = 10009;
    // 广告视频
    int adVideoType = 10011;
    // 栏目
    int programType = 10012;
    // 运营卡片
    int operationType = 10013;
    // 热点
    int hotspotType = 10008;
    // 车型
    int carStyleType = 10003;
    // 经销商
    int dealerType = 10004;
}
