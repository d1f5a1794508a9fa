/*
 * Holds only a status code and message; there is no result payload to read.
 */
package cn.cyderel.modle.bean;

/**
 * Response of a withdrawal request.
 */
public class AddDrawCash {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
