package com.ralvadex.invoice.bean;

import java.util.List;

/**
 * What the invoice detail page recommends: other cars with their invoice prices, and the
 * pictures of the invoice's car.
 */
public class InvoiceRecommendBean {
    private List<CommendCarsBean> commendCars;
    private RelateImageBean relateImage;

    public List<CommendCarsBean> getCommendCars() {
        return commendCars;
    }

    public RelateImageBean getRelateImage() {
        return relateImage;
    }

    public static class CommendCarsBean {
        private String serialId;
        private String serialName;
        private String carId;
        private String whiteImg;
        private String purchasePrice;

        public String getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getCarId() {
            return carId;
        }

        public String getWhiteImg() {
            return whiteImg;
        }

        public String getPurchasePrice() {
            return purchasePrice;
        }
    }

    public static class RelateImageBean {
        private String serialId;
        private String carId;
        private String albumName;
        private int imageCount;
        private List<ImagesBean> images;

        public String getSerialId() {
            return serialId;
        }

        public String getCarId() {
            return carId;
        }

        public String getAlbumName() {
            return albumName;
        }

        public int getImageCount() {
            return imageCount;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public static class ImagesBean {
            private String photoUrl;

            /** The address has "{0}" where the wanted size goes. */
            public String getPhotoUrl() {
                return photoUrl;
            }
        }
    }
}
