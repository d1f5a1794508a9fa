/*
 * The result reuses LoginBean.ResultBean, the same member type that login and phone binding
 * return.
 */
package cn.cyderel.modle.bean;

/**
 * Response of looking up a member by third-party uid; the member's mobile is empty while no phone is bound.
 */
public class GetMemberByUidBean {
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
