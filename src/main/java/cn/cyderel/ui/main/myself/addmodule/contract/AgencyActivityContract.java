/*
 * Pairs the agency screen's view and presenter: getAgentBean takes an account and a token and
 * answers through getAgentBeanCallBack with an AgentBean.
 */
package cn.cyderel.ui.main.myself.addmodule.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.ui.main.myself.addmodule.bean.AgentBean;

public interface AgencyActivityContract {
    interface View extends BaseView{
        //获取代理信息的回调
        void getAgentBeanCallBack(AgentBean agentBean);
    }
    interface Presenter extends BasePresenter<View>{
        void getAgentBean(String account,String token);

    }
}
