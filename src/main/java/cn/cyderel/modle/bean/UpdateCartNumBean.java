/*
 * Adds an int result to code and msg. A missing result reads as 0, the same as a zero quantity.
 */
package cn.cyderel.modle.bean;

/**
 * Response of changing a cart row's quantity; result is the new quantity.
 */
public class UpdateCartNumBean {
    private int code;
    private String msg;
    private int result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }
}
