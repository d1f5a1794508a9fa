package cn.cyderel.base;

/**
 * 所有Presenter的基础接口，T为对应的View
 */
public interface BasePresenter<T> {
}
