// Part of the mall server replacement: the list of its areas, each registering its endpoints.
package cn.cyderel.stubs;

final class Modules {

    static final MallServer.Module[] ALL = {
            new MainModule(),
            new AccountModule(),
            new HomeModule(),
            new BrowseModule(),
            new GoodsModule(),
            new CartOrderModule(),
            new MemberModule(),
            new WalletModule(),
            new StoreModule(),
            new AgentModule(),
    };

    private Modules() {
    }
}
