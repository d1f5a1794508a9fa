/*
 * Only code and msg; nothing of the new introduction comes back.
 */
package cn.cyderel.modle.bean;

/**
 * Response of updating the store introduction.
 */
public class UpdateIntroBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
