package cn.cyderel.modle.bean;

/**
 * Response of the password login. code 200 means logged in; otherwise msg is shown.
 */
public class LoginBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
