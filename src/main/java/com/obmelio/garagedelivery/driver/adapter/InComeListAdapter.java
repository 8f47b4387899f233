/*
 * Shows income records grouped by month. Each RecyclerView row holds a MyListView filled by
 * InComeListAdapter2 with that month's items and its label. setList replaces the data, and addList
 * merges a new page so a month split across two pages stays in one row. getKeyByValue is a static
 * helper that searches a map by value.
 */
package com.obmelio.garagedelivery.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.bean.IncomeBean;
import com.tikt.tools.MyListView;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class InComeListAdapter extends RecyclerView.Adapter<InComeListAdapter.ViewHolder> {
    // 自定义RecyclerView的点击事件的监听器
    public OnItemClickListener itemClickListener;
    private Context context;
    public IncomeBean bean;

    Calendar calendar = Calendar.getInstance();
    Random random = new Random();

    // 自定义RecyclerView的点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 内容项的Item类型
    private static final int TYPE_ITEM = 0;

    // 构造函数，接收外部传入的每个Item的数据
    public InComeListAdapter(Context context, IncomeBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public void setList(IncomeBean bean) {
        this.bean = bean;
        this.notifyDataSetChanged();
    }

    // 追加数据：与当前最后一个月份相同的记录并入该月，其余月份追加到末尾
    public void addList(IncomeBean bean) {
        // The current result list must be non-empty, since n is its last index. n is fixed before
        // the loop, so only the month that was last before the call takes in items. Example: shown
        // [Jan, Feb], new page [Feb, Mar, Mar]. The Feb items join the existing Feb row, and both
        // Mar entries are appended as two separate rows, because n still points at Feb.
        int n = this.bean.getResult().size() - 1;
        for (int i = 0; i < bean.getResult().size(); i++) {
            if (this.bean.getResult().get(n).getMonth().equals(bean.getResult().get(i).getMonth())) {
                for (int j = 0; j < bean.getResult().get(i).getItems().size(); j++) {
                    this.bean.getResult().get(n).getItems().add(bean.getResult().get(i).getItems().get(j));
                }
            } else {
                this.bean.getResult().add(bean.getResult().get(i));
            }
        }
        this.notifyDataSetChanged();
    }


    /*
     * 创建新View，被LayoutManager所调用
     * */
    @Override
    public InComeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // 先判断item的类型，再返回对应的ViewHolder
        InComeListAdapter.ViewHolder holder = null;

        if (viewType == TYPE_ITEM) {
            // 为ViewHolder加载Layout布局
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_view1, parent, false);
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
    public void onBindViewHolder(InComeListAdapter.ViewHolder holder, final int position) {
        // Every bind builds a new InComeListAdapter2, so the inner list always shows the items and
        // month of the position being bound.
        InComeListAdapter2 adapter2 = new InComeListAdapter2(bean.getResult().get(position).getItems(), context, bean.getResult().get(position).getMonth());
        holder.my_listView.setAdapter(adapter2);
    }

    /**
     * Walks every entry and keeps the key of the last one whose value equals value, in the map's
     * iteration order; it returns "" when none match. Keys must be Strings, or the cast throws
     * ClassCastException.
     */
    public static String getKeyByValue(Map map, Object value) {
        String key = "";
        Set entries = map.entrySet();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object val = entry.getValue();
            // Null values are skipped, so a null value argument never matches.
            if (val != null) {
                if (val.equals(value)) {
                    key = (String) entry.getKey();
                }
            }
        }
        return key;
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
        // One outer row per month entry in the result list.
        return bean.getResult().size();
    }


    /*
     * 定义ViewHolder，持有每个Item的控件
     * */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private boolean holderType = true;
        private MyListView my_listView;

        public ViewHolder(View itemView) {
            super(itemView);
            //注册点击事件
            itemView.setOnClickListener(this);
            my_listView = (MyListView) itemView.findViewById(R.id.my_list_view);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    // 设置点击事件的监听器
    public void setOnItemClickListener(InComeListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

}
