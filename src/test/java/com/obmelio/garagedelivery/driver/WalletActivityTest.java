/*
 * Covers the driver's wallet and withdraw screens: the balance and records reached from the
 * profile, the pull-to-refresh reload, the withdraw screen opened with the balance, and withdraw's
 * checks on amount and account before its confirm dialog. withdraw() starts that screen directly
 * with the seeded 286.5 balance, so the withdraw tests skip the wallet screen. After a withdrawal
 * the backend is read through call to confirm that the balance and the newest record changed.
 */
package com.obmelio.garagedelivery.driver;

import static com.obmelio.garagedelivery.driver.Rows.row;
import static com.obmelio.garagedelivery.driver.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.adapter.WalletAdapter;
import com.obmelio.garagedelivery.driver.bean.WalletBean;
import com.obmelio.garagedelivery.mine.MineActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WalletActivityTest extends AppTest {

    /** Profile -> wallet shows the balance and records (one short page), refresh reloads, 提现 opens withdraw with the balance. */
    @Test
    public void walletShowsBalanceAndRecordsAndOpensWithdraw() throws Exception {
        login(DRIVER);
        click(open(MineActivity.class).findViewById(R.id.re_my_wallet));
        WalletActivity wallet = start(WalletActivity.class, waitForStarted()).get();
        RecyclerView list = wallet.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        // The balance is shown as the float's plain string, 286.5.
        assertEquals("286.5", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(4, list.getAdapter().getItemCount());
        assertRecord(row(list, 0), "派件收入", "2024-05-19 12:00", "+18.00");
        // The account in a record is shown masked, as the backend returns it.
        assertRecord(row(list, 1), "提现到支付宝 li***@example.com", "2024-05-10 20:00", "-100.00");
        // Four records make a short page, so no second page is requested.
        waitForToast("已加载全部");

        WalletAdapter adapter = (WalletAdapter) list.getAdapter();
        WalletBean before = adapter.bean;
        Rows.pullToRefresh(wallet);
        // Refresh produces a new bean but the same four rows, replaced rather than appended.
        waitFor(() -> adapter.bean != before);
        assertEquals(4, adapter.getItemCount());

        // tv_right2 opens withdraw with the balance passed as a float extra.
        click(wallet.findViewById(R.id.tv_right2));
        Intent withdraw = waitForStarted();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(286.5f, withdraw.getFloatExtra("balance", 0), 0);
    }

    /** Amount and account required, WeChat chosen, confirmed in the dialog; the backend's balance fell. */
    @Test
    public void withdrawToWeChatLowersTheBalance() throws Exception {
        login(DRIVER);
        WithdrawActivity withdraw = withdraw();
        // The amount field's hint shows the current balance.
        assertEquals("余额：￥286.5", ((EditText) withdraw.findViewById(R.id.et_number)).getHint().toString());
        ((EditText) withdraw.findViewById(R.id.et_number)).setText("86.5");
        // An amount with no account is refused with the same toast that an empty amount gets.
        click(withdraw.findViewById(R.id.btn_pay));
        assertEquals("请输入金额和帐号", ShadowToast.getTextOfLatestToast());

        ((EditText) withdraw.findViewById(R.id.et_account)).setText("li@example.com");
        click(withdraw.findViewById(R.id.ll_weixin));
        click(withdraw.findViewById(R.id.btn_pay));
        Dialog confirm = latestDialog();
        assertTrue(confirm.isShowing());
        // Confirming files 86.5 to WeChat; the toast formats it as 86.50 and names the account.
        click(confirm.findViewById(R.id.btn_right));
        waitForToast("提现申请已提交，86.50元将转入微信帐号li@example.com");
        assertTrue(withdraw.isFinishing());

        JSONObject wallet = call("GET", "/api/User/Wallet", "").getJSONObject("Result");
        // 286.5 - 86.5 leaves 200.0 at the backend, and the new record comes first, unmasked.
        assertEquals(200.0, wallet.getDouble("Balance"), 0);
        assertEquals("提现到微信 li@example.com", wallet.getJSONArray("Items").getJSONObject(0).getString("Describe"));
    }

    /** Withdraw's amounts: empty or no number is refused with a toast; zero and negative open no confirm dialog and say nothing. */
    @Test
    public void withdrawRefusesEmptyAndNonPositiveAmounts() throws Exception {
        login(DRIVER);
        WithdrawActivity withdraw = withdraw();
        ((EditText) withdraw.findViewById(R.id.et_account)).setText("li@example.com");
        click(withdraw.findViewById(R.id.btn_pay));
        assertEquals("请输入金额和帐号", ShadowToast.getTextOfLatestToast());
        // 0 and -5 get past the empty check but open no dialog and toast nothing, so the toast
        // count stays at the one from the empty amount.
        for (String amount : new String[]{"0", "-5"}) {
            ((EditText) withdraw.findViewById(R.id.et_number)).setText(amount);
            click(withdraw.findViewById(R.id.btn_pay));
            assertNull(latestDialog());
        }
        assertEquals(1, ShadowToast.shownToastCount());
        ((EditText) withdraw.findViewById(R.id.et_number)).setText(".");
        // A lone dot is not a number, so it is refused with the same toast as an empty amount,
        // bringing the count to 2.
        click(withdraw.findViewById(R.id.btn_pay));
        assertNull(latestDialog());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入金额和帐号", ShadowToast.getTextOfLatestToast());
    }

    private WithdrawActivity withdraw() {
        return start(WithdrawActivity.class, new Intent(app, WithdrawActivity.class).putExtra("balance", 286.5f)).get();
    }

    private static void assertRecord(View row, String describe, String time, String money) {
        assertEquals(describe, text(row, R.id.tv_id));
        assertEquals(time, text(row, R.id.tv_time));
        assertEquals(money, text(row, R.id.tv_count));
    }
}
