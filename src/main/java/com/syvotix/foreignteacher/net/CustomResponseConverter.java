/*
 * Retrofit converter that parses the response as JSON, repairs the data and Body fields when their
 * values cannot fit the target type, and then hands the repaired text to the Gson type adapter.
 * For an Integer, Long, Float or Double target, an unparsable value is replaced with -1. For any
 * other target that is not a String, a value that is not a JSON object or array is removed. A
 * parse failure surfaces as a RuntimeException carrying the JSON error message, and the response
 * body is closed on every path.
 */
package com.syvotix.foreignteacher.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Converter;

/**
 * 自定义的响应体转换器
 */
class CustomResponseConverter<T> implements Converter<ResponseBody, T>
{
    /**
     * The declared result type; its text, not the adapter, decides which repair rule applies.
     */
    private final Type type;
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomResponseConverter(Gson gson, TypeAdapter<T> adapter, Type type)
    {
        this.gson = gson;
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException
    {
        try
        {
            // result从服务器返回的字符串
            String result = value.string();
            // The whole body must be a JSON object; an array or plain text throws a JSONException,
            // which is rethrown as a RuntimeException.
            JSONObject jsonObject = new JSONObject(result);
            // Both keys are checked in turn, and a key absent from the object is left as is.
            replaceNoMatchBody(jsonObject, "data");
            replaceNoMatchBody(jsonObject, "Body");
            result = jsonObject.toString();
            return adapter.fromJson(result);
        } catch (JSONException e)
        {
            throw new RuntimeException(e.getMessage());
        } finally
        {
            value.close();
        }
    }

    /**
     * 根据接口类型替换下
     *
     * @param jsonObject e
     * @throws JSONException e
     */
    private void replaceNoMatchBody(JSONObject jsonObject, String key) throws JSONException
    {
        Object object = jsonObject.opt(key);
        // Rules match by substring of the type's full text, so BaseBean<java.lang.Integer> follows
        // the Integer rule; e.g. data "abc" fails Integer.valueOf and becomes -1.
        String serviceClass = type.toString();
        // opt returns null only for a missing key; a JSON null is JSONObject.NULL, whose text
        // "null" fails the numeric parses, so for an Integer type a null data also becomes -1.
        if (object != null)
        {
            String resultStr = object.toString();
            if (serviceClass.contains("java.lang.Integer"))
            {
                try
                {
                    Integer.valueOf(resultStr);
                } catch (NumberFormatException e)
                {
                    jsonObject.put(key, -1);
                }
            } else if (serviceClass.contains("java.lang.Long"))
            {
                try
                {
                    Long.valueOf(resultStr);
                } catch (NumberFormatException e)
                {
                    jsonObject.put(key, (long) -1);
                }
            } else if (serviceClass.contains("java.lang.Float"))
            {
                try
                {
                    Float.valueOf(resultStr);
                } catch (NumberFormatException e)
                {
                    jsonObject.put(key, (double) -1);
                }
            } else if (serviceClass.contains("java.lang.Double"))
            {
                try
                {
                    Double.valueOf(resultStr);
                } catch (NumberFormatException e)
                {
                    jsonObject.put(key, (double) -1);
                }
            } else if (serviceClass.contains("java.lang.Boolean"))
            {
                try
                {
                    Boolean.valueOf(resultStr);
                } catch (Exception e)
                {
                    jsonObject.put(key, false);
                }
            } else if (!serviceClass.contains("java.lang.String") && !validateJson(resultStr))
            {
                // 不是基本类型并且不是json则置空, 下面空即可因为空是默认值
                jsonObject.put(key, null);
            }
        }
    }

    /**
     * True only when the text parses as an object or an array; a number, a quoted string or a
     * parse error gives false, e.g. "12" gives false, and put with null then removes that key.
     */
    private boolean validateJson(String resultStr)
    {
        try
        {
            Object obj = new JSONTokener(resultStr).nextValue();
            if (obj instanceof JSONObject)
            {
                return true;
            } else return obj instanceof JSONArray;
        } catch (Exception e)
        {
            return false;
        }
    }
}
