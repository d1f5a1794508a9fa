package cn.cyderel.modle.bean;

/**
 * Response of the paged O2O order query.
 */
public class FindO2oOrderByPageBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
