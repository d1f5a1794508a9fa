/*
 * Lets the user edit a store's phone number and address. A bottom dialog holds three LoopView
 * wheels for province, city and district, filled from lists the presenter loads, and the commit
 * button sends the chosen ids with the phone and detail text. The levels cascade: opening the
 * dialog requests provinces, callBackProvinBean requests the first province's cities,
 * callBackCityBean requests the first city's districts, and scrolling a wheel re-requests the
 * level below it. The scroll flags tell the OK handler which wheels were never touched, so it
 * falls back to index 0 of those lists. A successful update closes the screen.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.presenter.activity.EditeStoreActivityPresenter;
import cn.cyderel.presenter.contract.EditeStoreActivityContract;
import cn.cyderel.utils.FormatUtil;
import cn.cyderel.utils.LogUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * desction：编辑店铺
 */
public class EditeStoreActivity extends BaseActivity<EditeStoreActivityPresenter> implements EditeStoreActivityContract.View,
        View.OnClickListener
{

    private LoopView         mLvProvince;
    private LoopView         mLvCity;
    private LoopView         mLvArea;
    private TextView         mTvAddress;
    private TextView         mTitle;
    private Button           mBtnCommit;

    private EditText         mEtPhone;
    private EditText         mEtDetailedAddress;

    private LoadingDialog    mLoadingDialog;
    private String           mProvinceName;                          //省份
    private String           mCityName;                              //城市
    private String           mAreaName;                              //区或镇
    /**
     * Tags passed with each getCityBean call: CITYREQUEST goes with level "2" and AREAREQUEST with
     * level "3".
     */
    private final int        CITYREQUEST                     = 2;
    private final int        AREAREQUEST                     = 3;

    /**
     * Name lists run parallel to the bean lists index for index, because a wheel index is used to
     * read both.
     */
    private List<String>     mProvinceNameList;                      //所有省份名称的集合
    private List<String>     mCityNameList;                          //城市名称的集合
    private List<String>     mAreaNameList;                          //区或镇名称的集合
    /**
     * These stay null until the first reply for that level arrives; the OK handler and commit test
     * them for null to tell whether data has loaded.
     */
    private List<ProvinceBean.ResultBean> mProvinceBeanCallbackList; //省份回调List
    private List<CityBean.ResultBean>     mCityBeanCallBackList;     //城市回调List
    private List<CityBean.ResultBean>     mAreaCallBackList;         //区或镇回调List
    /**
     * Sent unchanged with every province, city and district request.
     */
    private String           getAreaBeanToken                = "YOUR_AREA_TOKEN"; //所有省份、城市、地区 的token

    /**
     * Taken from the "storeId" extra, or -1 when it is missing; it is sent as the store id and
     * also feeds the commit token.
     */
    private int              mStoreId;
    /**
     * These ids are sent on commit; mAreaId is forced to 0 on OK when the chosen city has no
     * districts.
     */
    private int              mProvinceId;                                                          //省Id
    private int              mCityId;                                                              //市Id
    private int              mAreaId;                                                              //区或镇Id
    /**
     * Placeholder views shown in place of a wheel whose list is empty or not yet loaded.
     */
    private View             mVProvinceHide;
    private View             mVCityHide;
    private View             mVAreaHide;
    /**
     * A flag turns true once the user picks in that wheel. A province pick clears the city and
     * district flags because those lists reload, and both OK and cancel reset all three.
     */
    private boolean          isProvinceLoopViewScroll        = false;
    private boolean          isCityLoopViewScroll            = false;
    private boolean          isAreaLoopViewScroll            = false;

    @Override
    protected EditeStoreActivityPresenter initPresenter()
    {
        return new EditeStoreActivityPresenter(this);
    }

    @Override
    protected int getLayout()
    {
        return R.layout.activity_edite_store;
    }

    @Override
    protected void initView()
    {
        this.mEtPhone = (EditText) this.findViewById(R.id.et_phone);
        this.mTvAddress = (TextView) this.findViewById(R.id.tv_address);
        this.mEtDetailedAddress = (EditText) this.findViewById(R.id.et_detailed_address);
        this.mTitle = (TextView) this.findViewById(R.id.tv_login_tool_bar_title);
        this.mBtnCommit = (Button) this.findViewById(R.id.btn_commit);
    }

    @Override
    protected void initEventAndData()
    {
        this.mLoadingDialog = new LoadingDialog(this);
        this.mStoreId = this.getIntent().getIntExtra("storeId", -1);

        // The name lists are created once and reused; each callback clears and refills its own
        // list.
        this.mProvinceNameList = new ArrayList<>();
        this.mCityNameList = new ArrayList<>();
        this.mAreaNameList = new ArrayList<>();
        this.mTitle.setText("店铺编辑");
        this.findViewById(R.id.llt_address_select).setOnClickListener(this);
        this.findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
        this.mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void showError(String msg)
    {
        // Dismisses only when the dialog is showing, because errors from the address lookups
        // arrive while no loading dialog is open.
        if (this.mLoadingDialog.isShowing())
        {
            this.mLoadingDialog.dissmiss();
        }
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.btn_commit:
            //              提交请求
            String token = MD5Util.security("gjfengupdateAddressInfo" + this.mStoreId);
            String detailedAddress = this.mEtDetailedAddress.getText().toString().trim();
            String moblie = this.mEtPhone.getText().toString();
            // The phone is validated first; then a city reply must have arrived at least once,
            // meaning the dialog was opened.
            if (!FormatUtil.isMobileNO(moblie))
            {
                ToastUtil.showShort("请输入正确的手机号码！");
                return;
            }
            if (this.mCityBeanCallBackList == null)
            {
                ToastUtil.showShort("请选择省份城市");
                return;
            }
            // An empty city list means the chosen province has no cities, so only the province id
            // is sent, e.g. "5". Otherwise all three ids are sent, e.g. "5,37,412", or "5,37,0"
            // when the city has no districts.
            if (this.mCityBeanCallBackList.isEmpty())
            {
                String storeCitys = "" + this.mProvinceId;
                this.mPresenter.updateAddressInfo(this.mStoreId + "", moblie, storeCitys, detailedAddress, token);
            }
            else
            {
                String storeCitys = this.mProvinceId + "," + this.mCityId + "," + this.mAreaId;
                this.mPresenter.updateAddressInfo(this.mStoreId + "", moblie, storeCitys, detailedAddress, token);
            }

            // The loading dialog is closed by callBackUpdateAddressInfo or by showError.
            this.mLoadingDialog.show();
            break;
        case R.id.llt_address_select:
            //              地址选择弹窗
            this.showSelectDialog();
            break;
        case R.id.llt_login_toolbar_back:
            //              返回
            this.finish();
            break;

        }
    }

    //地址选择弹窗
    private void showSelectDialog()
    {
        // Requests province level "1". callBackProvinBean writes to the wheel and placeholder
        // views that are looked up further down in this method.
        this.mPresenter.getProvinceBean("1", this.getAreaBeanToken);
        // The dialog has no title, is full width, 200 px tall and pinned to the bottom; touching
        // outside does not close it, so cancel or OK must be used.
        final Dialog dialog = new Dialog(this, 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 200);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_item_area_select);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The views are looked up again on every opening, so the fields always point at the newest
        // dialog.
        this.mLvProvince = (LoopView) dialog.findViewById(R.id.wv_province_select);
        this.mLvCity = (LoopView) dialog.findViewById(R.id.wv_city_select);
        this.mLvArea = (LoopView) dialog.findViewById(R.id.wv_area_select);
        this.mLvProvince.setTextSize(12f);
        this.mLvCity.setTextSize(12f);
        this.mLvArea.setTextSize(12f);

        this.mVProvinceHide = dialog.findViewById(R.id.v_province_hide);
        this.mVCityHide = dialog.findViewById(R.id.v_city_hide);
        this.mVAreaHide = dialog.findViewById(R.id.v_area_hide);

        this.mLvProvince.setListener(new OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(int index)
            {
                // Stores the id and name at the picked index and clears the lower flags, since the
                // city and district lists will be replaced; it then requests that province's
                // cities.
                EditeStoreActivity.this.isProvinceLoopViewScroll = true;
                EditeStoreActivity.this.isCityLoopViewScroll = false;
                EditeStoreActivity.this.isAreaLoopViewScroll = false;
                EditeStoreActivity.this.mProvinceId = EditeStoreActivity.this.mProvinceBeanCallbackList.get(index).getProvinceId();
                EditeStoreActivity.this.mProvinceName = EditeStoreActivity.this.mProvinceNameList.get(index);
                int provinceId = EditeStoreActivity.this.mProvinceBeanCallbackList.get(index).getProvinceId();
                EditeStoreActivity.this.mPresenter.getCityBean(provinceId + "", "2", EditeStoreActivity.this.getAreaBeanToken, CITYREQUEST);
            }
        });
        this.mLvCity.setListener(new OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(int index)
            {
                // Requests the districts of the picked city, then records that city's name and id.
                EditeStoreActivity.this.mPresenter.getCityBean(EditeStoreActivity.this.mCityBeanCallBackList.get(index).getCityId() + "", "3", EditeStoreActivity.this.getAreaBeanToken,
                        AREAREQUEST);
                EditeStoreActivity.this.isCityLoopViewScroll = true;
                EditeStoreActivity.this.isAreaLoopViewScroll = false;
                if (EditeStoreActivity.this.mCityBeanCallBackList.size() == 0)
                {
                    EditeStoreActivity.this.mCityName = "";
                }
                else
                {
                    EditeStoreActivity.this.mCityName = EditeStoreActivity.this.mCityNameList.get(index);
                    EditeStoreActivity.this.mCityId = EditeStoreActivity.this.mCityBeanCallBackList.get(index).getCityId();

                }

            }
        });

        this.mLvArea.setListener(new OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(int index)
            {
                // District entries are CityBean items, so the district id is read through
                // getCityId.
                EditeStoreActivity.this.isAreaLoopViewScroll = true;
                if (EditeStoreActivity.this.mAreaCallBackList.size() == 0)
                {
                    EditeStoreActivity.this.mAreaName = "";
                }
                else
                {
                    EditeStoreActivity.this.mAreaName = EditeStoreActivity.this.mAreaNameList.get(index);
                    EditeStoreActivity.this.mAreaId = EditeStoreActivity.this.mAreaCallBackList.get(index).getCityId();
                }
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel leaves mTvAddress unchanged; any ids already stored by scrolling stay set
                // and are used on commit.
                dialog.dismiss();
                EditeStoreActivity.this.isProvinceLoopViewScroll = false;
                EditeStoreActivity.this.isCityLoopViewScroll = false;
                EditeStoreActivity.this.isAreaLoopViewScroll = false;

            }
        });
        dialog.findViewById(R.id.tv_city_select_ok).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 列表还没有返回时不能确定
                if (EditeStoreActivity.this.mProvinceBeanCallbackList == null || EditeStoreActivity.this.mCityBeanCallBackList == null)
                {
                    return;
                }
                // Each wheel that was never scrolled takes entry 0, the one a wheel shows first.
                // For example, if only the province was scrolled, city and district come from
                // index 0 of the lists reloaded for that province.
                if (!EditeStoreActivity.this.isProvinceLoopViewScroll)
                {
                    EditeStoreActivity.this.mProvinceName = EditeStoreActivity.this.mProvinceBeanCallbackList.get(0).getProvince();
                    EditeStoreActivity.this.mProvinceId = EditeStoreActivity.this.mProvinceBeanCallbackList.get(0).getProvinceId();
                }
                if (!EditeStoreActivity.this.isCityLoopViewScroll && !EditeStoreActivity.this.mCityBeanCallBackList.isEmpty())
                {
                    EditeStoreActivity.this.mCityName = EditeStoreActivity.this.mCityBeanCallBackList.get(0).getCity();
                    EditeStoreActivity.this.mCityId = EditeStoreActivity.this.mCityBeanCallBackList.get(0).getCityId();
                }
                if (!EditeStoreActivity.this.isAreaLoopViewScroll && EditeStoreActivity.this.mAreaCallBackList != null && !EditeStoreActivity.this.mAreaCallBackList.isEmpty())
                {
                    EditeStoreActivity.this.mAreaName = EditeStoreActivity.this.mAreaCallBackList.get(0).getCity();
                    EditeStoreActivity.this.mAreaId = EditeStoreActivity.this.mAreaCallBackList.get(0).getCityId();
                }
                // The label shows only the levels that exist, joined by a full-width comma: "P",
                // "P，C" or "P，C，A".
                if (EditeStoreActivity.this.mCityBeanCallBackList.isEmpty())
                {
                    EditeStoreActivity.this.mTvAddress.setText(EditeStoreActivity.this.mProvinceName);
                }
                else if (EditeStoreActivity.this.mAreaCallBackList == null || EditeStoreActivity.this.mAreaCallBackList.isEmpty())
                {
                    EditeStoreActivity.this.mAreaId = 0;    //没有区或镇，不带之前选的区Id
                    EditeStoreActivity.this.mTvAddress.setText(EditeStoreActivity.this.mProvinceName + "，" + EditeStoreActivity.this.mCityName);
                }
                else
                {
                    EditeStoreActivity.this.mTvAddress.setText(EditeStoreActivity.this.mProvinceName + "，" + EditeStoreActivity.this.mCityName + "，"
                            + EditeStoreActivity.this.mAreaName);
                }
                dialog.dismiss();
                EditeStoreActivity.this.isProvinceLoopViewScroll = false;
                EditeStoreActivity.this.isCityLoopViewScroll = false;
                EditeStoreActivity.this.isAreaLoopViewScroll = false;

            }
        });
    }

    @Override
    public void callBackProvinBean(ProvinceBean provinceBean)
    {
        // Swaps the placeholder for the province wheel once data exists.
        this.mVProvinceHide.setVisibility(View.GONE);
        this.mLvProvince.setVisibility(View.VISIBLE);
        this.mProvinceBeanCallbackList = provinceBean.getResult();
        // Requests the first province's cities at once, so the city wheel matches the province
        // wheel's initial position.
        this.mPresenter.getCityBean(this.mProvinceBeanCallbackList.get(0).getProvinceId() + "", "2", this.getAreaBeanToken, CITYREQUEST);
        // Names are built only from the first reply and reused on later openings, while
        // mProvinceBeanCallbackList is replaced by every reply.
        if (this.mProvinceNameList.isEmpty())
        {
            for (ProvinceBean.ResultBean p : this.mProvinceBeanCallbackList)
            {
                this.mProvinceNameList.add(p.getProvince());
            }
        }
        this.mLvProvince.setItems(this.mProvinceNameList);
    }

    @Override
    public void callBackCityBean(CityBean cityBean)
    {
        // Replaces the city list and rebuilds the names from scratch so indexes match the new
        // beans.
        this.mCityBeanCallBackList = cityBean.getResult();
        if (!this.mCityNameList.isEmpty())
        {
            this.mCityNameList.clear();
        }
        for (CityBean.ResultBean r : this.mCityBeanCallBackList)
        {
            this.mCityNameList.add(r.getCity());
        }
        // With no cities, both the city and district wheels give way to placeholders and no
        // district request is made.
        if (this.mCityNameList.size() == 0)
        {
            this.mLvCity.setVisibility(View.GONE);
            this.mLvArea.setVisibility(View.GONE);
            this.mVCityHide.setVisibility(View.VISIBLE);
            this.mVAreaHide.setVisibility(View.VISIBLE);
        }
        else
        {
            // Requests the first city's districts, mirroring how the province reply seeds the city
            // wheel.
            this.mPresenter.getCityBean(this.mCityBeanCallBackList.get(0).getCityId() + "", "3", this.getAreaBeanToken, AREAREQUEST);
            this.mLvCity.setVisibility(View.VISIBLE);
            this.mVCityHide.setVisibility(View.GONE);
            this.mLvArea.setVisibility(View.VISIBLE);
            this.mVAreaHide.setVisibility(View.GONE);
            this.mLvCity.setItems(this.mCityNameList);
        }
    }

    @Override
    public void callBackAreaBean(CityBean cityBean)
    {
        // Replaces the district list and rebuilds the names so the wheel's indexes match
        // mAreaCallBackList.
        this.mAreaCallBackList = cityBean.getResult();
        if (!this.mAreaNameList.isEmpty())
        {
            this.mAreaNameList.clear();
        }
        for (CityBean.ResultBean r : this.mAreaCallBackList)
        {
            this.mAreaNameList.add(r.getCity());
        }

        // An empty reply hides the district wheel behind its placeholder.
        if (this.mAreaNameList.size() == 0)
        {
            this.mLvArea.setVisibility(View.GONE);
            this.mVAreaHide.setVisibility(View.VISIBLE);
        }
        else
        {
            this.mLvArea.setVisibility(View.VISIBLE);
            this.mVAreaHide.setVisibility(View.GONE);
            LogUtil.e(this.mAreaNameList.size() + "++++++");
            this.mLvArea.setItems(this.mAreaNameList);
        }

    }

    @Override
    public void callBackUpdateAddressInfo(SuccessFulBean successFulBean)
    {
        // Shows the server's message and closes the screen whenever this reply arrives.
        this.mLoadingDialog.dissmiss();
        ToastUtil.showShort(successFulBean.getMsg());
        this.finish();
    }


}
