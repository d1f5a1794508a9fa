/*
 * Holds the reset result as a read-only code and message.
 */
package cn.cyderel.modle.bean;

/**
 * Response of resetting a forgotten password.
 */
public class ForgetPassWordBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
