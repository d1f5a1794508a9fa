// Part of the mall server replacement: store applications, store info, goods publishing.
package cn.cyderel.stubs;

class StoreModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
    }
}
