package com.obmelio.garagedelivery.driver.bean;

import java.io.Serializable;

/**
 * Reply of /api/User/DriverInfo as the driver's own screens read it. Serializable, nested class
 * included, because it travels in a Bundle to DriverDetailActivity. Field names follow the JSON
 * keys, capital first letter included.
 */
public class DriverDetailBean implements Serializable {

    /**
     * Status : 1
     * Result : {"Image":"头像","Name":"姓名","Average":4.5,"NumberPlates":"车牌号","IsPay":false,"Deposit":0.0,"DriverID":"司机编号","ApplyBack":false,"IDCard":"身份证号","Address":"住址","WorkAddress":"工作地址","Phone":"电话"}
     */

    private int Status;
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean implements Serializable {
        private String Image;
        private String Name;
        private float Average;
        private String NumberPlates;
        private boolean IsPay;
        /**
         * A float: RefundActivity reads it back with getFloatExtra("money").
         */
        private float Deposit;
        private String DriverID;
        private boolean ApplyBack;
        private String IDCard;
        private String Address;
        private String WorkAddress;
        private String Phone;

        public String getImage() {
            return Image;
        }

        public String getName() {
            return Name;
        }

        public float getAverage() {
            return Average;
        }

        public String getNumberPlates() {
            return NumberPlates;
        }

        public boolean isIsPay() {
            return IsPay;
        }

        public float getDeposit() {
            return Deposit;
        }

        public String getDriverID() {
            return DriverID;
        }

        public boolean isApplyBack() {
            return ApplyBack;
        }

        public String getIDCard() {
            return IDCard;
        }

        public String getAddress() {
            return Address;
        }

        public String getWorkAddress() {
            return WorkAddress;
        }

        public String getPhone() {
            return Phone;
        }
    }
}
