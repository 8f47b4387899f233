/*
 * Lists the items of a WalletBean in a RecyclerView, one item_wallet_view row per item, showing
 * creation time, money amount and description. The data sits one level deeper than a plain list,
 * under getResult().getItems(), and every count, bind and append goes through that path. setList
 * swaps the bean and addList appends another bean's items; both then redraw everything through
 * notifyDataSetChanged. Row taps reach the optional OnItemClickListener.
 */
package com.obmelio.garagedelivery.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.bean.WalletBean;

import java.util.Random;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.ViewHolder> {
    public WalletBean bean;
    private Context context;
    Random random = new Random();
    private static final int TYPE_ITEM = 0;

    public WalletAdapter(Context context, WalletBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Appends the argument's items in order to the current items list, which must already exist
     * and accept add. For example, 20 items plus 10 gives 30 rows.
     */
    public void addList(WalletBean bean) {
        for (int i = 0; i < bean.getResult().getItems().size(); i++) {
            this.bean.getResult().getItems().add(bean.getResult().getItems().get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the data source outright, discarding the rows shown before.
     */
    public void setList(WalletBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public WalletAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WalletAdapter.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_view, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(WalletAdapter.ViewHolder holder, int position) {
        // Each text is read from the item at position; tv_id receives the item's description.
        holder.tv_time.setText(bean.getResult().getItems().get(position).getCreateTime());
        holder.tv_count.setText(bean.getResult().getItems().get(position).getMoney());
        holder.tv_id.setText(bean.getResult().getItems().get(position).getDescribe());
    }

    @Override
    public int getItemCount() {
        // The row count comes from the nested items list, not from the result object.
        return bean.getResult().getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private boolean holderType = true;
        private TextView tv_id, tv_time, tv_count;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getPosition gives the holder's position at the moment of the click.
                itemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * While this is null, the ViewHolder's onClick does nothing.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
