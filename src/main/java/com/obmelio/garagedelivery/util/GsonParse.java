/*
 * Turns JSON response text into the app's data classes, with one static method per type, each
 * using a new default Gson. Gson fills fields whose names match the JSON keys exactly, skips
 * unknown keys and leaves missing fields at their defaults. A null or empty string yields null,
 * while malformed JSON or a value of the wrong shape throws JsonSyntaxException, which these
 * methods do not catch.
 */
package com.obmelio.garagedelivery.util;

import com.google.gson.Gson;
import com.obmelio.garagedelivery.apply.ImageResult;
import com.obmelio.garagedelivery.bean.AboutData;
import com.obmelio.garagedelivery.bean.IndexDataBean;
import com.obmelio.garagedelivery.bean.PersonInfoData;
import com.obmelio.garagedelivery.bean.WeiXinPayData;
import com.obmelio.garagedelivery.message.MessageData;
import com.obmelio.garagedelivery.mine.order.OrderData;

public class GsonParse {

    public static IndexDataBean getIndexBean(String result){

        // Gson is thread-safe and a default instance parses the same way each time, so one shared
        // instance would give the same result as creating one per call.
        Gson gson = new Gson();
        IndexDataBean indexDataBean = gson.fromJson(result, IndexDataBean.class);

        return  indexDataBean;
    }

    public static OrderData getOrderData(String result){
        Gson gson = new Gson();
        // For example, {"Status":1,"Result":[]} gives Status 1 and an empty list, but a Result
        // sent as an object rather than an array throws.
        OrderData orderData = gson.fromJson(result, OrderData.class);
        return orderData;
    }


    public static PersonInfoData getPersonInfo(String result){
        Gson gson  = new Gson();
        PersonInfoData personInfoData = gson.fromJson(result, PersonInfoData.class);

        return personInfoData;
    }


    public static ImageResult getImageResult(String result){
        Gson gson = new Gson();
        ImageResult imageResult = gson.fromJson(result, ImageResult.class);
        return  imageResult;
    }


    public static AboutData getAboutData(String result){
        Gson gson = new Gson();
        AboutData aboutData = gson.fromJson(result, AboutData.class);
        return aboutData;
    }


    public static MessageData getMessageData(String result){
        Gson gson = new Gson();
        MessageData messageData = gson.fromJson(result, MessageData.class);
        return messageData;
    }

    public static WeiXinPayData getWeiXinData(String result){
        Gson gson = new Gson();
        WeiXinPayData weiXinPayData = gson.fromJson(result, WeiXinPayData.class);
        return weiXinPayData;
    }
}
