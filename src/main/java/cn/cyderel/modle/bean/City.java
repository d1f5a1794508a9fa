package cn.cyderel.modle.bean;

/**
 * A city in the city search result; no member is read.
 */
public class City {
}
