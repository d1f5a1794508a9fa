/*
 * Only code and msg, both read-only: code is 0 and msg null when absent.
 */
package cn.cyderel.modle.bean;

/**
 * Generic response of requests that only report success or failure.
 */
public class SuccessFulBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
