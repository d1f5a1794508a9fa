/*
 * Holds just code and msg, both read-only since there are no setters.
 */
package cn.cyderel.modle.bean;

/**
 * Response of a sale entry paid by credit.
 */
public class SXZFBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
