package com.brasavel.capsule.bean;

/**
 * The JSON envelope of every SW server answer, parsed by http/BaseApi with the ApiEnum's type
 * token: {"code": "1", "message": "...", "object": ...}. code is a string: "1" is success,
 * "40102" a lapsed login, other values are errors; message is the text to show; object is the
 * payload, of the type that the ApiEnum names (absent or null when there is none).
 */
public class ReturnBean<T> {
    private String code;
    private String message;
    private T object;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }
}
