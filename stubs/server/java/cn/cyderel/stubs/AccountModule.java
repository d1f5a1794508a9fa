// Part of the mall server replacement: login, register, SMS, passwords.
package cn.cyderel.stubs;

class AccountModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
    }
}
