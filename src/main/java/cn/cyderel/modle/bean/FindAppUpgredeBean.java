/*
 * Only code and msg are mapped; no upgrade details are kept.
 */
package cn.cyderel.modle.bean;

/**
 * Response of the app upgrade check.
 */
public class FindAppUpgredeBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
