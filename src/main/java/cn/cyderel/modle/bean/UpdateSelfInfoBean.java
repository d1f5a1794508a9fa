/*
 * Only code and msg; the updated profile itself does not come back.
 */
package cn.cyderel.modle.bean;

/**
 * Response of updating the member's profile.
 */
public class UpdateSelfInfoBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
