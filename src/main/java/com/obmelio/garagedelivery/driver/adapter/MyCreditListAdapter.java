/*
 * Shows the result list of a MyCreditBean in a RecyclerView, with one item_credit_view row per
 * entry. Each row shows the order number, receipt time, company, both star scores as text and as
 * rating bars, and the company image loaded by Glide. The adapter reads the bean on every bind and
 * count, so that bean is the live data source. The class has no method to replace or append
 * entries after construction. Row taps go from each ViewHolder to the optional
 * OnItemClickListener.
 */
package com.obmelio.garagedelivery.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.bean.MyCreditBean;

public class MyCreditListAdapter extends RecyclerView.Adapter<MyCreditListAdapter.ViewHolder> {
    /**
     * The constructor overwrites this placeholder bean. getItemCount calls getResult().size(), so
     * the bean passed in must carry a non-null result list.
     */
    public MyCreditBean bean = new MyCreditBean();
    private Context context;
    /**
     * This is the only view type, because getItemViewType returns it for every position and so
     * onCreateViewHolder always takes the inflate branch.
     */
    private static final int TYPE_ITEM = 0;

    public MyCreditListAdapter(Context context, MyCreditBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public MyCreditListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than TYPE_ITEM, and getItemViewType never returns
        // one.
        MyCreditListAdapter.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_view, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyCreditListAdapter.ViewHolder holder, final int position) {
        // Every value is read from the entry at position in the result list. The star scores have
        // "" appended, so setText receives their text as a String.
        holder.tv_order.setText(bean.getResult().get(position).getNumber());
        holder.tv_time.setText(bean.getResult().get(position).getReceiptTime());
        holder.tv_name.setText(bean.getResult().get(position).getCompany());
        holder.tv_user_average.setText(bean.getResult().get(position).getStar()+"");
        holder.tv_average.setText(bean.getResult().get(position).getPlatStar()+"");
        // The bars mirror the text scores: rating_bar takes the platform score shown in
        // tv_average, and user_rating_bar takes the star score shown in tv_user_average.
        holder.rating_bar.setRating(bean.getResult().get(position).getPlatStar());
        holder.user_rating_bar.setRating(bean.getResult().get(position).getStar());

        // Glide loads the image asynchronously, tied to context, and shows the launcher icon if
        // loading fails.
        Glide.with(context)
                .load(bean.getResult().get(position).getCompanyImage())
                .error(R.mipmap.ic_launcher)
                .into(holder.iv_image);
    }

    @Override
    public int getItemCount() {
        return bean.getResult().size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * An inner, non-static class, so onClick can reach the adapter's itemClickListener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private boolean holderType = true;
        private TextView tv_order;
        private TextView tv_time;
        private TextView tv_name;
        private TextView tv_user_average;
        private TextView tv_average;
        private ImageView iv_image;
        private RatingBar rating_bar,user_rating_bar;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tv_order = (TextView) itemView.findViewById(R.id.tv_order_num);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_user_average = (TextView) itemView.findViewById(R.id.tv_user_average);
            tv_average = (TextView) itemView.findViewById(R.id.tv_average);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            rating_bar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            user_rating_bar = (RatingBar) itemView.findViewById(R.id.user_rating_bar);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getPosition reports the holder's position at click time, not the position it had
                // when it was bound.
                itemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Null until setOnItemClickListener is called. While it is null, row clicks do nothing.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
