/*
 * Exposes the status code and message and nothing else.
 */
package cn.cyderel.modle.bean;

/**
 * Response of deleting a favourite.
 */
public class DelectMyCollectBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
