/*
 * Keeps the package-release view and casts that same view to a Context, which must therefore be a
 * Context subclass; this presenter starts no requests.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.presenter.contract.PackageReleaseActivityContract;

public class PackageReleaseActivityPresenter extends RxPresenter<PackageReleaseActivityContract.View>
        implements PackageReleaseActivityContract.Presenter{

    private PackageReleaseActivityContract.View mView;
    private Context mContext;

    public PackageReleaseActivityPresenter(PackageReleaseActivityContract.View view) {
        mView = view;
        mContext = (Context) view;
    }
}
