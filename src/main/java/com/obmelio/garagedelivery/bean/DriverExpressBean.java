/*
 * Holds one express record returned by the server: an int Status plus a Result object whose string
 * fields carry waybill number, company, company image, consignee, phone, address and insured
 * values. Both types are plain holders with a getter and setter per field and no logic. Field
 * names mirror the keys in the sample JSON exactly, capital letters included, so a renamed field
 * no longer matches its key.
 */
package com.obmelio.garagedelivery.bean;

public class DriverExpressBean {

    /**
     * Status : 0
     * Result : {"ExpressID":"编号","Number":"运单号","Company":"快递公司","CompanyImage":"快递公司图片","Consignee":"收货人","ConsignPhone":"收货电话","ConsignAddress":"收货地址","Insured":"0"}
     */

    private int Status;
    /**
     * Stays null until setResult is called, so callers should check it before reading any express
     * field.
     */
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Every field here is a String, so even numeric-looking values such as the sample's Insured of
     * "0" are kept as text and must be compared as strings.
     */
    public static class ResultBean {
        /**
         * ExpressID : 编号
         * Number : 运单号
         * Company : 快递公司
         * CompanyImage : 快递公司图片
         * Consignee : 收货人
         * ConsignPhone : 收货电话
         * ConsignAddress : 收货地址
         * Insured : 0
         */

        private String ExpressID;
        private String Number;
        private String Company;
        private String CompanyImage;
        private String Consignee;
        private String ConsignPhone;
        private String ConsignAddress;
        private String Insured;

        public String getExpressID() {
            return ExpressID;
        }

        public void setExpressID(String ExpressID) {
            this.ExpressID = ExpressID;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String Number) {
            this.Number = Number;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public String getCompanyImage() {
            return CompanyImage;
        }

        public void setCompanyImage(String CompanyImage) {
            this.CompanyImage = CompanyImage;
        }

        public String getConsignee() {
            return Consignee;
        }

        public void setConsignee(String Consignee) {
            this.Consignee = Consignee;
        }

        public String getConsignPhone() {
            return ConsignPhone;
        }

        public void setConsignPhone(String ConsignPhone) {
            this.ConsignPhone = ConsignPhone;
        }

        public String getConsignAddress() {
            return ConsignAddress;
        }

        public void setConsignAddress(String ConsignAddress) {
            this.ConsignAddress = ConsignAddress;
        }

        public String getInsured() {
            return Insured;
        }

        public void setInsured(String Insured) {
            this.Insured = Insured;
        }
    }
}
