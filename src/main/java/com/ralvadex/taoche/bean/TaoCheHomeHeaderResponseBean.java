package com.ralvadex.taoche.bean;

import java.util.List;

/** The used-car home's header: hot brands, filter labels, entry icons, cards and top images. */
public class TaoCheHomeHeaderResponseBean {
    private List<BrandsListBean> brandsList;
    private List<LabelsListBean> labelsList;
    private List<TangDouListBean> tangDouList;
    private List<LabelsListBean> guessLikeList;
    private List<TangDouListBean> yunYinCardList;
    private List<UsedCarTopImageBean> usedCartopimage;

    public List<BrandsListBean> getBrandsList() {
        return brandsList;
    }

    public List<LabelsListBean> getLabelsList() {
        return labelsList;
    }

    public List<TangDouListBean> getTangDouList() {
        return tangDouList;
    }

    public List<LabelsListBean> getGuessLikeList() {
        return guessLikeList;
    }

    public List<TangDouListBean> getYunYinCardList() {
        return yunYinCardList;
    }

    public List<UsedCarTopImageBean> getUsedCartopimage() {
        return usedCartopimage;
    }

    /** A hot brand: opens the list filtered by it. */
    public static class BrandsListBean {
        private String brandId;
        private String brandName;
        private String logoUrl;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }

    /** A filter label: opens the list filtered by paramsKey = paramsValue. */
    public static class LabelsListBean {
        private String name;
        private String paramsKey;
        private String paramsValue;

        public String getName() {
            return name;
        }

        public String getParamsKey() {
            return paramsKey;
        }

        public String getParamsValue() {
            return paramsValue;
        }
    }

    /** An entry with a picture and a title that opens a page. */
    public static class TangDouListBean {
        private String title;
        private String imageUrl;
        private String linkUrl;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
