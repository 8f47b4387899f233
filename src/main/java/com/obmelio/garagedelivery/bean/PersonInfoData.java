/*
 * Holds a profile response: an int Status and a Result with avatar image, nickname, an int
 * Identity, a boolean IsApplied and a platform phone, each behind a getter and setter.
 */
package com.obmelio.garagedelivery.bean;

public class PersonInfoData {

    /**
     * Status : 0
     * Result : {"Image":"头像","NickName":"昵称","Identity":"0","IsApplied":"false","PlatformPhone":"平台电话"}
     */

    private int Status;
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

    public static class ResultBean {
        /**
         * Image : 头像
         * NickName : 昵称
         * Identity : 0
         * IsApplied : false
         * PlatformPhone : 平台电话
         */

        private String Image;
        private String NickName;
        /**
         * Identity is an int code and IsApplied a real boolean, although the sample quotes "0" and
         * "false"; reading the sample relies on the JSON mapper converting those strings.
         */
        private int Identity;
        private boolean IsApplied;
        private String PlatformPhone;

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getIdentity() {
            return Identity;
        }

        public void setIdentity(int Identity) {
            this.Identity = Identity;
        }

        /**
         * The getter is isIsApplied because the boolean property is named IsApplied and takes the
         * is prefix; tools that follow bean naming look for this exact name.
         */
        public boolean isIsApplied() {
            return IsApplied;
        }

        public void setIsApplied(boolean IsApplied) {
            this.IsApplied = IsApplied;
        }

        public String getPlatformPhone() {
            return PlatformPhone;
        }

        public void setPlatformPhone(String PlatformPhone) {
            this.PlatformPhone = PlatformPhone;
        }
    }
}
