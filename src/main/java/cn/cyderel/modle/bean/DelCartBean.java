/*
 * Reports only a code and message for the removal.
 */
package cn.cyderel.modle.bean;

/**
 * Response of removing an item from the cart.
 */
public class DelCartBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
