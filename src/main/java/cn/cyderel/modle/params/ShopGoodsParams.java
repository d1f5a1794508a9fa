package cn.cyderel.modle.params;

/**
 * Query parameters for a store's goods.
 */
public class ShopGoodsParams {
}
