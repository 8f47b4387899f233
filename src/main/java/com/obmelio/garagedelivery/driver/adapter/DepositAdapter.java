/*
 * Lists the deposit options of a GetDepositBean, one row each with its amount after a yuan sign.
 * Both the count and the rows read bean.getResult(), so that list must be non-null before the
 * adapter is attached.
 */
package com.obmelio.garagedelivery.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.bean.GetDepositBean;

/**
 * Deposit options of the GetDeposit reply, one row per option showing its amount.
 */
public class DepositAdapter extends BaseAdapter {
    private Context context;
    private GetDepositBean bean;

    public DepositAdapter(Context context, GetDepositBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        return bean.getResult().size();
    }

    @Override
    public Object getItem(int position) {
        return bean.getResult().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_deposit_view, null);
        }
        TextView tv_money = (TextView) convertView.findViewById(R.id.tv_money);
        // The float is joined as Java prints it, so 200.0 shows as "￥200.0" and 0.5 shows as
        // "￥0.5".
        tv_money.setText("￥" + bean.getResult().get(position).getMoney());
        return convertView;
    }
}
