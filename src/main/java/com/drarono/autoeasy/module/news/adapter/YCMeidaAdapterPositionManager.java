/*
 * Enum listing four feed positions (featured, following, user home and dynamic). Each position
 * carries a display name, a flag for whether it uses the static view, a fixed numeric code and its
 * own getStaticInfo. getStaticInfo turns a feed item into an id and type string pair. Only the two
 * positions flagged static build a StaticInfo; the other two return null. setViewPresenter creates
 * the presenter class that matches the constant for a given view.
 */
package com.drarono.autoeasy.module.news.adapter;

import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.presenter.FeaturePresenter;
import com.drarono.autoeasy.module.news.presenter.FocusPresenter;
import com.drarono.autoeasy.module.news.presenter.TtDynamicPresenter;
import com.drarono.autoeasy.module.news.presenter.UserHomePresenter;
import com.drarono.autoeasy.module.news.contract.YCMediaContract.NewsViewPresenter;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.IYCMeidaType;

public enum YCMeidaAdapterPositionManager {
    /**
     * For featured items, the type mostly comes from the nested object rather than the model's own
     * type. For example, a model of type 6 whose live.liveid is 42 yields type "8" and itemId
     * "42".
     */
    POSITION_YC_FEATURE("精选", true) {
        @Override
        public StaticInfo getStaticInfo(IYCMeidaType mtypeItem) {
            StaticInfo info = new StaticInfo();
            // A null item or one that is not a GeneralModel falls through, returning a StaticInfo
            // whose two fields are empty strings.
            if (mtypeItem != null && mtypeItem instanceof GeneralModel) {
                switch (((GeneralModel) mtypeItem).type) {
                    // Cases 1 and 3 both read from the news object. Cases 4 and 5 both read from
                    // the video object. If the nested object is null, both fields stay empty.
                    case 1:
                        if(((GeneralModel) mtypeItem).news != null){
                            info.type = ((GeneralModel) mtypeItem).news.getType();
                            info.itemId = ((GeneralModel) mtypeItem).news.getNewsId();
                        }
                        break;
                    case 3:
                        if(((GeneralModel) mtypeItem).news != null){
                            info.type = ((GeneralModel) mtypeItem).news.getType();
                            info.itemId = ((GeneralModel) mtypeItem).news.getNewsId();
                        }
                        break;
                    case 4:
                        if(((GeneralModel) mtypeItem).video != null){
                            info.type = ((GeneralModel) mtypeItem).video.getType() + "";
                            info.itemId = ((GeneralModel) mtypeItem).video.videoid + "";
                        }
                        break;
                    case 5:
                        if(((GeneralModel) mtypeItem).video != null){
                            info.type = ((GeneralModel) mtypeItem).video.getType() + "";
                            info.itemId = ((GeneralModel) mtypeItem).video.videoid + "";
                        }
                        break;
                    case 6:
                        if(((GeneralModel) mtypeItem).live != null){
                            // Live items get the literal type "8" here, not the model's own type
                            // value 6.
                            info.type = "8";
                            info.itemId = ((GeneralModel) mtypeItem).live.liveid + "";
                        }
                        break;
                    case 7:
                        if(((GeneralModel) mtypeItem).topic != null){
                            info.type = ((GeneralModel) mtypeItem).type + "";
                            info.itemId = ((GeneralModel) mtypeItem).topic.topicId + "";
                        }
                        break;
                    case 8:
                        if(((GeneralModel) mtypeItem).topicReply != null){
                            info.type = ((GeneralModel) mtypeItem).type + "";
                            info.itemId = ((GeneralModel) mtypeItem).topicReply.topicId + "";
                        }
                        break;
                    // Type 9 and any type not listed leave both fields empty.
                    case 9:
                        break;
                    default:
                }
            }
            return info;
        }

        @Override
        public int getForwordInterViewPosition() {
            return 1003;
        }
    },
    /**
     * For following items, the type is always the model's own type number, so a type 6 live item
     * with liveid 42 gives type "6" and itemId "42".
     */
    POSITION_YC_FOCUS("关注", true) {
        @Override
        public StaticInfo getStaticInfo(IYCMeidaType mtypeItem) {
            StaticInfo info = new StaticInfo();
            if (mtypeItem != null && mtypeItem instanceof GeneralModel) {
                // Because the type is set before the switch, an unhandled type such as 9 still
                // gets its type string and only itemId stays empty.
                info.type = ((GeneralModel) mtypeItem).type + "";
                switch (((GeneralModel) mtypeItem).type) {
                    case 1:
                        if(((GeneralModel) mtypeItem).news != null){
                            info.itemId = ((GeneralModel) mtypeItem).news.getNewsId();
                        }
                        break;
                    case 3:
                        if(((GeneralModel) mtypeItem).news != null){
                            info.itemId = ((GeneralModel) mtypeItem).news.getNewsId();
                        }
                        break;
                    case 4:
                        if(((GeneralModel) mtypeItem).video != null){
                            info.itemId = ((GeneralModel) mtypeItem).video.videoid + "";
                        }
                        break;
                    case 5:
                        if(((GeneralModel) mtypeItem).video != null){
                            info.itemId = ((GeneralModel) mtypeItem).video.videoid + "";
                        }
                        break;
                    case 6:
                        if(((GeneralModel) mtypeItem).live != null){
                            info.itemId = ((GeneralModel) mtypeItem).live.liveid + "";
                        }
                        break;
                    case 7:
                        if(((GeneralModel) mtypeItem).topic != null){
                            info.itemId = ((GeneralModel) mtypeItem).topic.topicId + "";
                        }
                        break;
                    case 8:
                        if(((GeneralModel) mtypeItem).topicReply != null){
                            info.itemId = ((GeneralModel) mtypeItem).topicReply.topicId + "";
                        }
                        break;
                    case 9:
                        break;
                    default:
                }
            }
            return info;
        }

        @Override
        public int getForwordInterViewPosition() {
            return 1004;
        }
    },
    /**
     * Both non-static positions return null from getStaticInfo, so callers must check for null
     * before reading fields.
     */
    POSITION_USER_HOME("个人中心",false) {
        @Override
        public StaticInfo getStaticInfo(IYCMeidaType mtypeItem) {
            return null;
        }

        @Override
        public int getForwordInterViewPosition() {
            return 1005;
        }
    },
    POSITION_TT_DYNAMIC("动态", false) {
        @Override
        public StaticInfo getStaticInfo(IYCMeidaType mtypeItem) {
            return null;
        }

        @Override
        public int getForwordInterViewPosition() {
            return 1002;
        }
    };

    abstract
    public int getForwordInterViewPosition();

    /**
     * Creates the presenter that matches this constant, passing it the given view. The new object
     * is not stored or returned, so any link to the view has to be made by its constructor.
     */
    public void setViewPresenter(NewsViewPresenter mNewsViewPresenter) {
        switch (this) {
            case POSITION_YC_FEATURE:
                new FeaturePresenter(mNewsViewPresenter);
                break;
            case POSITION_YC_FOCUS:
                new FocusPresenter(mNewsViewPresenter);
                break;
            case POSITION_USER_HOME:
                new UserHomePresenter(mNewsViewPresenter);
                break;
            case POSITION_TT_DYNAMIC:
                new TtDynamicPresenter(mNewsViewPresenter);
                break;
            default:
                new FeaturePresenter(mNewsViewPresenter);
                break;
        }
    }

    /**
     * Public and mutable, and set per constant by the constructor below.
     */
    public String mPositionName = "";
    //是否是不走forword 界面的view 而是static 界面 默认为false

    public boolean mIsStaticView = false;

    /**
     * Only the featured and following constants pass true for the static flag.
     */
    YCMeidaAdapterPositionManager(String name,boolean isStatic){
        this.mPositionName = name;
        this.mIsStaticView = isStatic;
    }
    /**
     * StaticInfo is a non-static inner class, so each instance is tied to the enum constant that
     * created it. The fields default to empty strings, so missing data gives "" rather than null.
     */
    public class StaticInfo{
        public String itemId = "";
        public String type = "";
    }

    abstract
    public StaticInfo getStaticInfo(IYCMeidaType mtypeItem);

}
