/*
 * Only code and msg come back from changing the password.
 */
package cn.cyderel.modle.bean;

/**
 * Response of changing the login password.
 */
public class UpdataLoginPasswordBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
