/*
 * Holds two optional promotion blocks for a car list: a flagship store and a product brand.
 * hasData is true when either block is present. Each block keeps its images or promotions as one
 * comma-joined string and splits it into a new list on request, dropping empty pieces.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class CarListYouhuiCard {
    public FlagshipStore flagshipStore;
    public ProductBrand productBrand;
    public boolean hasData(){
        return flagshipStore!=null || productBrand!=null;
    }

    public static class ProductBrand {
        public String serName;
        public int csId;
        public String csName;
        public String productPicture;
        public String productUrl;
        public String promotions;
        public String shippingDescription;
        public String slogan;
        /**
         * For example, promotions "a,,b" splits into a, an empty piece and b, and yields [a, b].
         * When promotions is judged empty, the result is an empty list, never null.
         */
        public List<String> getFulis(){
            List<String> list = new ArrayList<>();
            if(!ResourceUtils.isEmpty(promotions)){
                String[] array = promotions.split(",");
                if (!CollectionUtils.isEmpty(array)){
                    for (String url:array){
                        if (!ResourceUtils.isEmpty(url))
                            list.add(url);
                    }
                }
            }
            return list;
        }
    }

    public static class FlagshipStore {
        public String slogan;
        public int bsId;

        public String productPictureList;
        public String logo;
        public int storeId;
        public int saleNum;
        public String storeUrl;
        public String storeName;

        /**
         * Uses the same splitting as getFulis, applied to productPictureList. Each call builds a
         * new list, so changes to the returned list never reach the field.
         */
        public List<String> getImgs() {
            List<String> list = new ArrayList<>();
            if(!ResourceUtils.isEmpty(productPictureList)){
                String[] array = productPictureList.split(",");
                if (!CollectionUtils.isEmpty(array)){
                    for (String url:array){
                        if (!ResourceUtils.isEmpty(url))
                            list.add(url);
                    }
                }
            }
            return list;
        }
    }
}
