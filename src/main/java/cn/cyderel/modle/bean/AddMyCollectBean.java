/*
 * Carries only the status code and message, both without setters.
 */
package cn.cyderel.modle.bean;

/**
 * Response of adding a favourite.
 */
public class AddMyCollectBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
