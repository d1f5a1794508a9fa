package cn.cyderel.modle.bean;

/**
 * Response of the bank list for binding a card.
 */
public class AllBankCardBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
