/*
 * Contract every view implements, so a presenter can pass it an error message.
 */
package cn.cyderel.base;

/**
 * 所有View的基础接口
 */
public interface BaseView {

    void showError(String msg);
}
