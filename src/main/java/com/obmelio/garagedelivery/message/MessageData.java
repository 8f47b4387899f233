package com.obmelio.garagedelivery.message;

import java.util.List;

/**
 * Reply of /api/User/MsgList: the user's messages. Field names follow the JSON keys, capital first
 * letter included.
 */
public class MessageData {

    /**
     * Status : 1
     * Result : [{"Title":"标题","Content":"内容","CreateTime":"时间"}]
     */

    private int Status;
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public static class ResultBean {
        private String Title;
        private String Content;
        private String CreateTime;

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}
