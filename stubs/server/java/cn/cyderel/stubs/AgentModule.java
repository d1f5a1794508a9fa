// Part of the mall server replacement: agent dashboard, stores under an agent, agent income.
package cn.cyderel.stubs;

class AgentModule implements MallServer.Module {

    @Override
    public void register(MallServer s) {
    }
}
