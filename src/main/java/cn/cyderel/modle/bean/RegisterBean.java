/*
 * Carries only code and msg; nothing else comes back from registering.
 */
package cn.cyderel.modle.bean;

/**
 * Response of the registration.
 */
public class RegisterBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
