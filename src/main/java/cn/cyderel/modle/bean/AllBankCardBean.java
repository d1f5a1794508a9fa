/*
 * Holds a list of banks, each an id and a display name, alongside the usual code and message.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the bank list for binding a card.
 */
public class AllBankCardBean {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Read-only entry whose id is a long, unlike the String id in GetMyBankbean.
     */
    public static class ResultBean {
        private long id;
        private String bankName;

        public long getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
