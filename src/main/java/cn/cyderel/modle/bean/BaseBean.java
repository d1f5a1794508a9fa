package cn.cyderel.modle.bean;

/**
 * Envelope type of the near-column request; no member is read.
 */
public class BaseBean<T> {
}
