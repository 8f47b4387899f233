/*
 * Shows the result list of a MyDeliveryBean as deliveries in a RecyclerView, with one
 * item_delivery_view row per entry. The status flag fixed in the constructor applies to every row:
 * it decides whether the button bar shows and which status label appears. setList replaces the
 * bean and addList appends another bean's entries; both then redraw all rows through
 * notifyDataSetChanged. In each row, the left button opens DeliveryInfoActivity with the entry's
 * fields in a Bundle. The right button opens a dialog whose confirm action starts the phone dialer
 * with the consignee's number.
 */
package com.obmelio.garagedelivery.driver.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.bean.MyDeliveryBean;
import com.obmelio.garagedelivery.driver.delivery.DeliveryInfoActivity;
import com.obmelio.garagedelivery.util.ActivityUtils;

public class MyOrderListAdapter extends RecyclerView.Adapter<MyOrderListAdapter.ViewHolder> {

    public MyDeliveryBean bean;

    private Context context;
    private static final int TYPE_ITEM = 0;
    /**
     * When true, every row shows its button bar and the first status label. When false, every row
     * hides the bar and shows the second label.
     */
    private boolean status;

    public MyOrderListAdapter(Context context, MyDeliveryBean bean, boolean status) {
        this.context = context;
        this.bean = bean;
        this.status = status;
    }


    /**
     * Swaps in bean as the whole data source and drops the rows shown before, so later counts and
     * binds read only the new list.
     */
    public void setList(MyDeliveryBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Appends the argument's entries in order to the current result list, which therefore must
     * already exist and accept add; the argument's list is only read. For example, 10 current rows
     * plus 5 new ones gives 15, and getItemCount then returns 15. The entries are added by
     * reference, so both beans share the same objects.
     */
    public void addList(MyDeliveryBean bean) {
        for (int i = 0; i < bean.getResult().size(); i++) {
            this.bean.getResult().add(bean.getResult().get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public MyOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyOrderListAdapter.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_view, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyOrderListAdapter.ViewHolder holder, final int position) {
        // The fields are copied once into final locals so the btn_left listener can capture them.
        // A later change to the list does not change what that listener sends until the row is
        // bound again.
        final String ID = bean.getResult().get(position).getExpressID();
        final String orderID = bean.getResult().get(position).getNumber();
        final String name = bean.getResult().get(position).getCompany();
        final String nick_name = bean.getResult().get(position).getConsignee();
        final String phone = bean.getResult().get(position).getConsignPhone();
        final String address = bean.getResult().get(position).getConsignAddress();
        final String bao_jia = bean.getResult().get(position).getInsured();
        final String image = bean.getResult().get(position).getCompanyImage();

        // GONE, rather than INVISIBLE, means the hidden bar takes no space in the row.
        holder.rl_btn.setVisibility(status ? View.VISIBLE : View.GONE);
        holder.tv_status.setText(status ? "派件中" : "已收件");
        holder.tv_order_num.setText(orderID);
        holder.tv_name.setText(name);
        holder.tv_nick_name.setText(nick_name);
        holder.tv_phone.setText(phone);
        holder.tv_address.setText(address);
        holder.tv_bao_jia.setText(bao_jia);
        Glide.with(context)
                .load(image)
                .into(holder.iv_image);

        // Rows are recycled, so each bind sets new listeners that replace the ones from the row's
        // previous entry.
        holder.btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These string keys must match the ones the receiving activity reads; renaming one
                // on either side breaks the hand-off.
                Bundle bundle = new Bundle();
                bundle.putString("ID", ID);
                bundle.putString("orderID", orderID);
                bundle.putString("name", name);
                bundle.putString("nick_name", nick_name);
                bundle.putString("phone", phone);
                bundle.putString("address", address);
                bundle.putString("bao_jia", bao_jia);
                bundle.putString("image", image);
                ActivityUtils.startActivity(context, DeliveryInfoActivity.class, bundle);
            }
        });

        holder.btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This looks up the number through the bind-time position when the click happens,
                // instead of using the captured phone local.
                showCallDialog(bean.getResult().get(position).getConsignPhone());
            }
        });

    }

    /**
     * 打电话对话框
     *
     * @param phone 电话号码
     */
    private void showCallDialog(final String phone) {
        // The dialog uses the custom dialog_call layout. Its cancel and call buttons are plain
        // TextViews wired by hand, not the builder's standard buttons.
        View view = View.inflate(context, R.layout.dialog_call, null);
        TextView tv_phone_num = (TextView) view.findViewById(R.id.tv_phone_num);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_start_call = (TextView) view.findViewById(R.id.tv_start_call);
        tv_phone_num.setText(phone + "");
        final Dialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        dialog.show();
        // The listeners are attached after show(). Taps arrive later on the same UI thread, so
        // none are missed.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_start_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the dialer starts, so it is not still showing
                // when the user returns.
                dialog.dismiss();
                startCall(phone);
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with "tel:" plus the number filled in but does not place the
     * call, so the user still confirms it there.
     */
    public void startCall(String phoneNum) {
        Intent call = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        call.setData(data);
        context.startActivity(call);
    }

    @Override
    public int getItemCount() {
        return bean.getResult().size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private boolean holderType = true;
        private TextView tv_order_num;
        private TextView tv_name;
        private TextView tv_nick_name;
        private TextView tv_phone;
        private TextView tv_address;
        private TextView tv_bao_jia;
        private TextView tv_status;
        private TextView btn_left, btn_right;
        private RelativeLayout rl_btn;
        private ImageView iv_image;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            btn_left = (TextView) itemView.findViewById(R.id.btn_left);
            btn_right = (TextView) itemView.findViewById(R.id.btn_right);

            tv_order_num = (TextView) itemView.findViewById(R.id.tv_order_num);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_nick_name = (TextView) itemView.findViewById(R.id.tv_nick_name);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_bao_jia = (TextView) itemView.findViewById(R.id.tv_bao_jia);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);

            rl_btn = (RelativeLayout) itemView.findViewById(R.id.rl_btn);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Passes the holder's position at click time to the listener set through
                // setOnItemClickListener.
                itemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Null until setOnItemClickListener is called, so row taps are ignored until then.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
