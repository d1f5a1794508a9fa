/*
 * Carries only code and msg; a missing code reads as 0.
 */
package cn.cyderel.modle.bean;

/**
 * Response of the real-name authentication.
 */
public class RealNameByAlyBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
