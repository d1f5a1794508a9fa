/*
 * Its result reuses AddBenefitBean.ResultBean, so a credit top-up yields the same payment fields
 * as a profit top-up.
 */
package cn.cyderel.modle.bean;

/**
 * Response of adding credit (授信).
 */
public class AddShouXinBean {
    private int code;
    private String msg;
    private AddBenefitBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AddBenefitBean.ResultBean getResult() {
        return result;
    }
}
