/*
 * Collects item labels, colours and listeners in three parallel lists, then show inflates one
 * TextView row per item into the content layout of a bottom-aligned, full-width Dialog. builder
 * must run before the setters or show, because it creates the dialog and finds lLayout_content.
 * Rows are only made in show, so items added after it do not appear.
 */
package com.obmelio.garagedelivery.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.garagedelivery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices at the bottom of the screen with a cancel choice under them. Built in a
 * chain: builder(), the settings and the items, then show().
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_content;
    /**
     * Entries at the same index in these three lists describe one item; addSheetItem is the only
     * method that appends, so the lists keep the same length.
     */
    private List<String> itemNames = new ArrayList<String>();
    private List<SheetItemColor> itemColors = new ArrayList<SheetItemColor>();
    private List<OnSheetItemClickListener> itemListeners = new ArrayList<OnSheetItemClickListener>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = View.inflate(context, R.layout.view_actionsheet, null);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel row only dismisses; no item listener is called.
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom gravity and a match-parent width make the dialog span the bottom edge, while its
        // height follows the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        itemNames.add(strItem);
        itemColors.add(color);
        itemListeners.add(listener);
        return this;
    }

    /**
     * Adds one row per item, in the order added; a tap closes the sheet, then tells that item's
     * listener its 0-based position.
     */
    public void show() {
        for (int i = 0; i < itemNames.size(); i++) {
            // The index and listener are copied into final locals so the click listener made in
            // this iteration keeps its own values.
            final int which = i;
            final OnSheetItemClickListener listener = itemListeners.get(i);
            TextView textView = (TextView) View.inflate(context, R.layout.item_actionsheet, null);
            textView.setText(itemNames.get(i));
            // parseColor throws IllegalArgumentException for text it cannot parse, so each enum
            // colour must be a string like #037BFF.
            textView.setTextColor(Color.parseColor(itemColors.get(i).getColor()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the sheet is already closing when the listener runs;
                    // with a null listener the row just closes the sheet.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(which);
                    }
                }
            });
            lLayout_content.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }
}
