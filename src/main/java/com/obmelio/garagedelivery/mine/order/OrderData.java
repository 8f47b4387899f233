/*
 * Holds an order-list response as plain fields that Gson fills by reflection:
 * GsonParse.getOrderData hands the JSON text to Gson, which builds an OrderData, a list of
 * ResultBean entries for the orders, and a DriverBean inside each entry. A default Gson matches
 * JSON keys to field names exactly, so capitalised names such as Status, Result and ConsignPhone
 * are the keys on the wire, and renaming a field silently stops it from being filled. Keys absent
 * from the JSON leave fields at their Java defaults, so callers see null, 0, 0.0 or false rather
 * than an error.
 */
package com.obmelio.garagedelivery.mine.order;

import java.util.List;

public class OrderData {

    /**
     * Top-level status code; a missing key leaves it 0, which cannot be told apart from a status
     * of 0 that was actually sent.
     */
    private int Status;

    /**
     * One entry per order; stays null when the response has no Result key or sends null, so check
     * for null before iterating.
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

    /**
     * Being static, Gson can build it without an enclosing OrderData instance; each instance is
     * one order with its site, company, consignee, location and driver.
     */
    public static class ResultBean {
        private String ID;
        private String Number;
        private int Status;
        private String StatusDescribe;
        private String SiteName;
        private String SiteManager;
        private String Phone;
        private String PhoneDescribe;
        private String Company;
        private String CompanyImage;
        private String Consignee;
        private String ConsignPhone;
        private String ConsignAddress;
        /**
         * Lng and Lat default to 0.0 when absent, and 0.0 is also a valid coordinate, so their
         * values alone cannot show whether a location was sent.
         */
        private double Lng;
        private double Lat;

        /**
         * Nested driver object; null when the JSON omits it or sends null, so a call such as
         * getDriver().getName() needs a guard first.
         */
        private DriverBean Driver;
        private String CurrentAddress;
        /**
         * A float accepts any JSON number and keeps the fraction, so 4.5 arrives as 4.5f, unlike
         * the int Status.
         */
        private float MyRating;
        private String ReceiptTime;
        /**
         * Filled only from a key spelled exactly is_show, because Gson reads fields directly and
         * ignores the is_show() and setIs_show accessors; with no such key it stays false.
         */
        private boolean is_show;

        public boolean is_show() {
            return is_show;
        }

        public void setIs_show(boolean is_show) {
            this.is_show = is_show;
        }

        public String getReceiptTime() {
            return ReceiptTime;
        }

        public void setReceiptTime(String receiptTime) {
            ReceiptTime = receiptTime;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String Number) {
            this.Number = Number;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getStatusDescribe() {
            return StatusDescribe;
        }

        public void setStatusDescribe(String StatusDescribe) {
            this.StatusDescribe = StatusDescribe;
        }

        public String getSiteName() {
            return SiteName;
        }

        public void setSiteName(String SiteName) {
            this.SiteName = SiteName;
        }

        public String getSiteManager() {
            return SiteManager;
        }

        public void setSiteManager(String SiteManager) {
            this.SiteManager = SiteManager;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getPhoneDescribe() {
            return PhoneDescribe;
        }

        public void setPhoneDescribe(String PhoneDescribe) {
            this.PhoneDescribe = PhoneDescribe;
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

        public double getLng() {
            return Lng;
        }

        public void setLng(double Lng) {
            this.Lng = Lng;
        }

        public double getLat() {
            return Lat;
        }

        public void setLat(double Lat) {
            this.Lat = Lat;
        }

        public DriverBean getDriver() {
            return Driver;
        }

        public void setDriver(DriverBean Driver) {
            this.Driver = Driver;
        }

        public String getCurrentAddress() {
            return CurrentAddress;
        }

        public void setCurrentAddress(String CurrentAddress) {
            this.CurrentAddress = CurrentAddress;
        }

        public float getMyRating() {
            return MyRating;
        }

        public void setMyRating(float myRating) {
            MyRating = myRating;
        }

        /**
         * Driver details for one order, built by Gson from the Driver object; as a static class it
         * needs no outer instance.
         */
        public static class DriverBean {
            private String Name;
            /**
             * A JSON 4.75 arrives as 4.75f; a missing key gives 0, which looks the same as a real
             * score of zero.
             */
            private float Average;
            private String NumberPlates;
            private String Phone;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public float getAverage() {
                return Average;
            }

            public void setAverage(float average) {
                Average = average;
            }

            public String getNumberPlates() {
                return NumberPlates;
            }

            public void setNumberPlates(String NumberPlates) {
                this.NumberPlates = NumberPlates;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }
        }
    }
}
