/*
 * Retrofit converter factory that builds a BaseResponseStringModel by hand. It accepts two reply
 * shapes: one with a numeric code, and one with a status/infocode pair. msg, data and geocodes are
 * kept as raw strings.
 */
package com.obridor.baselib.common.base.net.convertor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obridor.baselib.net.bean.BaseResponseModel;
import com.obridor.baselib.net.bean.BaseResponseStringModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads a reply into BaseResponseStringModel (the envelope described there). Other types are left
 * to the next converter.
 */
public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next converter factory for this type.
        if (type != BaseResponseStringModel.class && type != BaseResponseModel.class) {
            return null;
        }
        return (Converter<ResponseBody, BaseResponseStringModel>) body -> {
            try {
                return parse(body.string());
            } finally {
                // The body is closed in finally, so it is released even when parsing throws.
                body.close();
            }
        };
    }

    /**
     * For example, {"code":0,"msg":"ok","data":{"id":1}} gives code 0, msg ok and data {"id":1}.
     * {"status":"0","infocode":"10001","info":"x"} gives code 10001 and msg x.
     */
    static BaseResponseStringModel parse(String json) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        BaseResponseStringModel m = new BaseResponseStringModel();
        // code wins when both keys exist; with neither key, code keeps the model's default.
        if (o.has("code")) {
            m.code = o.get("code").getAsInt();
        } else if (o.has("status")) {
            // AMap: status "1" is success, otherwise infocode tells the reason
            String infocode = text(o.get("infocode"));
            if ("1".equals(o.get("status").getAsString())) {
                m.code = BaseResponseModel.CODE_SUCCESS;
            } else {
                // A non-1 status with no infocode gives code 0.
                m.code = infocode == null ? 0 : Integer.parseInt(infocode);
            }
        }
        // msg is preferred, and info is the fallback; if both are missing, msg is null.
        m.msg = o.has("msg") ? text(o.get("msg")) : text(o.get("info"));
        m.data = text(o.get("data"));
        m.geocodes = text(o.get("geocodes"));
        return m;
    }

    /** null for a missing or null value, a string's value, else the JSON text. */
    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        // Numbers and booleans become their text, e.g. 5 becomes "5". Objects and arrays become
        // JSON text, so geocodes stays an array string.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
