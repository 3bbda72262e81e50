/*
 * Gson fills data and its three string fields by reflection from the matching JSON keys; there are
 * only getters, and result and msg have no field here.
 */
package com.wh.recimaichong.model;

/**
 * The version server's answer: {"result":"1","msg":"...","data":{"appnum":..., "appisqiangzhi":..., "apppath":...}}.
 */
public class BanBenM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appnum;
        private String appisqiangzhi;
        private String apppath;

        public String getAppnum() {
            return appnum;
        }

        public String getAppisqiangzhi() {
            return appisqiangzhi;
        }

        public String getApppath() {
            return apppath;
        }
    }
}
