package cn.cyderel.modle.bean;

/**
 * Response of the nearby sub-column request.
 */
public class NearSubColumnBean {
}
