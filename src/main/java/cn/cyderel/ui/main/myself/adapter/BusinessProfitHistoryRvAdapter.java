/*
 * Shows a fixed five history cards from item_dividend_history, each holding its own vertical
 * nested RecyclerView backed by a fresh ItemBusinessProfitRvAdapter. Binding sets nothing, so
 * every card shows only what the layout and its nested adapter supply.
 */
package cn.cyderel.ui.main.myself.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cyderel.R;

/**
 * 商家分红
 */

public class BusinessProfitHistoryRvAdapter extends RecyclerView.Adapter<BusinessProfitHistoryRvAdapter.ProfitHistoryHolder> {
    private Context mContext;
    private final LayoutInflater mInflater;

    public BusinessProfitHistoryRvAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ProfitHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfitHistoryHolder(mInflater.inflate(R.layout.item_dividend_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ProfitHistoryHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is five no matter what data exists.
        return 5;
    }

    class ProfitHistoryHolder extends RecyclerView.ViewHolder {
        public ProfitHistoryHolder(View itemView) {
            super(itemView);
            // The nested list is set up once, when the holder is created, not on each bind, so a
            // recycled card keeps its inner adapter.
            RecyclerView mRcyclerview = (RecyclerView) itemView.findViewById(R.id.dividend_recyclerview);
            mRcyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            ItemBusinessProfitRvAdapter adapter = new ItemBusinessProfitRvAdapter(mContext);
            mRcyclerview.setAdapter(adapter);
        }
    }


}
