package cn.cyderel.modle.bean;

/**
 * Response of the paged O2O order query: a page of the store's orders, in the rows of the user's order list.
 */
public class FindO2oOrderByPageBean extends GetOrderbean {
}
