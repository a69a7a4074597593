package com.galsaza.view.activity.model;

import java.util.List;

/**
 * The reply of the cloud's goods event query (/goods/event/query), read by Gson: the store link and
 * the running events, each with its goods, date and time ranges and price details.
 */
public class ActivityResponse {
    private String storeUrl;
    private List<ResultBean> result;

    public String getStoreUrl() {
        return storeUrl;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String goodsName;
        private String eventDateRange;
        private String eventTimeRange;
        private String discountType;
        /** 1 when the app shows the event. */
        private int appShow;
        private List<GoodsDetailsListBean> goodsDetailsList;

        public String getGoodsName() {
            return goodsName;
        }

        public String getEventDateRange() {
            return eventDateRange;
        }

        public String getEventTimeRange() {
            return eventTimeRange;
        }

        public String getDiscountType() {
            return discountType;
        }

        public int getAppShow() {
            return appShow;
        }

        public List<GoodsDetailsListBean> getGoodsDetailsList() {
            return goodsDetailsList;
        }

        public static class GoodsDetailsListBean {
            private String goodsDetailsCurrency;
            private double goodsDetailsPrice;
            /** The event price as a percentage off. */
            private double eventPrice;
            /** The price after the event's discount. */
            private String eventPriceResult;

            public String getGoodsDetailsCurrency() {
                return goodsDetailsCurrency;
            }

            public double getGoodsDetailsPrice() {
                return goodsDetailsPrice;
            }

            public double getEventPrice() {
                return eventPrice;
            }

            public String getEventPriceResult() {
                return eventPriceResult;
            }
        }
    }
}
