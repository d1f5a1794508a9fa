/*
 * Shows a dividend history list of five fixed rows, each holding its own nested RecyclerView. The
 * holder's constructor wires an ItemDividendRvAdapter into that nested list, so the monthly
 * content is set up once per holder, not on each bind.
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
 * 分红记录界面适配器
 */

public class DividendHistoryRvAdapter extends RecyclerView.Adapter<DividendHistoryRvAdapter.DividendHistoryHolder> {


    private final LayoutInflater mInflater;
    /**
     * Read by the inner holder class, which is non-static so it can reach this context when
     * building the nested adapter.
     */
    private Context mContext;

    public DividendHistoryRvAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public DividendHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DividendHistoryHolder(mInflater.inflate(R.layout.item_dividend_history, parent, false));
    }

    @Override
    public void onBindViewHolder(DividendHistoryHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 5;
    }


    class DividendHistoryHolder extends RecyclerView.ViewHolder {

        public DividendHistoryHolder(View itemView) {
            super(itemView);
            RecyclerView mRcyclerview = (RecyclerView) itemView.findViewById(R.id.dividend_recyclerview);
            ItemDividendRvAdapter adapter = new ItemDividendRvAdapter(mContext);
            // Without a layout manager the nested list would not lay out any rows; the default
            // LinearLayoutManager stacks them vertically.
            mRcyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            mRcyclerview.setAdapter(adapter);
        }

    }
}
