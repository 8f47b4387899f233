package com.obmelio.garagedelivery.bean;

/**
 * Reply of /api/About/Info. Field names follow the JSON keys, capital first letter included.
 */
public class AboutData {

    /**
     * Status : 1
     * Result : {"Name":"名称","Email":"邮箱","Contact":"联系电话","Logo":"图标地址"}
     */

    private int Status;
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private String Name;
        private String Email;
        private String Contact;
        private String Logo;

        public String getName() {
            return Name;
        }

        public String getEmail() {
            return Email;
        }

        public String getContact() {
            return Contact;
        }

        public String getLogo() {
            return Logo;
        }
    }
}
