/*
 * Pairs the personal agent screen's view and presenter: findNextAgentBean takes an account, a
 * token, a page number and a page size as strings and answers through FindNextAgentBeanCallBack.
 */
package cn.cyderel.ui.main.myself.addmodule.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.ui.main.myself.addmodule.bean.FindNextAgentBean;

public interface PersonalAgentActivityContract {
    interface View extends BaseView{
        //成功代理的回调
        void FindNextAgentBeanCallBack(FindNextAgentBean findNextAgentBean);
    }
    interface Presenter extends BasePresenter<View>{
        void findNextAgentBean(String account,String token,String pageNo,String pageSize);

    }
}
