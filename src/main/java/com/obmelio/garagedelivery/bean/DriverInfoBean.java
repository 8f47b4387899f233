/*
 * Holds the DriverInfo reply; the nested Result carries the driver's name, picture, id, plate,
 * parcel count, sample parcel number and appointment text, each returned as parsed.
 */
package com.obmelio.garagedelivery.bean;

/**
 * Reply of /api/User/DriverInfo as the warehouse mode reads it. Field names follow the JSON keys,
 * capital first letter included.
 */
public class DriverInfoBean {

    /**
     * Status : 1
     * Result : {"Name":"司机姓名","Image":"头像","DriverID":"司机编号","NumberPlates":"车牌号","ExpressCount":0,"ExpressExampleNumber":"快件单号示例","AppointmentInfo":"预约信息"}
     */

    private int Status;
    /**
     * Status has no getter, so only Result is readable from outside.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String Name;
        private String Image;
        private String DriverID;
        private String NumberPlates;
        /**
         * An int, so when the parser leaves it unset it stays 0, while the String fields stay
         * null.
         */
        private int ExpressCount;
        private String ExpressExampleNumber;
        private String AppointmentInfo;

        public String getName() {
            return Name;
        }

        public String getImage() {
            return Image;
        }

        public String getDriverID() {
            return DriverID;
        }

        public String getNumberPlates() {
            return NumberPlates;
        }

        public int getExpressCount() {
            return ExpressCount;
        }

        public String getExpressExampleNumber() {
            return ExpressExampleNumber;
        }

        public String getAppointmentInfo() {
            return AppointmentInfo;
        }
    }
}
