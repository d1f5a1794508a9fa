// Part of the mall server replacement: category pages, goods search, nearby tab.
package cn.cyderel.stubs;

class BrowseModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
    }
}
