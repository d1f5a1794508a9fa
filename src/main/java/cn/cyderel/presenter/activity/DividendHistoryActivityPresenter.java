/*
 * Holds the dividend-history view and a Context cast from it, but defines no requests of its own.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.DividendHistoryAvtivityContract;

public class DividendHistoryActivityPresenter extends RxPresenter<DividendHistoryAvtivityContract.View> implements DividendHistoryAvtivityContract.Presenter {
    private DividendHistoryAvtivityContract.View mView;
    private Context mContext;

    /**
     * The cast requires the view to be a Context, or construction fails with ClassCastException.
     */
    public DividendHistoryActivityPresenter(DividendHistoryAvtivityContract.View view) {
        this.mView = view;
        this.mContext = (Context) view;
    }
}
