/*
 * Binds the user's delivery addresses to rows that show the consignee, phone, region text and a
 * default marker. Each row also has edit and delete actions. Edit opens AddNewAddressActivity with
 * the address fields as extras. Setting a default or deleting goes through the presenter passed
 * in, with a token built from the address id and the member's mobile. The adapter's own list and
 * the row position go with that request. The shared loading dialog is shown after each request is
 * sent, and is never dismissed here.
 */
package cn.cyderel.ui.main.myself.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.GetMyAddressBean;
import cn.cyderel.presenter.activity.AddressManageActivityPresenter;
import cn.cyderel.ui.main.myself.activity.AddNewAddressActivity;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址
 */
public class AddressManageRvAdapter extends RecyclerView.Adapter<AddressManageRvAdapter.AddressViewHolder> {


    private final LayoutInflater mInflater;
    /**
     * The adapter owns this list. setData replaces its contents in place instead of swapping the
     * reference, so the same instance that was passed to the presenter stays current.
     */
    private List<GetMyAddressBean.ResultBean> mCallBackAddressList;
    private Context mContext;
    private Activity mActivity;
    private AddressManageActivityPresenter mPresenter;
    private int lastClickPos=0;
    private LoadingDialog mDialog;
    public AddressManageRvAdapter(Activity activity, Context mContext, AddressManageActivityPresenter presenter ,LoadingDialog dialog) {
        this.mActivity=activity;
        this.mContext=mContext;
        this.mPresenter=presenter;
        this.mDialog = dialog;
        mCallBackAddressList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Clears the list and copies in the new items, then redraws every row. An empty input leaves
     * no rows, and a null input would throw at addAll.
     */
    public void setData(List<GetMyAddressBean.ResultBean> callBackAddressList) {
        if (!mCallBackAddressList.isEmpty()){
            mCallBackAddressList.clear();
        }
        mCallBackAddressList.addAll(callBackAddressList);
        notifyDataSetChanged();
    }


    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(mInflater.inflate(R.layout.item_addaddress, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {
        final GetMyAddressBean.ResultBean addressBean = mCallBackAddressList.get(position);
        holder.mTvAddressName.setText(addressBean.getConsigneeName());
        holder.mTvAddressPhone.setText(addressBean.getMobile());
        // The text "1" marks the default address. Any other value shows the unselected icon.
        if (addressBean.getIsDefault().equals("1")){
            holder.mIvAddressSelected.setImageResource(R.drawable.shopcart_selected);
        }else {
            holder.mIvAddressSelected.setImageResource(R.drawable.shopcart_no_selected);
        }
        // Without a city only the province and the detail are shown. With a city, the area is read
        // as well, and province, city and area are joined with no separator.
        if (addressBean.getCityId()==null){
            holder.mTvAddressDetail.setText(addressBean.getProviceId().getProvince()+"  "+addressBean.getAddressDetail());
        }else {
            holder.mTvAddressDetail.setText(addressBean.getProviceId().getProvince()+addressBean.getCityId().getCity()+addressBean.getAreaId().getArea()+"  "+addressBean.getAddressDetail());
        }

        holder.mTvAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent addIntent = new Intent(mActivity, AddNewAddressActivity.class);
                // flag 1 opens the editor on an existing address. All ids are sent as strings.
                addIntent.putExtra("flag",1);//编辑已有地址
                addIntent.putExtra("id",addressBean.getId()+"");//地址ID
                addIntent.putExtra("consigneeName",addressBean.getConsigneeName());
                addIntent.putExtra("mobile",addressBean.getMobile());

                addIntent.putExtra("provinceName",addressBean.getProviceId().getProvince());
                addIntent.putExtra("provinceAddressId",addressBean.getProviceId().getId()+"");
                addIntent.putExtra("provinceId",addressBean.getProviceId().getProvinceId()+"");


                // City and area extras are put only when a city is present, so the editor receives
                // no city or area extras for a province-only address.
                if (addressBean.getCityId()!=null){
                    addIntent.putExtra("cityAddressId",addressBean.getCityId().getId()+"");
                    addIntent.putExtra("areaAddressId",addressBean.getAreaId().getId()+"");

                    addIntent.putExtra("cityName",addressBean.getCityId().getCity()+"");
                    addIntent.putExtra("areaName",addressBean.getAreaId().getArea()+"");
                    addIntent.putExtra("cityId",addressBean.getCityId().getCityId()+"");
                }
                addIntent.putExtra("addressDetail",addressBean.getAddressDetail());
                mActivity.startActivity(addIntent);
            }
        });
        holder.mIvAddressSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token covers the fixed prefix, the address id and the member's mobile, in
                // that order. The delete token below uses the same pattern with a different
                // prefix.
                String md5Token = MD5Util.security("gjfengdefault" + addressBean.getId() + addressBean.getMemberId().getMobile());

                    // The bound position and the adapter's own list are passed, so the presenter
                    // works on the same list instance this adapter shows.
                    mPresenter.getSetDefaultAddressBean(addressBean.getId()+"",addressBean.getMemberId().getMobile(),md5Token,position,mCallBackAddressList);
                    mDialog.show();

            }
        });
        holder.mTvAddressDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the delete button is clicked, not when the row was
                // bound, so it matches where the row sits at that moment.
                final int index = holder.getLayoutPosition();

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确认要删除此地址？");
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface alertDialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface alertDialog, int which) {
                        alertDialog.dismiss();
                        String md5Token = MD5Util.security("gjfengdelAdress" + addressBean.getId() + addressBean.getMemberId().getMobile());
                        // The request runs only after "是" is confirmed. "否" just closes the
                        // dialog.
                        mPresenter.getDelAdressBean(addressBean.getId()+"",addressBean.getMemberId().getMobile(),md5Token,index,mCallBackAddressList);
                        mDialog.show();
                    }
                });
                builder.create().show();

            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count follows the list, so it changes only through setData or through changes
        // made to the shared list.
        return mCallBackAddressList.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder

    {
        private final View mAddressItem;
        private final TextView mTvAddressName;
        private final TextView mTvAddressPhone;
        private final TextView mTvAddressDetail;
        private final ImageView mIvAddressSelected;
        private final TextView mTvAddressEdit;
        private final TextView mTvAddressDelete;


        /**
         * Looks up each row's views once, so binding a recycled row does not search the view tree
         * again.
         */
        public AddressViewHolder(View itemView) {
            super(itemView);
            mTvAddressName = (TextView) itemView.findViewById(R.id.tv_item_address_name);
            mTvAddressPhone = (TextView) itemView.findViewById(R.id.tv_item_address_phone);
            mTvAddressDetail = (TextView) itemView.findViewById(R.id.tv_item_address_address);
            mIvAddressSelected = (ImageView) itemView.findViewById(R.id.iv_address_selected);
            mTvAddressEdit = (TextView) itemView.findViewById(R.id.tv_item_address_edit);
            mTvAddressDelete = (TextView) itemView.findViewById(R.id.tv_item_address_delete);
            mAddressItem = itemView.findViewById(R.id.address_item);
        }
    }
}
