/*
 * Models a response with an int Status and a Result holding two counts, Received and Indelivery,
 * plus ExpressList, a list of parcels. Each ExpressListBean carries waybill, consignee, a status
 * code and text, site contact, company, current and delivery addresses, Lng and Lat coordinates,
 * and a nested DriverBean with name, rating, plate and phone. All types are getter and setter
 * holders. ResultBean and both nested types implement Serializable, so a ResultBean and everything
 * it reaches can go through Java serialization.
 */
package com.obmelio.garagedelivery.bean;

import java.io.Serializable;
import java.util.List;

public class IndexDataBean {


    /**
     * Status : 0
     * Result : {"ExpressList":[{"ID":"快递编号","Number":"运单编号","Consignee":"收货人","Status":"0","StatusDescribe":"状态描述","SiteName":"站点名称","SiteManager":"站点负责人","Phone":"站点电话","PhoneDiscribe":"电话描述","Company":"快递公司","CompanyImage":"快递公司图片","Driver":{"Name":"司机真实姓名","Average":"4.5","NumberPlates":"车牌号","Phone":"电话"},"CurrentAddress":"实时定位地址","Lng":"0","Lat":"0","ConsignAddress":"收货地址"}],"Indelivery":"2","Received":"2"}
     */

    private int Status;
    /**
     * The outer class is not Serializable, so only the ResultBean it holds can go through Java
     * serialization on its own.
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

    public static class ResultBean implements Serializable {
        /**
         * ExpressList : [{"ID":"快递编号","Number":"运单编号","Consignee":"收货人","Status":"0","StatusDescribe":"状态描述","SiteName":"站点名称","SiteManager":"站点负责人","Phone":"站点电话","PhoneDiscribe":"电话描述","Company":"快递公司","CompanyImage":"快递公司图片","Driver":{"Name":"司机真实姓名","Average":"4.5","NumberPlates":"车牌号","Phone":"电话"},"CurrentAddress":"实时定位地址","Lng":"0","Lat":"0","ConsignAddress":"收货地址"}]
         * Indelivery : 2
         * Received : 2
         */

        private int Received;
        private int Indelivery;
        /**
         * Java serialization of a ResultBean walks this list, so every element type reachable from
         * it must be Serializable; that is why ExpressListBean and DriverBean implement it.
         */
        private List<ExpressListBean> ExpressList;

        public int getReceived() {
            return Received;
        }

        public void setReceived(int Received) {
            this.Received = Received;
        }

        public int getIndelivery() {
            return Indelivery;
        }

        public void setIndelivery(int Indelivery) {
            this.Indelivery = Indelivery;
        }

        public List<ExpressListBean> getExpressList() {
            return ExpressList;
        }

        public void setExpressList(List<ExpressListBean> ExpressList) {
            this.ExpressList = ExpressList;
        }

        public static class ExpressListBean implements Serializable {
            /**
             * ID : 快递编号
             * Number : 运单编号
             * Consignee : 收货人
             * Status : 0
             * StatusDescribe : 状态描述
             * SiteName : 站点名称
             * SiteManager : 站点负责人
             * Phone : 站点电话
             * PhoneDiscribe : 电话描述
             * Company : 快递公司
             * CompanyImage : 快递公司图片
             * Driver : {"Name":"司机真实姓名","Average":"4.5","NumberPlates":"车牌号","Phone":"电话"}
             * CurrentAddress : 实时定位地址
             * Lng : 0
             * Lat : 0
             * ConsignAddress : 收货地址
             */

            private String ID;
            private String Number;
            private String Consignee;
            /**
             * Status is an int code with StatusDescribe holding its text; the sample's quoted "0"
             * again relies on the mapper accepting numeric strings.
             */
            private int Status;
            private String StatusDescribe;
            private String SiteName;
            private String SiteManager;
            private String Phone;
            /**
             * PhoneDiscribe is spelled the same way in the sample; keep that spelling so the field
             * still lines up with its key.
             */
            private String PhoneDiscribe;
            private String Company;
            private String CompanyImage;
            private String CurrentAddress;
            private String ConsignAddress;
            /**
             * Lng and Lat are doubles that read 0.0 when never set, the same value the sample
             * shows.
             */
            private double Lng;
            private double Lat;
            /**
             * Driver stays null until setDriver is called, so reading a driver's name or plate
             * needs a check first.
             */
            private DriverBean Driver;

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

            public String getConsignee() {
                return Consignee;
            }

            public void setConsignee(String Consignee) {
                this.Consignee = Consignee;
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

            public String getPhoneDiscribe() {
                return PhoneDiscribe;
            }

            public void setPhoneDiscribe(String PhoneDiscribe) {
                this.PhoneDiscribe = PhoneDiscribe;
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

            public String getConsignAddress() {
                return ConsignAddress;
            }

            public void setConsignAddress(String ConsignAddress) {
                this.ConsignAddress = ConsignAddress;
            }

            /**
             * Must stay Serializable because ExpressListBean holds it in a non-transient field;
             * otherwise serializing a ResultBean throws NotSerializableException.
             */
            public static class DriverBean implements Serializable {
                /**
                 * Name : 司机真实姓名
                 * Average : 4.5
                 * NumberPlates : 车牌号
                 * Phone : 电话
                 */

                private String Name;
                /**
                 * Average is a float rating such as the sample's 4.5; it reads 0.0 if never set.
                 */
                private float Average;
                private String NumberPlates;
                /**
                 * This Phone belongs to the driver and is separate from ExpressListBean's Phone
                 * field, which the sample labels as the site's number.
                 */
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

                public void setAverage(float Average) {
                    this.Average = Average;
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
}
