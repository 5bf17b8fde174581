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
        private int brandName;
        private String modelId;
        private String modelImage;
        private int modelName;

        public int getBrandName() {
            return brandName;
        }

        public String getModelId() {
            return modelId;
        }

        public String getModelImage() {
            return modelImage;
        }

        public int getModelName() {
            return modelName;
        }
    }
}
