/*
 * Checks that the home screen's right-hand button opens MessageActivity, and that its list shows
 * the logged-in user's two messages from the backend with a title, time and content in each row.
 */
package com.obmelio.garagedelivery.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.MainActivity;
import com.obmelio.garagedelivery.R;

import org.junit.Test;

public class MessageActivityTest extends AppTest {

    /** Home -> messages lists the user's MsgList, newest first, in MessageAdapter rows. */
    @Test
    public void messagesListTheUsersMessages() throws Exception {
        login(USER);
        click(open(MainActivity.class).findViewById(R.id.im_right));
        MessageActivity messages = start(MessageActivity.class, waitForStarted()).get();
        assertEquals("消息", ((TextView) messages.findViewById(R.id.tv_title)).getText().toString());
        ListView list = messages.findViewById(R.id.message_list);
        // The adapter is set only after the backend's list arrives, so the test waits for it
        // before counting rows.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // getView is called directly with no convert view, which builds a fresh row without laying
        // out the ListView.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("快件已签收", ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals("2024-05-17 09:45", ((TextView) row.findViewById(R.id.tv_message_time)).getText().toString());
        assertEquals("您的快件 顺丰速运 SF1001000009 已由李建国送达签收。",
                ((TextView) row.findViewById(R.id.tv_message_content)).getText().toString());
        // The second row holds the older message, which confirms the newest-first order.
        row = list.getAdapter().getView(1, null, list);
        assertEquals("欢迎使用车库快递", ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
    }
}
