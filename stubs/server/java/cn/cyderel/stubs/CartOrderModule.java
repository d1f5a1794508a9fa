// Part of the mall server replacement: cart, checkout page, orders, payment signatures, comments.
package cn.cyderel.stubs;

class CartOrderModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
    }
}
