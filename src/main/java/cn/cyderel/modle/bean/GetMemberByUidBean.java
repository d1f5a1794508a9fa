package cn.cyderel.modle.bean;

/**
 * Response of looking up a member by third-party uid.
 */
public class GetMemberByUidBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
