/*
 * Tests the feedback form. A complete submission reaches the backend and closes the screen, while
 * a missing title or content is refused with a toast and sends nothing. Each test checks what
 * reached the backend by posting one more feedback through call and reading the sequence number in
 * the reply.
 */
package com.obmelio.garagedelivery.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;

import org.junit.Test;

public class AdviceActivityTest extends AppTest {

    /** Profile -> feedback, title and content sent to Feedback/Add, the screen closes. */
    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        login(USER);
        click(open(MineActivity.class).findViewById(R.id.re_advice));
        AdviceActivity advice = start(AdviceActivity.class, waitForStarted()).get();
        ((EditText) advice.findViewById(R.id.ed_title)).setText("派送太慢");
        ((EditText) advice.findViewById(R.id.ed_content)).setText("快件在车库站放了两天");
        ((EditText) advice.findViewById(R.id.ed_phone)).setText("13800000000");
        click(advice.findViewById(R.id.tv_commit));
        waitForToast("反馈成功");
        assertTrue(advice.isFinishing());
        // the backend numbers each stored feedback: the app's was the first
        assertEquals("感谢您的反馈（第2条）", call("POST", "/api/Feedback/Add", "title=t&content=c").getString("Result"));
    }

    /** Title, then content, are required; neither refusal sends anything. */
    @Test
    public void titleAndContentAreRequired() throws Exception {
        login(USER);
        AdviceActivity advice = open(AdviceActivity.class);
        // With both fields empty, the title check runs first, so only its message shows.
        click(advice.findViewById(R.id.tv_commit));
        waitForToast("请先输入标题");
        ((EditText) advice.findViewById(R.id.ed_title)).setText("派送太慢");
        click(advice.findViewById(R.id.tv_commit));
        waitForToast("请输入内容");
        assertFalse(advice.isFinishing());
        // The reply counts this test's own post as the first, which proves that neither refused
        // submission was stored.
        assertEquals("感谢您的反馈（第1条）", call("POST", "/api/Feedback/Add", "title=t&content=c").getString("Result"));
    }
}
