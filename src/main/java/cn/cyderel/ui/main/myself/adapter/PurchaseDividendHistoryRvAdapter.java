/*
 * Lists rows inflated from item_dividend_history, and each row hosts its own nested RecyclerView.
 * The nested list is set up once, when its holder is created, so a recycled holder keeps the same
 * inner adapter.
 */
package cn.cyderel.ui.main.myself.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cyderel.R;

public class PurchaseDividendHistoryRvAdapter extends RecyclerView.Adapter<PurchaseDividendHistoryRvAdapter.PurchaseHistoryHolder> {
    private Context mContext;
    private final LayoutInflater mInflater;

    public PurchaseDividendHistoryRvAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public PurchaseHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PurchaseHistoryHolder(mInflater.inflate(R.layout.item_dividend_history,parent,false));
    }

    @Override
    public void onBindViewHolder(PurchaseHistoryHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 5;
    }

    class PurchaseHistoryHolder extends RecyclerView.ViewHolder {

        public PurchaseHistoryHolder(View itemView) {
            // The inner list gets a vertical LinearLayoutManager and a new
            // ItemPurchaseDividendRvAdapter sharing this adapter's context. Doing this in the
            // constructor rather than in binding avoids building a new inner adapter on each
            // rebind.
            super(itemView);
            //寻找控件
            RecyclerView mRcyclerview = (RecyclerView) itemView.findViewById(R.id.dividend_recyclerview);
            //设置布局管理器
            mRcyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            // 设置适配器
            ItemPurchaseDividendRvAdapter adapter = new ItemPurchaseDividendRvAdapter(mContext);
            mRcyclerview.setAdapter(adapter);
        }
    }
}
