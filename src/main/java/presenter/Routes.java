/*
 * Holds shared string constants: extra keys, plus action names for search and used-car routes.
 * Interface fields are implicitly public static final, and these are compile-time constants, so
 * other classes inline the literals and must be recompiled when a value changes.
 */
package presenter;

public interface Routes {
    /**
     * Only the literal value is matched at runtime, so both sides must use the same text. Field
     * names do not always match their values; for example, carouselWordKey holds "carouseWord".
     */
    interface ExtraKeys {
        String contextKey = "context";
        String activityKey = "activity";
        String fragmentKey = "key_fragment";
        String activityExtraKey = "key_activity";
        String searchKey = "key_search_key";
        String searchInitKey = "key_search_init";
        String tradeIdKey = "key_tradeId";
        String fullNameKey = "key_fullName";
        String financialPriceKey = "key_financialPrice";
        String disPriceKey = "key_disPrice";
        String defaultImgPathsKey = "defaultImgPaths";
        String ownerIdKey = "ownerId";
        String forumIdKey = "forumId";
        String idKey = "id";
        /**
         * 搜索入口
         */
        String entranceKey = "entrance";
        /**
         * 搜索Tab
         */
        String tabNameKey = "tabName";
        /**
         * 搜索关键词
         */
        String searchWordKey = "searchWord";
        /**
         * 热词搜索
         */
        String carouselWordKey = "carouseWord";
        String forumNameKey = "forumName";

        String adJsonKey = "adJson";

        /**
         * 从二手车返回
         */
        String fromUsedCarKey = "fromUsedCar";
        /**
         * 默认搜索词
         */
        String defSearchWordKey = "defSearchWord";
    }

    /**
     * Action names for search. The constants here, like those in UsedCarRoutes, are implicitly
     * public static final.
     */
    interface SearchRoutes {
        /**
         * 打开搜索
         */
        String actionOpenSearchWord = "openSearchWithWord";
        String actionOpenSearchDefWord = "openSearchWithDefWord";
        String actionOpenSearchForum = "openSearchWithForum";
        String actionOpenUsedCarSearchDefWord = "openUsedCarSearchWithDefWord";
        String actionOpenSearchCarouselWord = "openSearchWithCarouseWord";
        String actionGetFirstLocalHotWord = "getFirstLocalHotWord";
        /**
         * 获取轮播词
         */
        String actionGetHotWordCarousel = "getHotWordCarousel";
    }

    interface UsedCarRoutes {
        String actionOpenTradeDetail = "openTaoCheTradeDetailActivity";
        String actionOpenTradeFilter = "openTaoCheTradeFilterActivity";
        String actionGetUsedCarFragment = "getUsedCarFragment";
        String actionStartSearchUsedCar = "startSearchUsedCar";
    }
}
