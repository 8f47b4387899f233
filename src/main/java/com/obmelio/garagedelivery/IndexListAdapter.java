/*
 * Feeds express-order items to a ListView, one row per list entry, using the index_pop layout.
 * getView reuses recycled rows through a ViewHolder kept in the row's tag and then fills the row
 * from the item at that position. Items with status 0 show the site name and current address, and
 * tapping the call icon only shows a toast. Any other status shows the driver's rating, plate and
 * name and the consign address, and tapping the icon opens the dialer with the item's phone
 * number.
 */
package com.obmelio.garagedelivery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obmelio.garagedelivery.bean.IndexDataBean;

import java.util.List;

public class IndexListAdapter extends BaseAdapter {
    private Context context;//获取上下文对象
    private List<IndexDataBean.ResultBean.ExpressListBean> list;
    //布局填充器（使用系统服务布局填充器，控制xml处理）
    private LayoutInflater inflater;

    public IndexListAdapter(Context context, List<IndexDataBean.ResultBean.ExpressListBean> list) {
        this.context = context;
        this.list = list;
        //用不同的LayoutInflater来实例化布局
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift whenever items are added or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when the ListView has none to recycle; otherwise the holder in
        // the tag spares repeated findViewById calls.
        if (view == null) {
            holder = new ViewHolder();
            //真正将item的xml视图实例化为view对象
            view = inflater.inflate(R.layout.index_pop, null);
            holder.tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
            holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            holder.tv_post_name = (TextView) view.findViewById(R.id.tv_post_name);
            holder.tv_post_person = (TextView) view.findViewById(R.id.tv_post_person);
            holder.tv_score = (TextView) view.findViewById(R.id.tv_score);
            holder.tv_car_num = (TextView) view.findViewById(R.id.tv_car_num);
            holder.tv_post_address = (TextView) view.findViewById(R.id.tv_post_address);
            //快递电话
            holder.im_call = (ImageView) view.findViewById(R.id.im_call);
            //评分
            holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingbar2);
            //网店logo
            holder.im_post = (ImageView) view.findViewById(R.id.im_post);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Appending "" turns the value into text; a null object shows as "null".
        holder.tv_order_num.setText(list.get(i).getNumber() + "");
        holder.tv_post_name.setText(list.get(i).getCompany());
        holder.tv_status.setText(list.get(i).getStatusDescribe() + "");
        //网点 logo url
        Glide.with(context).load(list.get(i).getCompanyImage()).into(holder.im_post);
        //未接单0 已接单1
        if (list.get(i).getStatus() == 0) {//未接单
            // Both branches set visibility, text and the click listener on every view they touch,
            // because a recycled row still carries whatever the previous item set.
            holder.tv_score.setVisibility(View.INVISIBLE);
            holder.ratingBar.setVisibility(View.INVISIBLE);
            holder.tv_car_num.setText( list.get( i ).getPhoneDiscribe() );
            holder.tv_post_person.setText(list.get(i).getSiteName());
            holder.tv_post_address.setText(list.get(i).getCurrentAddress());
            // The listener is replaced on every bind, so a recycled row never reacts with the
            // previous item's behaviour.
            holder.im_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "等待司机取件中", Toast.LENGTH_SHORT).show();
                }
            });
        } else {//已接单
            holder.tv_score.setVisibility(View.VISIBLE);
            // getDriver() is dereferenced here, so any item with a non-zero status needs a driver
            // object.
            holder.tv_score.setText(list.get(i).getDriver().getAverage() + "");
            holder.ratingBar.setVisibility(View.VISIBLE);
            // The same average feeds both the score text and the star rating.
            holder.ratingBar.setRating(list.get(i).getDriver().getAverage());
            holder.tv_car_num.setText(list.get(i).getDriver().getNumberPlates() + "");
            holder.tv_post_person.setText(list.get(i).getDriver().getName());
            holder.tv_post_address.setText(list.get(i).getConsignAddress());
            // i is final, so a tap reads the phone of the item this row was bound to.
            holder.im_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //拨打该快件的联系电话
                    startCall(list.get(i).getPhone());
                }
            });
        }
        return view;
    }

    /**
     * 启动拨打电话
     */
    public void startCall(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is required.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * Created once per inflated row and stored as that row's tag.
     */
    private static class ViewHolder {
        //快件单号
        private TextView tv_order_num;
        //状态0为未接单
        private TextView tv_status;
        //快递公司
        private TextView tv_post_name;
        //快递员姓名
        private TextView tv_post_person;
        //0为无 司机评分
        private TextView tv_score;
        //0为无  车牌号
        private TextView tv_car_num;
        //机发 ，收件地址与 寄件人地址
        private TextView tv_post_address;
        //快递员电话
        private ImageView im_call;
        //评分星级
        private RatingBar ratingBar;
        //网店logo
        private ImageView im_post;
    }
}
