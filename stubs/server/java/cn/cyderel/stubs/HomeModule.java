// Part of the mall server replacement: home tab categories, banners, goods near the user.
package cn.cyderel.stubs;

class HomeModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
    }
}
