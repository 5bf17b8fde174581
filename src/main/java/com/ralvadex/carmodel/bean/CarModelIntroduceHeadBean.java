package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.summarize.SummarizeCarCardEntranceBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeHeadSerialInfoBean;

import java.io.Serializable;
import java.util.List;
import com.ralvadex.clues.bean.GiftCouponBigBean;

public class CarModelIntroduceHeadBean {
    public List<GiftCouponBigBean> active;
    private BrandExpertBean brandExpertBean;
    private List<SummarizeCarCardEntranceBean> carCards;
    public boolean isCache;
    private List<SummarizeNewEntryCardBean> newEntryCards;
    private SummarizeHeadSerialInfoBean serialInfo;
    private CarModelIntroduceHeadBean.TableBean table;
    private CarModelIntroduceHeadBean.ViewInfoBean viewInfo;

    public BrandExpertBean getBrandExpertBean() {
        return brandExpertBean;
    }

    /**
     * Marks whether this bean came from the cache; returns the bean so it can be passed on.
     */
    public CarModelIntroduceHeadBean setCache(boolean cache) {
        this.isCache = cache;
        return this;
    }

    public List<SummarizeCarCardEntranceBean> getCarCards() {
        return carCards;
    }

    public List<SummarizeNewEntryCardBean> getNewEntryCards() {
        return newEntryCards;
    }

    public SummarizeHeadSerialInfoBean getSerialInfo() {
        return serialInfo;
    }

    public void setSerialInfo(SummarizeHeadSerialInfoBean serialInfo) {
        this.serialInfo = serialInfo;
    }

    public CarModelIntroduceHeadBean.TableBean getTable() {
        return table;
    }

    public CarModelIntroduceHeadBean.ViewInfoBean getViewInfo() {
        return viewInfo;
    }

    public static class TableBean implements Serializable {
        private String defaultSelected;
        private List<CarModelIntroduceHeadBean.TableBean.PageLabelsBean> pageLabels;

        public String getDefaultSelected() {
            return defaultSelected;
        }

        public List<CarModelIntroduceHeadBean.TableBean.PageLabelsBean> getPageLabels() {
            return pageLabels;
        }

        public static class PageLabelsBean implements Serializable {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    public static class ViewInfoBean {
        private CarModelIntroduceHeadBean.ViewInfoBean.ArInfo arInfo;
        private String car3dUrl;
        private String contentinfo;
        private int defaultSelect;
        private boolean haveVi;
        private List<CarModelIntroduceHeadBean.ViewInfoBean.ImagesBean> images;
        private String inner;
        private String outer;
        private String photoCount;

        public CarModelIntroduceHeadBean.ViewInfoBean.ArInfo getArInfo() {
            return arInfo;
        }

        public String getCar3dUrl() {
            return car3dUrl;
        }

        public String getContentinfo() {
            return contentinfo;
        }

        public int getDefaultSelect() {
            return defaultSelect;
        }

        public boolean isHaveVi() {
            return haveVi;
        }

        public List<CarModelIntroduceHeadBean.ViewInfoBean.ImagesBean> getImages() {
            return images;
        }

        public String getInner() {
            return inner;
        }

        public String getOuter() {
            return outer;
        }

        public String getPhotoCount() {
            return photoCount;
        }

        public static class VideoBean {
            private String duration;
            private String picture;
            private String schema;
            private String videoId;

            public String getDuration() {
                return duration;
            }

            public String getPicture() {
                return picture;
            }

            public String getSchema() {
                return schema;
            }

            public String getVideoId() {
                return videoId;
            }
        }

        public static class ImagesBean {
            private int groupId;
            private String path;
            private String serialId;

            public int getGroupId() {
                return groupId;
            }

            public String getPath() {
                return path;
            }

            public String getSerialId() {
                return serialId;
            }
        }

        public static class ArInfo {
            private String serialId;
            private String size;
            private String uploadTime;
            private String url;

            public String getSerialId() {
                return serialId;
            }

            public String getSize() {
                return size;
            }

            public String getUploadTime() {
                return uploadTime;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
