/*
 * Holds app-wide constants: one token string and five distinct integer codes, numbered from 100001
 * to 100005.
 */
package com.obmelio.garagedelivery.util;

public class Config {

    public static final String Token = "YOUR_TOKEN";

    public static final int SHOW_MAKE_PAGE = 100001;

    public static final int REFRESH_HALL_LIST = 100002;  //刷新大厅 列表

    public static final int SHOW_SIGNATURE_VIEW = 100003;  //跳转到签收页面

    public static final int REFRESH_DELIVERY_LIST = 100004;

    public static final int REFRESH_DRIVER_INFO = 100005;  //刷新司机信息
}
