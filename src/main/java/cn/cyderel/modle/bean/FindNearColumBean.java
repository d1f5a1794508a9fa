package cn.cyderel.modle.bean;

/**
 * Result type of the near-column request; no member is read.
 */
public class FindNearColumBean {
}
