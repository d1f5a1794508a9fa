package cn.cyderel.modle.bean;

/**
 * Response of the second-level goods classification.
 */
public class SecondClassificationBean {
}
