// Part of the mall server replacement: goods details, store goods, favourites.
package cn.cyderel.stubs;

class GoodsModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
    }
}
