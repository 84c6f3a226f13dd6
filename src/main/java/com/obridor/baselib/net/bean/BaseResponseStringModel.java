package com.obridor.baselib.net.bean;

/**
 * The reply of every AppService call, built by JsonConverterFactory. The server answers HTTP 200
 * with the envelope
 * <pre>
 *   {"code": 200, "msg": "ok", "data": &lt;any JSON&gt;}        success: data reaches onSuc as text
 *   {"code": 400, "msg": "&lt;reason&gt;", "data": null}        failure: onFail("400", reason)
 * </pre>
 * data keeps the JSON text of the payload (an object or list as JSON, a string or number as its
 * plain text), which the screens parse with ToolUtils.returnObj. code 401 means the token is
 * missing or no longer valid. AMap's web API ({"status": "1", "info": "OK", "geocodes": [...]}) is
 * read into the same envelope: status 1 is success, info the message.
 */
public class BaseResponseStringModel extends BaseResponseModel<String> {
}
