/*
 * Presenter for a food child-category screen that only stores its view and that view cast to a
 * Context, so the view must be a Context or construction throws ClassCastException.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.FoodChildCategoryContract;

public class FoodChildCategoryPresenter extends RxPresenter<FoodChildCategoryContract.View> implements FoodChildCategoryContract.Presenter {

    private FoodChildCategoryContract.View mView;
    private Context mContext;

    public FoodChildCategoryPresenter(FoodChildCategoryContract.View view) {
        this.mView = view;
        mContext = (Context) view;
    }

}
