/*
 * Models a response made of an integer status and a list of records. Each record carries four
 * strings (Number, Company, CompanyImage, ReceiptTime) and two float ratings (Star, PlatStar). The
 * class holds only plain getters and setters with no checks, so any value, including null, is
 * stored as given.
 */
package com.obmelio.garagedelivery.driver.bean;

import java.util.List;

public class MyCreditBean {
    private int Status;

    /**
     * Stays null until setResult is called, so callers must check it before iterating.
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
        private String Number;
        private String Company;
        private String CompanyImage;
        private String ReceiptTime;
        /**
         * Float fields default to 0 when never set, so an unset rating reads as zero rather than
         * as missing.
         */
        private float Star;
        private float PlatStar;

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

        public String getReceiptTime() {
            return ReceiptTime;
        }

        public void setReceiptTime(String ReceiptTime) {
            this.ReceiptTime = ReceiptTime;
        }

        public float getStar() {
            return Star;
        }

        public void setStar(float Star) {
            this.Star = Star;
        }

        public float getPlatStar() {
            return PlatStar;
        }

        /**
         * The parameter is lower-cased here, so the assignment needs no this qualifier, unlike the
         * other setters.
         */
        public void setPlatStar(float platStar) {
            PlatStar = platStar;
        }
    }
}
