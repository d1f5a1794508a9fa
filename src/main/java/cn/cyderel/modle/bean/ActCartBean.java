/*
 * Read-only holder of code, msg and a plain string result. The fields are private with no setters,
 * so values arrive only through reflective parsing.
 */
package cn.cyderel.modle.bean;

/**
 * Response of the cart checkout. result is the payment page URL opened in PayShopCarActivity.
 */
public class ActCartBean {
    private int code;
    private String msg;
    private String result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
