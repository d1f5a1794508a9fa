/*
 * Nests the order string one level down, so reading it takes getResult().getAlyString(), and
 * result must be non-null first.
 */
package cn.cyderel.modle.bean;

/**
 * Response of an Alipay order: result carries the signed order string.
 */
public class ZhiFuBaoPayBean {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String alyString;

        public String getAlyString() {
            return alyString;
        }
    }
}
