/*
 * Maps a feed item's integer content type, together with the list's mode from NewsItemActions, to
 * a concrete view class and builds an instance by reflection. resolveViewClass checks the special
 * modes first: the grid modes, the live mode, the program mode and the car-owner mode each have
 * their own smaller table, and everything else falls through to the full table in
 * resolveClassForType. Every table ends in ItemViewDefault, so an unknown type still yields a view
 * rather than null. isSupportedType runs the same lookup with no actions, so its answer reflects
 * only the mode-free mapping.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.text.TextUtils;

import com.ralvadex.news.widget.ChoiceTopicItemView;
import com.ralvadex.news.widget.HeaderTangdouView;
import com.ralvadex.news.widget.IndexHeaderBannerView;
import com.ralvadex.news.widget.autoshow.ItemViewAutoBannerStyle;
import com.ralvadex.news.widget.colum.ItemTradeCarFlagshipAdView;
import com.ralvadex.news.widget.recommend.ItemViewAutoShowFocusBannerView;
import com.ralvadex.news.widget.recommend.TabColumnBannerView;
import com.ralvadex.news.widget.recommend.TabVideoLiveBannerView;

/**
 * Stateless holder of static lookups; each call recomputes the class from its arguments.
 */
public class ItemViewFactory {

    /**
     * Builds the view through its public (Context) constructor; a class without one throws
     * NoSuchMethodException. The result is the instance itself, so callers can use it as a View,
     * as the concrete type, or through any interface it implements, declared or inherited.
     */
    @SuppressWarnings("unchecked")
    public static <T extends NewsItemView> T createItemView(int contentType, final Context context, NewsItemActions actions) throws Exception {
        // The mode picks the table before the type is looked at, so the same contentType can
        // produce different classes in different lists.
        Class clazz = resolveViewClass(contentType, actions);
        // A fresh view is built on every call. An exception thrown by the view's constructor
        // arrives wrapped in InvocationTargetException and leaves through the declared Exception.
        final Object o = clazz.getConstructor(Context.class).newInstance(context);
        // The cast is unchecked here; a mismatch between the resolved class and the caller's T
        // shows up as ClassCastException where the caller assigns the result.
        return (T) o;
    }

    /**
     * Tests run in a fixed order and the first match returns. A null actions skips every mode test
     * and goes straight to resolveClassForType, where the mode-dependent cases then take their
     * defaults.
     */
    private static Class resolveViewClass(int viewType, NewsItemActions actions) {
        if (actions != null && actions.getMode() == NewsItemActions.MODE_1113) {
            return resolveGridClass(viewType, actions);
        }
        // MODE_1116 uses the same grid table as MODE_1113.
        if (actions != null && actions.getMode() == NewsItemActions.MODE_1116) {
            return resolveGridClass(viewType, actions);
        }
        // 易车号直播
        if (actions != null && actions.getMode() == NewsItemActions.MODE_1114) {
            // In this mode any type outside resolveLiveClass's seven cases renders as
            // ItemViewDefault, even one the full table knows, such as TYPE_ARTICLE_1.
            return resolveLiveClass(viewType);
        }
        // 易车号节目
        if (actions != null && actions.getMode() == NewsItemActions.MODE_1102) {
            // Only video, album and the two article types get ItemViewProgram here; every other
            // type becomes ItemViewDefault.
            return resolveProgramClass(viewType);
        }
        // 易车号车主说
        if (actions != null && actions.getMode() == NewsItemActions.MODE_1118) {
            // In this mode every type, including unknown ones, maps to ItemCarOwnerSayView.
            return resolveCarOwnerClass(viewType);
        }
        // Both strings must match exactly, and TextUtils.equals returns false when only one side
        // is null, so a missing tab id falls through. Example: mode 1101 with tab "1" and sub tab
        // "24" uses the grid table, while sub tab "73" continues to the full table.
        if (actions != null && actions.getMode() == NewsItemActions.MODE_1101
                && TextUtils.equals(actions.getTabId(), "1")
                && TextUtils.equals(actions.getSubTabName(), "24")) {
            return resolveGridClass(viewType, actions);
        }

        // Reached for every other mode, including MODE_1101 with other tabs, and for null actions.
        return resolveClassForType(viewType, actions);
    }

    private static Class resolveProgramClass(int viewType) {
        switch (viewType) {
            case NewsItemView.TYPE_VIDEO:
            case NewsItemView.TYPE_ALBUM:
            case NewsItemView.TYPE_ARTICLE_1:
            case NewsItemView.TYPE_ARTICLE_3:
                return ItemViewProgram.class;
            default:
                return ItemViewDefault.class;
        }
    }

    private static Class resolveArticleClass(int viewType) {
        switch (viewType) {
            case NewsItemView.TYPE_QUALITY_ARTICLE_PROGRAM:
                return ItemQualityArticleProgramView.class;
            default:
                return ItemQualityArticleView.class;
        }
    }

    private static Class resolveCarOwnerClass(int viewType) {
        return ItemCarOwnerSayView.class;
    }


    /**
     * Live-mode table. TYPE_AUTO_BANNER maps straight to ItemViewAutoBannerStyle here, without the
     * mode checks the full table applies.
     */
    private static Class resolveLiveClass(int viewType) {
        switch (viewType) {
            case NewsItemView.TYPE_NEW_LIVE:
                return ItemGridLiveView.class;
            case NewsItemView.TYPE_SCHEMA:
                return ItemLiveShortVideoView.class;
            case NewsItemView.TYPE_YC_RECOMMEND_USER:
                return YcRecommendUserView.class;
            case NewsItemView.TYPE_YC_RECOMMEND_LIVE_USER:
                return YcRecommendLiveUserView.class;
            case NewsItemView.TYPE_AUTO_BANNER:
                return ItemViewAutoBannerStyle.class;
            case NewsItemView.TYPE_INDICATOR_BAR:
                return ItemViewIndicatorBar.class;
            case NewsItemView.TYPE_MORE_LIVE:
                return ItemMoreLiveView.class;
            default:
                return ItemViewDefault.class;
        }
    }

    /**
     * Grid table for modes 1113 and 1116 and for the 1101 tab-24 case. The cases that break
     * (TYPE_REFRESH_BAR, TYPE_SPECIAL, TYPE_VIDEO_LIVE_BANNER) end at the trailing ItemViewDefault
     * like any unlisted type, so in grid lists those items do not get their full-table views.
     */
    private static Class resolveGridClass(int viewType, NewsItemActions actions) {
        switch (viewType) {
            case NewsItemView.TYPE_REFRESH_BAR:
                break;
            case NewsItemView.TYPE_ARTICLE_1:
            case NewsItemView.TYPE_ARTICLE_3:
                return ItemGridNewsView.class;
            case NewsItemView.TYPE_SPECIAL:
                break;
            case NewsItemView.TYPE_VIDEO_LIVE_BANNER:
                break;
            case NewsItemView.TYPE_YC_RECOMMEND_USER:
                return YcRecommendUserView.class;
            case NewsItemView.TYPE_VIDEO:
                return ItemGridVideoView.class;
            case NewsItemView.TYPE_COLUMN_ITEM:
                return TabColumnItemView.class;
            case NewsItemView.TYPE_COLUMN_BANNER:
                return TabColumnBannerView.class;
            case NewsItemView.TYPE_CHOICE_TOPIC:
                return ChoiceTopicItemView.class;
            case NewsItemView.TYPE_YC_RECOMMEND_LIVE_USER:
                return YcRecommendLiveUserView.class;
        }
        // Shared exit for the break cases and for every type without a case.
        return ItemViewDefault.class;
    }


    /**
     * Full table, used outside the special modes and by isSupportedType. A few types choose a
     * variant by mode, testing modes in order so the first match wins; with null actions each such
     * test is false and the last return of the case applies.
     */
    private static Class resolveClassForType(int viewType, NewsItemActions actions) {
        switch (viewType) {
            // Example: TYPE_CAR_MODEL (37) in MODE_FEED gives ItemRecommendCarView, the same class
            // as TYPE_RECOMMEND_CAR; any other mode gives ItemViewCarModel.
            case NewsItemView.TYPE_CAR_MODEL:
                if (actions != null && actions.getMode() == NewsItemActions.MODE_FEED) {
                    return ItemRecommendCarView.class;
                }
                return ItemViewCarModel.class;
            case NewsItemView.TYPE_REVIEW:
                return ItemViewReview.class;
            case NewsItemView.TYPE_VOICE_REVIEW:
                return ItemViewVoiceReview.class;
            // TYPE_VIDEO (2) resolves as follows: MODE_LIVE gives ItemTabVideoVideoView, MODE_1104
            // gives ItemNewsVideoView, MODE_1108 gives ItemViewVideoCollection, and anything else
            // gives ItemViewVideo.
            case NewsItemView.TYPE_VIDEO:
                if (actions != null && actions.getMode() == NewsItemActions.MODE_LIVE) {
                    return ItemTabVideoVideoView.class;
                }
                if (actions != null && actions.getMode() == NewsItemActions.MODE_1104) {
                    return ItemNewsVideoView.class;
                }
                if (actions != null && actions.getMode() == NewsItemActions.MODE_1108) {
                    return ItemViewVideoCollection.class;
                }
                return ItemViewVideo.class;
            case NewsItemView.TYPE_ALBUM:
                return ItemViewAlbum.class;
            case NewsItemView.TYPE_SHORT_VIDEO:
                return ItemViewShortVideo.class;
            case NewsItemView.TYPE_NEW_LIVE:
                return ItemViewNewLiveView.class;
            case NewsItemView.TYPE_AUTO_SHOW_FOCUS_BANNER:
                return ItemViewAutoShowFocusBannerView.class;
            case NewsItemView.TYPE_SCHEMA:
                return ItemViewSchema.class;
            case NewsItemView.TYPE_TANGDOU:
                return ItemViewTangDou.class;
            // MODE_1104 swaps in its own views for single-image articles, three-image articles and
            // dynamics; other modes keep the generic ones.
            case NewsItemView.TYPE_ARTICLE_1:
                if (actions != null && actions.getMode() == NewsItemActions.MODE_1104) {
                    return ItemNewsViewArticle.class;
                }
                return ItemViewArticle1.class;
            case NewsItemView.TYPE_SPECIAL:
                return ItemViewSpecial.class;
            case NewsItemView.TYPE_ARTICLE_3:
                if (actions != null && actions.getMode() == NewsItemActions.MODE_1104) {
                    return ItemNewsAlbumView.class;
                }
                return ItemViewArticle3.class;
            case NewsItemView.TYPE_AD_VIDEO:
                return ItemViewAdVideo.class;
            case NewsItemView.TYPE_AD_TRIPLE_IMAGE:
                return ItemViewAdTripleImage.class;
            case NewsItemView.TYPE_AD_BIG_IMAGE:
                return ItemViewAdBigImage.class;
            case NewsItemView.TYPE_AD_RIGHT_IMAGE:
                return ItemViewAdRightImage.class;
            case NewsItemView.TYPE_HOLLOW_AD:
                return ItemViewHollowAdView.class;
            case NewsItemView.TYPE_QA:
                return ItemViewQA.class;
            case NewsItemView.TYPE_SHORT_VIDEO_LIST:
                return ItemViewShortVideoList.class;
            case NewsItemView.TYPE_PROGRAM_LIST:
                return ItemViewProgramList.class;
            case NewsItemView.TYPE_COMMUNITY:
                return ItemViewCommunity.class;
            case NewsItemView.TYPE_SMALL_VIDEO:
                return ItemSmallVideoView.class;
            case NewsItemView.TYPE_RECOMM_USER:
                return ItemRecommUserView.class;
            case NewsItemView.TYPE_CAR_ALBUM:
                return ItemViewCarAlbum.class;
            case NewsItemView.TYPE_VIDEO_INSTRUCT:
                return ItemVideoInstruct.class;
            case NewsItemView.TYPE_RECOMM_CAR:
                return ItemRecommCarView.class;
            case NewsItemView.TYPE_TITLE:
                return ItemViewTitle.class;
            case NewsItemView.TYPE_BUSINESS_HEADER:
                return TabBusinessHeaderItemView.class;
            case NewsItemView.TYPE_INQUIRY:
                return ItemViewInquiryView.class;
            // Mirrors TYPE_VIDEO for MODE_1108, so both 51 and 2 reach ItemViewVideoCollection
            // there; elsewhere type 51 renders as a plain ItemViewVideo.
            case NewsItemView.TYPE_VIDEO_COLLECTION:
                if (actions != null && actions.getMode() == NewsItemActions.MODE_1108) {
                    return ItemViewVideoCollection.class;
                }
                return ItemViewVideo.class;
            case NewsItemView.TYPE_LOGIN:
                return ItemViewLogin.class;
            case NewsItemView.TYPE_NAKED_CAR_PRICE:
                return ItemNakedCarPriceView.class;
            case NewsItemView.TYPE_TEMP_CAR_MODEL:
                return ItemViewTempCarModel.class;
            case NewsItemView.TYPE_CARS_PK:
                return ItemViewCarsPk.class;
            case NewsItemView.TYPE_NAKED_CAR_PRICE_THREE_IMG:
                return ItemNakedCarPriceThreeImg.class;
            case NewsItemView.TYPE_HOT_TOPIC:
                return ItemHotTopicList.class;
            case NewsItemView.TYPE_TOPIC_LIST:
                return ItemTopicListView.class;
            case NewsItemView.TYPE_DYNAMIC:
                if (actions != null && actions.getMode() == NewsItemActions.MODE_1104) {
                    return ItemNewsDynamicView.class;
                }
                return ItemViewDynamic.class;
            case NewsItemView.TYPE_SERIAL_FORUM:
                return ItemSerialFroumView.class;
            case NewsItemView.TYPE_SCHEMA_ONE:
                return ItemViewSchemaOne.class;
            case NewsItemView.TYPE_SCHEMA_TWO:
                return ItemViewSchemaTwo.class;
            case NewsItemView.TYPE_DEALER:
                return ItemViewDealer.class;


            // TYPE_PLACEHOLDER is -1, so this negative type still resolves here rather than to the
            // default.
            case NewsItemView.TYPE_PLACEHOLDER:
                return ItemPlaceholderForVideoTab.class;
            case NewsItemView.TYPE_EMPTY:
                return ItemViewEmptyView.class;
            case NewsItemView.TYPE_YICHEHAO_HEADER:
                return TabYichehaoHeaderItemView.class;
            case NewsItemView.TYPE_YC_RECOMMEND_USER:
                return YcRecommendUserView.class;
            case NewsItemView.TYPE_VIDEO_LIVE_BANNER:
                return TabVideoLiveBannerView.class;
            case NewsItemView.TYPE_COLUMN:
                return ItemViewColumn.class;
            case NewsItemView.TYPE_COLUMN_ITEM:
                return TabColumnItemView.class;
            case NewsItemView.TYPE_REFRESH_BAR:
                return ItemViewRefreshBar.class;
            case NewsItemView.TYPE_COLUMN_BANNER:
                return TabColumnBannerView.class;
            case NewsItemView.TYPE_CITY_BAR:
                return ItemCityBar.class;
            case NewsItemView.TYPE_TOPIC:
                return ItemTopicView.class;
            case NewsItemView.TYPE_AUTO_BANNER:
                // Four lists use IndexHeaderBannerView, and MODE_1101 qualifies only with sub tab
                // "73". Example: mode 1101 with sub tab "73" gives IndexHeaderBannerView, while
                // sub tab "12" gives ItemViewAutoBannerStyle. MODE_1101 with tab "1" and sub tab
                // "24" never gets here, since the grid table has no auto-banner case.
                boolean isYcGuanzhu = actions != null && actions.getMode() == NewsItemActions.MODE_FEED;
                boolean isColumn = actions != null && actions.getMode() == NewsItemActions.MODE_1007;
                boolean isYcShenghuo = actions != null && actions.getMode() == NewsItemActions.MODE_1101 &&
                        TextUtils.equals(actions.getSubTabName(), "73");
                boolean isTodayHeadline = actions != null && actions.getMode() == NewsItemActions.MODE_1103;
                if (isYcGuanzhu || isYcShenghuo || isColumn || isTodayHeadline) {
                    return IndexHeaderBannerView.class;
                } else {
                    return ItemViewAutoBannerStyle.class;
                }
            case NewsItemView.TYPE_INDICATOR_BAR:
                return ItemViewIndicatorBar.class;
            case NewsItemView.TYPE_MORE_LIVE:
                return ItemMoreLiveView.class;
            case NewsItemView.TYPE_PROGRAM:
                return NewsProgramItemView.class;
            case NewsItemView.TYPE_TRADE_CAR_FLAGSHIP_AD:
                return ItemTradeCarFlagshipAdView.class;
            case NewsItemView.TYPE_TANGDOU_HEADER:
                return HeaderTangdouView.class;
            case NewsItemView.TYPE_ATTENTION_USER:
                return ItemAttentionUserView.class;
            case NewsItemView.TYPE_RECOMM_ATTENTION_USER:
                return ItemRecommAttentionUserView.class;
            case NewsItemView.TYPE_CITY_DEALER:
                return ItemViewCityDealer.class;
            case NewsItemView.TYPE_PUBLISH_STATUS_BAR:
                return ItemViewPublishStatusBar.class;
            case NewsItemView.TYPE_QUALITY_ARTICLE_PROGRAM:
                return ItemQualityArticleProgramView.class;
            case NewsItemView.TYPE_QUALITY_VIDEO_VERTICAL:
                return ItemQualityVideoVerticalView.class;
            case NewsItemView.TYPE_QUALITY_HOT_CATEGORY:
                return ItemQualityHotCategoryView.class;
            case NewsItemView.TYPE_RECOMMEND_CAR:
                return ItemRecommendCarView.class;
            case NewsItemView.TYPE_RECOMMEND_USER:
                return ItemRecommendUserView.class;
            case NewsItemView.TYPE_LABEL_FLOW:
                return ItemLabelFlowView.class;

            case NewsItemView.TYPE_ERROR:
                return ItemViewErrorView.class;
            case NewsItemView.TYPE_TOPIC_GROUP:
                return TopicGroupView.class;
            case NewsItemView.TYPE_NEW_CAR_RECOMMEND:
                return ItemViewNewCarRecommendModel.class;
            case NewsItemView.TYPE_QUICK_CAR_SELECTION:
                return ItemQuickCarSelectionView.class;
            case NewsItemView.TYPE_NEW_USER_RECOMMEND:
                return ItemNewUserRecommendView.class;
            case NewsItemView.TYPE_YC_RECOMMEND_LIVE_USER:
                return YcRecommendLiveUserView.class;
            // Catches the ITEM_TYPE_ constants, TYPE_DEFAULT and any value not listed, which
            // isSupportedType then reports as unsupported.
            default:
                return ItemViewDefault.class;
        }
    }

    /**
     * 是否支持该类型的卡片样式
     */
    public static boolean isSupportedType(int contentType) {
        // Passing null skips all mode routing, so the answer reflects only the full table.
        // Example: TYPE_VIDEO (2) resolves to ItemViewVideo and returns true, while ITEM_TYPE_6
        // resolves to ItemViewDefault and returns false.
        Class aClass = resolveViewClass(contentType, null);
        // A type counts as supported only if it maps to something other than the fallback;
        // TYPE_PLACEHOLDER and TYPE_EMPTY therefore count as supported.
        return aClass != null && !aClass.equals(ItemViewDefault.class);
    }


}
