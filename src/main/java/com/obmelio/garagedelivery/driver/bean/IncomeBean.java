package com.obmelio.garagedelivery.driver.bean;

import java.util.List;

/**
 * Reply of /api/User/DriverIncome: one entry per month, each with its income records. Field names
 * follow the JSON keys, capital first letter included.
 */
public class IncomeBean {

    /**
     * Status : 1
     * Result : [{"Month":"月份","Items":[{"Describe":"描述","CreateTime":"时间","Money":"金额"}]}]
     */

    private int Status;
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public static class ResultBean {
        private String Month;
        private List<ItemsBean> Items;

        public String getMonth() {
            return Month;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        /**
         * Money stays text: the adapter passes it straight to setText.
         */
        public static class ItemsBean {
            private String Describe;
            private String CreateTime;
            private String Money;

            public String getDescribe() {
                return Describe;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getMoney() {
                return Money;
            }
        }
    }
}
