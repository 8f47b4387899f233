package com.obmelio.garagedelivery.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obmelio.garagedelivery.R;

import org.robolectric.util.ReflectionHelpers;

/** What the driver's list tests do on a screen: read a row as shown, scroll to the end, pull to refresh. */
final class Rows {

    /** The row shown at this position (scrolled into view first). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void scrollToEnd(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
    }

    /** The pull-down gesture's end: the layout calls its OnRefreshListener. */
    static void pullToRefresh(Activity screen) {
        SwipeRefreshLayout layout = screen.findViewById(R.id.swipe_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }
}
