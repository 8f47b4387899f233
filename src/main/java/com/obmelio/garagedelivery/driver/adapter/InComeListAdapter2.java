/*
 * Fills the inner list for one month: each row shows an item's description, creation time and
 * money, and the month header appears only on the first row. A row is inflated only when no
 * convertView is offered for reuse, and its child views are looked up again on every getView call.
 */
package com.obmelio.garagedelivery.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.bean.IncomeBean;

import java.util.List;

public class InComeListAdapter2 extends BaseAdapter {
    List<IncomeBean.ResultBean.ItemsBean> bean;
    Context context;
    String month;

    public InComeListAdapter2(List<IncomeBean.ResultBean.ItemsBean> bean, Context context, String month) {
        this.bean = bean;
        this.context = context;
        this.month = month;


    }

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it identifies a row only within the current list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_income_view, null);
        }
        LinearLayout ll_month = (LinearLayout) convertView.findViewById(R.id.ll_month);
        TextView tv_month = (TextView) convertView.findViewById(R.id.tv_month);
        TextView tv_id = (TextView) convertView.findViewById(R.id.tv_id);
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        TextView tv_count = (TextView) convertView.findViewById(R.id.tv_count);

        // 月份标题只在第一项显示
        ll_month.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        tv_id.setText(bean.get(position).getDescribe());
        tv_time.setText(bean.get(position).getCreateTime());
        tv_count.setText(bean.get(position).getMoney());
        // Every row gets the month text, though only the first row shows its header.
        tv_month.setText(month);


        return convertView;
    }
}
