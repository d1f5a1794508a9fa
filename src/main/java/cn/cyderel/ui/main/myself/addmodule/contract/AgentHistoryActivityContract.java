/*
 * Pairs the agent history screen's view and presenter: agentHistoryBean takes an account, a token,
 * a page number and a page size as strings and answers through agentHistoryBeanCallBack.
 */
package cn.cyderel.ui.main.myself.addmodule.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.ui.main.myself.addmodule.bean.AgentHistoryBean;

public interface AgentHistoryActivityContract {
    interface View extends BaseView{
        //代理列表的回调
        void agentHistoryBeanCallBack(AgentHistoryBean agentHistoryBean);
    }

    interface Presenter extends BasePresenter<View>{
        void agentHistoryBean(String account,String token,String pageNo,String pageSize);

    }
}
