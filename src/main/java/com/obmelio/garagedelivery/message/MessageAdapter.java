/*
 * Shows MessageData results as a list, one row per message with its title, time and content. The
 * adapter holds the caller's list, not a copy, so the rows follow that list whenever the view
 * redraws.
 */
package com.obmelio.garagedelivery.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmelio.garagedelivery.R;

import java.util.List;

/**
 * Rows of the message list: title, time and content of each message.
 */
public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageData.ResultBean> list;

    public MessageAdapter(Context context, List<MessageData.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given; a reused row keeps its views
            // and has all three texts overwritten below.
            convertView = View.inflate(context, R.layout.item_message_view, null);
        }
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_message_title);
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_message_time);
        TextView tv_content = (TextView) convertView.findViewById(R.id.tv_message_content);
        // CreateTime is shown exactly as the server sent it, with no reformatting.
        tv_title.setText(list.get(position).getTitle());
        tv_time.setText(list.get(position).getCreateTime());
        tv_content.setText(list.get(position).getContent());
        return convertView;
    }
}
