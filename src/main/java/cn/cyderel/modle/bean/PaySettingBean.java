/*
 * Holds only msg. With no code field, success cannot be read from this reply.
 */
package cn.cyderel.modle.bean;

/**
 * Response of setting the payment password; only msg is shown.
 */
public class PaySettingBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
