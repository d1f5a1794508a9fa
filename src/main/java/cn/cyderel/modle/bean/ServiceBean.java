/*
 * Unlike most replies here, result is a plain String, not a nested object, and it is null when
 * absent.
 */
package cn.cyderel.modle.bean;

/**
 * Generic response whose result is a string (a page URL for the service screens).
 */
public class ServiceBean {
    private int code;
    private String msg;
    private String result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
