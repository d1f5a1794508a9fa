/*
 * Deletion reply holding just a status code and message.
 */
package cn.cyderel.modle.bean;

/**
 * Response of deleting a delivery address.
 */
public class DelAdressBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
