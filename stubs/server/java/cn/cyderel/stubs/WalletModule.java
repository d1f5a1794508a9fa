// Part of the mall server replacement: wallet, bank cards, withdrawals, welfare and sales records.
package cn.cyderel.stubs;

class WalletModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
    }
}
