/*
 * Holds only content; there is no code or msg field.
 */
package cn.cyderel.modle.bean;

/**
 * Response of sending an SMS code; content is the code that was sent.
 */
public class SmsCodeBean {
    private String content;

    public String getContent() {
        return content;
    }
}
