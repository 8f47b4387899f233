/*
 * Mirrors the JSON returned by /api/User/DriverExpressList: an integer Status and a Result list of
 * delivery records. Each record has string fields for express ID, number, company and its image,
 * consignee, phone, address and insured value. DeliveryEndFragment builds it with Gson from the
 * whole response body. Gson matches keys to these field names, so the capitalised spellings must
 * match the server's keys exactly.
 */
package com.obmelio.garagedelivery.driver.bean;

import java.util.List;

public class MyDeliveryBean {
    /**
     * The fragment parses a response only after it has read Status as 1, so a parsed instance
     * carries 1 here.
     */
    private int Status;

    /**
     * Gson leaves this null if the key is absent. The fragment's scroll listener compares its size
     * with the page size to decide whether another page exists.
     */
    private List<ResultBean> Result;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {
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
