package com.obmelio.garagedelivery.driver.bean;

import java.util.List;

/**
 * Reply of /api/User/Wallet: the balance and one page of wallet records. Field names follow the
 * JSON keys, capital first letter included.
 */
public class WalletBean {

    /**
     * Status : 1
     * Result : {"Balance":0.0,"Items":[{"CreateTime":"时间","Money":"金额","Describe":"描述"}]}
     */

    private int Status;
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private double Balance;
        private List<ItemsBean> Items;

        public double getBalance() {
            return Balance;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        /**
         * Money stays text: the adapter passes it straight to setText.
         */
        public static class ItemsBean {
            private String CreateTime;
            private String Money;
            private String Describe;

            public String getCreateTime() {
                return CreateTime;
            }

            public String getMoney() {
                return Money;
            }

            public String getDescribe() {
                return Describe;
            }
        }
    }
}
