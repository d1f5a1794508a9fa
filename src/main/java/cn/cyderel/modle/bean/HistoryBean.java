/*
 * Holds a status code, a message and a list of past search keywords, each keyword wrapped in a
 * ResultBean.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the search keyword history.
 */
public class HistoryBean {
    private int code;
    private String msg;
    /**
     * Stays null unless filled. Nothing here substitutes an empty list.
     */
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

    public static class ResultBean {
        private String keyWord;

        public String getKeyWord() {
            return keyWord;
        }
    }
}
