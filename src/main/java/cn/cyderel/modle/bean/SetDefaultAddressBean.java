/*
 * Carries only code and msg; no updated address comes back.
 */
package cn.cyderel.modle.bean;

/**
 * Response of setting the default address.
 */
public class SetDefaultAddressBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
