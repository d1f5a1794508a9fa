/*
 * Both kinds of store application share this holder, which exposes only a code and message.
 */
package cn.cyderel.modle.bean;

/**
 * Response of a store application (individual or company).
 */
public class AddPersonalStoreBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
