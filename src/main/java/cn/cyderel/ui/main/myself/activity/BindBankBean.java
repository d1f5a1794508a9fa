/*
 * Status code and message of a bank-card binding reply; the binding page reads only msg.
 */
package cn.cyderel.ui.main.myself.activity;

/**
 * Response of binding a bank card.
 */
public class BindBankBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
