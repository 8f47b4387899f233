/*
 * Shows sites in a RecyclerView, one row per entry in HallListBean's result list, with distance,
 * name and three counts. A row's tv_make opens MakePackageActivity for that site. setList replaces
 * the data and addList appends a page, and both redraw the whole list. Each ViewHolder looks up
 * its child views once, and every bind refills them. A tap on the row itself goes to the optional
 * OnItemClickListener.
 */
package com.obmelio.garagedelivery.driver.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.MakePackageActivity;
import com.obmelio.garagedelivery.driver.bean.HallListBean;
import com.obmelio.garagedelivery.util.ActivityUtils;

public class HallListAdapter extends RecyclerView.Adapter<HallListAdapter.ViewHolder> {
    // 自定义RecyclerView的点击事件的监听器
    public OnItemClickListener itemClickListener;
    private Context context;
    /**
     * The constructor replaces this default with the bean passed in; getItemCount calls
     * getResult() on it, so the bean must hold a non-null result list.
     */
    public HallListBean bean = new HallListBean();

    // 自定义RecyclerView的点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 内容项的Item类型
    private static final int TYPE_ITEM = 0;

    // 构造函数，接收外部传入的每个Item的数据
    public HallListAdapter(Context context, HallListBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public void setList(HallListBean bean) {
        this.bean = bean;
        this.notifyDataSetChanged();
    }

    /**
     * Copies each entry of the new page onto the current result list, so 10 shown rows plus 5 new
     * give 15; the held list must support add.
     */
    public void addList(HallListBean bean) {
        for (int i = 0; i < bean.getResult().size(); i++) {
            this.bean.getResult().add(bean.getResult().get(i));
        }
        this.notifyDataSetChanged();
    }


    /*
     * 创建新View，被LayoutManager所调用
     * */
    @Override
    public HallListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // 先判断item的类型，再返回对应的ViewHolder
        HallListAdapter.ViewHolder holder = null;

        // getItemViewType only ever returns TYPE_ITEM, so this branch always runs and holder is
        // never returned null.
        if (viewType == TYPE_ITEM) {
            // 为ViewHolder加载Layout布局
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hall_view, parent, false);
            holder = new ViewHolder(view);
        }

        // 返回ViewHolder
        return holder;
    }

    /*
     * 重写这个方法，将数据绑定到相应视图上
     * 将数据与界面进行绑定的操作
     * */
    @Override
    public void onBindViewHolder(HallListAdapter.ViewHolder holder, final int position) {
        holder.tv_distance.setText(bean.getResult().get(position).getDistance());
        holder.tv_address.setText(bean.getResult().get(position).getSiteName());
        // Appending "" turns the count into text, so setText shows the number instead of treating
        // it as a string resource id.
        holder.tv_sum.setText(bean.getResult().get(position).getTotal() + "");
        holder.tv_can.setText(bean.getResult().get(position).getAvailable() + "");
        holder.tv_old.setText(bean.getResult().get(position).getBooked() + "");

        // The listener captures the bound position and reads the bean again when tapped, so it
        // uses whatever entry sits at that index at tap time.
        holder.tv_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A site with 0 available shows a toast. Otherwise MakePackageActivity gets
                // maxCount, siteName and ID in a Bundle; for example, 3 available passes maxCount
                // 3.
                if (bean.getResult().get(position).getAvailable() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("maxCount", bean.getResult().get(position).getAvailable());
                    bundle.putString("siteName", bean.getResult().get(position).getSiteName());
                    bundle.putString("ID",bean.getResult().get(position).getSiteID());
                    ActivityUtils.startActivity(context, MakePackageActivity.class, bundle);
                } else {
                    Toast.makeText(context, "可预约数为0", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*
     * 重写这个方法，判断当前ITEM属于哪种类型
     * */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    // 重写这个方法，返回Item的总个数
    @Override
    public int getItemCount() {
        return bean.getResult().size();
    }

    /*
     * 定义ViewHolder，持有每个Item的控件
     * */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private boolean holderType = true;
        private TextView tv_address;
        private TextView tv_distance;
        private TextView tv_sum;
        private TextView tv_can;
        private TextView tv_old;
        private TextView tv_make;

        public ViewHolder(View itemView) {
            super(itemView);
            //注册点击事件
            itemView.setOnClickListener(this);
            tv_address= (TextView) itemView.findViewById(R.id.tv_address);
            tv_distance= (TextView) itemView.findViewById(R.id.tv_distance);
            tv_sum= (TextView) itemView.findViewById(R.id.tv_sum);
            tv_can= (TextView) itemView.findViewById(R.id.tv_can);
            tv_old= (TextView) itemView.findViewById(R.id.tv_old);
            tv_make= (TextView) itemView.findViewById(R.id.tv_make);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    // 设置点击事件的监听器
    public void setOnItemClickListener(HallListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

}
