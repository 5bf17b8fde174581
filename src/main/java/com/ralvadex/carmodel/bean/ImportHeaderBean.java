package com.ralvadex.carmodel.bean;

import java.util.List;

public class ImportHeaderBean {
    private List<ImportBrandBean> hotMasterBrands;
    private List<ImportHeaderBean.HotModelsBean> hotModels;

    public List<ImportBrandBean> getHotMasterBrands() {
        return hotMasterBrands;
    }

    public List<ImportHeaderBean.HotModelsBean> getHotModels() {
        return hotModels;
    }

    public static class HotModelsBean {
        private String brandName;
        private String modelId;
        private String modelImage;
        private String modelName;

        public String getBrandName() {
            return brandName;
        }

        public String getModelId() {
            return modelId;
        }

        public String getModelImage() {
            return modelImage;
        }

        public String getModelName() {
            return modelName;
        }
    }
}
