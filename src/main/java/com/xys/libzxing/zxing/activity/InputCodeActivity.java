/*
 * Shows a code-entry screen and, once its layout is inflated, keeps references to its editable
 * text field and two text views.
 */
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.xys.libzxing.R;

public class InputCodeActivity extends Activity {

    private EditText tv_tip;
    private TextView btn_left;
    private TextView btn_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the lookups below, since findViewById searches only the inflated
        // content view.
        setContentView(R.layout.activity_input_code);
        tv_tip = (EditText) findViewById(R.id.tv_tip);
        btn_left = (TextView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);
    }
}
