package com.obmelio.garagedelivery.driver.bean;

import java.util.List;

/**
 * Reply of /api/User/GetDeposit: the deposit options. Field names follow the JSON keys, capital
 * first letter included.
 */
public class GetDepositBean {

    /**
     * Status : 1
     * Result : [{"Money":200.0}]
     */

    private int Status;
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public static class ResultBean {
        /**
         * A float: DriverInfoActivity passes it on with putFloat("CurrentDeposit").
         */
        private float Money;

        public float getMoney() {
            return Money;
        }
    }
}
