package com.obmelio.garagedelivery.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/User/SubmitDeposit for WeChat (PayType 1): the fields of the WeChat pay request.
 * Field names follow the JSON keys, except PackageX, whose key "package" is a Java keyword.
 */
public class WeiXinPayData {

    /**
     * Status : 1
     * Result : {"AppId":"","PartnerId":"","PrepayId":"","package":"Sign=WXPay","NonceStr":"","TimeStamp":"","Sign":""}
     */

    private int Status;
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String AppId;
        private String PartnerId;
        private String PrepayId;
        @SerializedName("package")
        private String PackageX;
        private String NonceStr;
        private String TimeStamp;
        private String Sign;

        public String getAppId() {
            return AppId;
        }

        public String getPartnerId() {
            return PartnerId;
        }

        public String getPrepayId() {
            return PrepayId;
        }

        public String getPackageX() {
            return PackageX;
        }

        public String getNonceStr() {
            return NonceStr;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getSign() {
            return Sign;
        }
    }
}
