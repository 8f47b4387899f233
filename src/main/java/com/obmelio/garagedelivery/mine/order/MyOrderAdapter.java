/*
 * Lists orders in a RecyclerView and lays out each row by the order's status code: 0, 1, 2 or 3.
 * The adapter keeps the caller's list object and appends to it in addData, so the caller and the
 * adapter share one list. A tap on a row's arrow opens or closes that row's driver panel through
 * OnShowClick, which keeps a per-order flag in step with the view. The two action buttons pass the
 * row position to an orderClick callback set with setOrderClick.
 */
package com.obmelio.garagedelivery.mine.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obmelio.garagedelivery.R;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.OrViewHolder> {

    private Context context;
    /**
     * When this is null at bind time, the two action buttons get no new listeners.
     */
    public MyOrderAdapter.orderClick orderClick;

    /**
     * Callback for row actions. doEvent1 and doEvent2 get the position the row had when it was
     * bound, and ItemClick is not called by the shown adapter.
     */
    public interface orderClick {
        void ItemClick(int position);

        void doEvent1(int position);

        void doEvent2(int position);
    }

    /**
     * Stored as given and changed in place by addData and by the is_show flag writes.
     */
    private List<OrderData.ResultBean> list;
    private LayoutInflater inflater;

    public MyOrderAdapter(Context context, List<OrderData.ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends each new order in order and then redraws every row. An empty list still triggers a
     * full refresh.
     */
    public void addData(List<OrderData.ResultBean> data) {
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public MyOrderAdapter.OrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order, null);
        return new OrViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrViewHolder holder, final int position) {
        // A status outside 0 to 3 matches no case, so the row keeps whatever text and visibility
        // the recycled holder last had.
        switch (list.get(position).getStatus()) {
            // Status 0: no driver data is read, so the driver panel, the first action, the arrow
            // and both rating views are hidden.
            case 0: //等待司机取件
                holder.ll_driver.setVisibility(View.GONE);
                holder.ll_sign_time.setVisibility(View.GONE);
                // INVISIBLE hides a view but keeps its space, while GONE also removes its space.
                holder.ratingBar2.setVisibility(View.INVISIBLE);
                holder.tv_event1.setVisibility(View.INVISIBLE);
                holder.im_show_more.setVisibility(View.INVISIBLE);
                holder.tv_assess_score.setVisibility(View.INVISIBLE);

                Glide.with(context).load(list.get(position).getCompanyImage()).into(holder.im_post);
                holder.tv_order_num.setText(list.get(position).getNumber());
                holder.tv_post_name.setText(list.get(position).getCompany());
                holder.tv_person_name.setText(list.get(position).getConsignee());
                holder.tv_post_phone.setText(list.get(position).getConsignPhone());
                holder.tv_point.setText(list.get(position).getSiteName());
                holder.tv_phone2.setText(list.get(position).getPhone());
                // Statuses 0 and 1 show the current address, while statuses 2 and 3 show the
                // consignee address.
                holder.tv_post_address.setText(list.get(position).getCurrentAddress());

                holder.tv_status.setText("等待司机取件");
                holder.tv_event2.setText("联系站点");
                break;
            // Status 1 shows the arrow and the first action. From this case on, getDriver() is
            // dereferenced, so these orders must carry a driver.
            case 1: //派件中
                holder.ll_driver.setVisibility(View.GONE);
                holder.ll_sign_time.setVisibility(View.GONE);
                holder.ratingBar2.setVisibility(View.INVISIBLE);
                holder.tv_event1.setVisibility(View.VISIBLE);
                holder.im_show_more.setVisibility(View.VISIBLE);
                holder.tv_assess_score.setVisibility(View.INVISIBLE);

                Glide.with(context).load(list.get(position).getCompanyImage()).into(holder.im_post);
                holder.tv_order_num.setText(list.get(position).getNumber());
                holder.tv_post_name.setText(list.get(position).getCompany());
                holder.tv_person_name.setText(list.get(position).getConsignee());
                holder.tv_post_phone.setText(list.get(position).getConsignPhone());
                holder.tv_point.setText(list.get(position).getSiteName());
                holder.tv_phone2.setText(list.get(position).getPhone());
                holder.tv_post_address.setText(list.get(position).getCurrentAddress());

                // The upper bar always shows the driver's average score, and ratingBar2 is kept
                // for the user's own rating.
                holder.ratingBar.setRating(list.get(position).getDriver().getAverage());
                holder.tv_status.setText("派件中");
                holder.tv_event1.setText("联系司机");
                holder.tv_event2.setText("联系站点");

                holder.tv_driver_name.setText(list.get(position).getDriver().getName());
                holder.tv_driver_phone.setText(list.get(position).getDriver().getPhone());
                holder.tv_car_num.setText(list.get(position).getDriver().getNumberPlates());
                break;
            // Status 2 adds the receipt time row. The status text comes from the server's
            // description and not from a fixed label.
            case 2://已签收
                holder.ll_driver.setVisibility(View.GONE);
                holder.ll_sign_time.setVisibility(View.VISIBLE);
                holder.ratingBar2.setVisibility(View.INVISIBLE);
                holder.tv_event1.setVisibility(View.VISIBLE);
                holder.im_show_more.setVisibility(View.VISIBLE);
                holder.tv_assess_score.setVisibility(View.INVISIBLE);

                Glide.with(context).load(list.get(position).getCompanyImage()).into(holder.im_post);
                holder.tv_order_num.setText(list.get(position).getNumber());
                holder.tv_post_name.setText(list.get(position).getCompany());
                holder.tv_person_name.setText(list.get(position).getConsignee());
                holder.tv_post_phone.setText(list.get(position).getConsignPhone());
                holder.tv_point.setText(list.get(position).getSiteName());
                holder.tv_phone2.setText(list.get(position).getPhone());
                holder.tv_post_address.setText(list.get(position).getConsignAddress());

                holder.tv_status.setText(list.get(position).getStatusDescribe());
                holder.ratingBar.setRating(list.get(position).getDriver().getAverage());
                // Appending "" turns the receipt time into text whatever its type.
                holder.tv_get_time.setText(list.get(position).getReceiptTime() + "");
                holder.tv_event1.setText("评价");
                holder.tv_event2.setText("申请售后");

                holder.tv_driver_name.setText(list.get(position).getDriver().getName());
                holder.tv_driver_phone.setText(list.get(position).getDriver().getPhone());
                holder.tv_car_num.setText(list.get(position).getDriver().getNumberPlates());
                break;
            // Status 3 hides the first action and shows the user's own rating, both as stars in
            // ratingBar2 and as a number in tv_assess_score.
            case 3: //已评价
                holder.ll_driver.setVisibility(View.GONE);
                holder.ll_sign_time.setVisibility(View.VISIBLE);
                holder.ratingBar2.setVisibility(View.VISIBLE);
                holder.tv_event1.setVisibility(View.INVISIBLE);
                holder.im_show_more.setVisibility(View.VISIBLE);
                holder.tv_assess_score.setVisibility(View.VISIBLE);

                Glide.with(context).load(list.get(position).getCompanyImage()).into(holder.im_post);
                holder.tv_order_num.setText(list.get(position).getNumber());
                holder.tv_post_name.setText(list.get(position).getCompany());
                holder.tv_person_name.setText(list.get(position).getConsignee());
                holder.tv_post_phone.setText(list.get(position).getConsignPhone());
                holder.tv_point.setText(list.get(position).getSiteName());
                holder.tv_phone2.setText(list.get(position).getPhone());
                holder.tv_post_address.setText(list.get(position).getConsignAddress());

                holder.tv_status.setText(list.get(position).getStatusDescribe());
                holder.ratingBar.setRating(list.get(position).getDriver().getAverage());
                // For example, getMyRating() of 4 gives four filled stars and the text "4".
                holder.ratingBar2.setRating(list.get(position).getMyRating());
                holder.tv_assess_score.setText((list.get(position).getMyRating() + ""));
                holder.tv_get_time.setText(list.get(position).getReceiptTime() + "");
                holder.tv_event2.setText("申请售后");

                holder.tv_driver_name.setText(list.get(position).getDriver().getName());
                holder.tv_driver_phone.setText(list.get(position).getDriver().getPhone());
                holder.tv_car_num.setText(list.get(position).getDriver().getNumberPlates());
                break;
        }

        // The panel is hidden on every bind, so the order's flag and the arrow follow it.
        list.get(position).setIs_show(false);
        // The down arrow matches the collapsed panel, because every case above sets ll_driver to
        // GONE.
        holder.im_show_more.setImageResource(R.mipmap.arrow_down);
        // Each bind attaches a new listener carrying this holder and position, so a recycled
        // holder toggles the order it now shows.
        holder.im_show_more.setOnClickListener(new OnShowClick(position, holder));
        // Because this is skipped when orderClick is null, a recycled holder can keep listeners
        // from an earlier bind.
        if (orderClick != null) {
            holder.tv_event1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the final parameter captured at bind time, not a fresh lookup.
                    orderClick.doEvent1(position);
                }
            });
            holder.tv_event2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderClick.doEvent2(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Toggles one row's driver panel. It flips the order's is_show flag and sets the panel
     * visibility and arrow icon to match.
     */
    private class OnShowClick implements View.OnClickListener {
        private int position;
        private OrViewHolder holder;

        public OnShowClick(int position, OrViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The flag decides the direction. true collapses the panel and shows the down arrow,
            // and false expands it and shows the up arrow.
            if (list.get(position).is_show()) {
                list.get(position).setIs_show(false);
                holder.ll_driver.setVisibility(View.GONE);
                holder.im_show_more.setImageResource(R.mipmap.arrow_down);
            } else {
                list.get(position).setIs_show(true);
                holder.ll_driver.setVisibility(View.VISIBLE);
                holder.im_show_more.setImageResource(R.mipmap.arrow_up);
            }
        }
    }

    /**
     * Must be set before rows are bound, because onBindViewHolder attaches the action listeners
     * only when a callback exists.
     */
    public void setOrderClick(MyOrderAdapter.orderClick orderClick) {
        this.orderClick = orderClick;
    }

    /**
     * Caches every view of an item_order row, so that binding does not search the layout again.
     */
    public class OrViewHolder extends RecyclerView.ViewHolder {
        private ImageView im_post;
        private TextView tv_order_num, tv_status, tv_post_name,
                tv_post_phone, tv_person_name, tv_point, tv_get_time;
        private TextView tv_phone2, tv_post_address, tv_driver_name, tv_driver_phone, tv_car_num, tv_assess_score;
        private LinearLayout ll_sign_time, ll_driver;
        private RatingBar ratingBar, ratingBar2;
        private ImageView im_show_more;
        private TextView tv_event1, tv_event2;

        /**
         * Each id must exist in item_order, or the field stays null and onBindViewHolder fails
         * when it uses it.
         */
        public OrViewHolder(View itemView) {
            super(itemView);
            tv_order_num = (TextView) itemView.findViewById(R.id.tv_order_num);
            im_post = (ImageView) itemView.findViewById(R.id.im_post);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_person_name = (TextView) itemView.findViewById(R.id.tv_person_name);
            tv_post_name = (TextView) itemView.findViewById(R.id.tv_post_name);
            tv_post_phone = (TextView) itemView.findViewById(R.id.tv_post_phone);
            tv_post_address = (TextView) itemView.findViewById(R.id.tv_post_address);
            tv_point = (TextView) itemView.findViewById(R.id.tv_point);
            tv_phone2 = (TextView) itemView.findViewById(R.id.tv_phone2);
            tv_get_time = (TextView) itemView.findViewById(R.id.tv_get_time);
            ll_sign_time = (LinearLayout) itemView.findViewById(R.id.ll_sign_time);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingbar);
            ratingBar2 = (RatingBar) itemView.findViewById(R.id.ratingbar2);
            tv_event1 = (TextView) itemView.findViewById(R.id.tv_event1);
            tv_event2 = (TextView) itemView.findViewById(R.id.tv_event2);

            ll_driver = (LinearLayout) itemView.findViewById(R.id.ll_driver);
            tv_driver_name = (TextView) itemView.findViewById(R.id.tv_driver_name);
            tv_driver_phone = (TextView) itemView.findViewById(R.id.tv_driver_phone);
            tv_car_num = (TextView) itemView.findViewById(R.id.tv_car_num);
            im_show_more = (ImageView) itemView.findViewById(R.id.im_show_more);
            tv_assess_score = (TextView) itemView.findViewById(R.id.tv_assess_score);
        }
    }
}
