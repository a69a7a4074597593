package com.zentalia.statisticslibrary.bean;

/**
 * The statistics server's answer to the app's registration (datav2/app/device/info):
 * {"message":"success","api":{"data":{"XZentaliaCollect":1,"appLevelAction":"[{\"name\":...,
 * \"value\":[...]}]","expireTime":<epoch ms>}}}. XZentaliaCollect 1 turns collection on;
 * appLevelAction (JSON text) lists the actions to report; the answer is kept until expireTime.
 */
public class DeviceBackData {
    private String message;
    private ApiBean api;

    public String getMessage() {
        return message;
    }

    public ApiBean getApi() {
        return api;
    }

    public static class ApiBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private int XZentaliaCollect;
            private String appLevelAction;
            private long expireTime;

            public int getXZentaliaCollect() {
                return XZentaliaCollect;
            }

            public String getAppLevelAction() {
                return appLevelAction;
            }

            public long getExpireTime() {
                return expireTime;
            }
        }
    }
}
