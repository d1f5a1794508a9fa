/*
 * Presenter for the settings screen that only keeps the view and the same object cast to Context.
 * The view must therefore be a Context, or construction throws ClassCastException.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.SettingActivityContract;

public class SettingActivityPresenter extends RxPresenter<SettingActivityContract.View> implements SettingActivityContract.Presenter {
    private SettingActivityContract.View mView;
    private Context mContext;

    public SettingActivityPresenter(SettingActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }
}
