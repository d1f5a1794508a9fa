/*
 * Only code and msg are kept; any other key in the reply is not mapped.
 */
package cn.cyderel.modle.bean;

/**
 * Response of adding or editing a delivery address.
 */
public class AddNewsAddressBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
