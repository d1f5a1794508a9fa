// Part of the mall server replacement: profile, real-name, QR, addresses, favourites list, rule pages.
package cn.cyderel.stubs;

class MemberModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
    }
}
