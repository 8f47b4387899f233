/*
 * Holds one page of the SiteList reply, where each ResultBean is a site with its name, id,
 * distance text and three counts.
 */
package com.obmelio.garagedelivery.driver.bean;

import java.util.List;

/**
 * Reply of /api/User/SiteList: one page of sites. Field names follow the JSON keys, capital first
 * letter included.
 */
public class HallListBean {

    /**
     * Status : 1
     * Result : [{"Distance":"距离","SiteName":"站点名称","Total":0,"Available":0,"Booked":0,"SiteID":"站点编号"}]
     */

    private int Status;
    /**
     * Status has no getter, so this list is the only part read from outside.
     */
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public static class ResultBean {
        /**
         * Distance is kept as the text the server sent, while the three counts are ints that
         * default to 0 when unset.
         */
        private String Distance;
        private String SiteName;
        private int Total;
        private int Available;
        private int Booked;
        private String SiteID;

        public String getDistance() {
            return Distance;
        }

        public String getSiteName() {
            return SiteName;
        }

        public int getTotal() {
            return Total;
        }

        public int getAvailable() {
            return Available;
        }

        public int getBooked() {
            return Booked;
        }

        public String getSiteID() {
            return SiteID;
        }
    }
}
