// Part of the mall server replacement: upgrade check, online shop page, personal tab.
package cn.cyderel.stubs;

class MainModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
    }
}
