/*
 * Its result reuses LoginBean.ResultBean, so binding returns the same member type as login and
 * GetMemberByUidBean.
 */
package cn.cyderel.modle.bean;

/**
 * Response of binding a mobile number; result is the bound member.
 */
public class BindPhoneBean {
    private int code;
    private String msg;
    private LoginBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public LoginBean.ResultBean getResult() {
        return result;
    }
}
