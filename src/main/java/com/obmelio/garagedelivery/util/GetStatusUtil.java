package com.obmelio.garagedelivery.util;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取状态值
 */

public class GetStatusUtil {


    /**
     * Returns "Status" as a string, whether the JSON holds a number or text. It returns null if
     * the key is missing or the text is not JSON.
     */
    public static String getStatus(String result) {
        String status = null;
        JSONObject ob = null;
        // the response body may carry the token, so it is not logged
        Log.i("TAG", "getStatus");
        try {
            ob = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        try {
            status = ob.getString("Status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }


    /**
     * Maps a status code to an English message. 40001, 40006 and 40012 all give "token error", and
     * any other code returns null.
     */
    public static String ShowMessage(String code,Context context){
        String result = null;
        if (code.equals("40001")) result = "token error";
        else if (code.equals("40002")) result = "the phone number is incorrect";
        else if (code.equals("40003")) result = "do not repeat the request verification code";
        else if (code.equals("40004")) result = "failed to send verification code";
        else if (code.equals("40005")) result = "wrong username or password";
        else if (code.equals("40006")) result = "token error";
        else if (code.equals("40007")) result = "clear device failure";
        else if (code.equals("40008")) result = "edit info failure";
        else if (code.equals("40009")) result = "change password failed";
        else if (code.equals("40010")) result = "incorrect password";
        else if (code.equals("40011")) result = "the account does not exist";
        else if (code.equals("40012")) result = "token error";
        return result;

    }



    /**
     * Returns the raw "Result" value as a string. For an object or array, that is its JSON text.
     * It returns null if the key is missing or the text is not JSON.
     */
    public static String getResult(String result){

        String resultValue = null;
        JSONObject ob = null;
        try {
            ob = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        try {
            resultValue =  ob.getString("Result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  resultValue;
    }


    /**
     * Reads the nested Result.Token. It returns null if Token is missing, Result is no object or
     * the text is not JSON.
     */
    public static String getToken(String result){
        JSONObject object = null;
        try {
            object = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        JSONObject resultObject = null;
        try {
            // "Result" must be a JSON object here, not a string or array.
            resultObject = object.getJSONObject("Result");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        String token = null;
        try {
            token = resultObject.getString("Token");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return token;
    }

}
