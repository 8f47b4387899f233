/*
 * Holds the server endpoint addresses the app calls, plus a string named SEARCH. Each address is
 * built by appending a path to BaseUrl. All paths sit under /api and are grouped by server area,
 * such as User, VerifyCode, Photo, Home, Feedback and About; most live under /api/User.
 */
package com.obmelio.garagedelivery;

/**
 * Every URL field is a static final String built from literals, so it is a compile-time constant
 * that javac copies into each class that reads it. After BaseUrl or a path changes, those classes
 * must be recompiled or they keep the old address. SEARCH, unlike the others, is not final, so any
 * code can reassign it at run time for the whole process.
 */
public class Api {

    //基础url
    public static final String BaseUrl = "http://127.0.0.1:8090";
    //登录注册
    public static final String RegisterUrl = BaseUrl + "/api/User/Register";
    //信息确认
    public static final String InfoUrl = BaseUrl + "/api/User/Info";
    //司机信息更新
    public static final String UpdateForImageUrl = BaseUrl + "/api/Photo/UpdateForImage";
    //司机信息
    public static final String DriverInfo = BaseUrl + "/api/User/DriverInfo";
    //首页信息
    public static final String HomeInfoUrl = BaseUrl + "/api/Home/Info";
    //加入驿站/加入司机端
    public static final String JoinExpressDriverUrl = BaseUrl + "/api/User/JoinExpressDriver";
    //驿站信息
    public static final String ExpressListUrl = BaseUrl + "/api/User/ExpressList";
    //注册验证码发送
    public static final String SendUrl = BaseUrl + "/api/VerifyCode/Send";
    //验证码确认
    public static final String VerifyCheckUrl = BaseUrl + "/api/VerifyCode/Verify";
    //消息列表
    public static final String MsgListUrl = BaseUrl + "/api/User/MsgList";
    //反馈投诉
    public static final String AddAdUrl = BaseUrl + "/api/Feedback/Add";
    //关于
    public static final String aboutUrl = BaseUrl + "/api/About/Info";
    //司机 发送位置
    public static final String DriverLocateUrl = BaseUrl + "/api/User/DriverLocate";
    //司机发出快件详情
    public static final String DriverExpress = BaseUrl + "/api/User/DriverExpress";
    //评价
    public static final String CommentUrl = BaseUrl + "/api/User/Comment";
    //评价列表
    public static final String CommentList = BaseUrl + "/api/User/CommentList";
    //寄快件
    public static final String Book = BaseUrl + "/api/User/Book";
    //司机收入
    public static final String DriverIncome = BaseUrl + "/api/User/DriverIncome";
    //钱包明细
    public static final String Wallet = BaseUrl + "/api/User/Wallet";
    //扫描扩散发
    public static final String AfterScanExpress = BaseUrl + "/api/User/AfterScanExpress";
    //快件签收
    public static final String SubmitExpressSign = BaseUrl + "/api/User/SubmitExpressSign";
    //查询网点
    public static final String SiteList = BaseUrl + "/api/User/SiteList";
    //司机接单前公里数计算与时间计算
    public static final String AfterScanDriver = BaseUrl + "/api/User/AfterScanDriver";
    //司机搜索件--扫描
    public static final String SearchNum = BaseUrl + "/api/User/SearchNum";
    //司机查询备品记录
    public static final String SearchTool = BaseUrl + "/api/User/SearchTool";
    //提交押金
    public static final String SubmitDeposit = BaseUrl + "/api/User/SubmitDeposit";
    //提交退押金
    public static final String GetDeposit = BaseUrl + "/api/User/GetDeposit";
    //提交押金返回结果
    public static final String  getPayBack = BaseUrl + "/api/User/SubmitDepositBack";
    //司机提现
    public static final String Withdraw = BaseUrl + "/api/User/Withdraw";
    //查询补贴
    public static final String QueryAllowance = BaseUrl + "/api/User/QueryAllowance";
    //搜索定单号
    public static final String AnalyzeArea = BaseUrl + "/api/User/AnalyzeArea";
    //司机来单
    public static final String DriverExpressList = BaseUrl + "/api/User/DriverExpressList";

    //搜索工具类
    public static String SEARCH = "Search_data";
}
