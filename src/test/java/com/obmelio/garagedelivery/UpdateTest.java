/*
 * Tests what MainActivity does on start: the update prompt shown when a newer build exists, its
 * accept path through the storage permission, download and install intent, its decline path, and
 * the logout when the backend answers 40001 for the stored token. prompt() polls the shown dialogs
 * for a visible AlertDialog and checks its message, since the loading dialog for the home data can
 * be shown around it.
 */
package com.obmelio.garagedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.obmelio.garagedelivery.login.LoginActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's start: the update check and the logout on an unknown token. */
public class UpdateTest extends AppTest {

    /** The update prompt (the home data's loading dialog may be shown after it). */
    private AlertDialog prompt() throws Exception {
        // A one-element array lets the lambda hand the dialog it finds back to this method.
        AlertDialog[] shown = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The instanceof test is against the support AlertDialog, so the framework
                // ProgressDialog of the loading step is not matched.
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    shown[0] = (AlertDialog) dialog;
                }
            }
            // The wait repeats until a visible prompt has been seen.
            return shown[0] != null;
        });
        AlertDialog prompt = shown[0];
        assertEquals("检测到新版本,可下载更新！", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        return prompt;
    }

    /** A newer build is offered; "更新" asks for storage, then downloads it and hands it to the installer. */
    @Test
    public void updateAsksStorageThenDownloadsAndOpensTheApk() throws Exception {
        login(USER);
        // Storage is denied, so the positive button has to request it before any download.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = open(MainActivity.class);
        click(prompt().getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // The first started activity is the permission request; the null check after it shows
        // nothing was downloaded or installed before the grant.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The code and permissions the activity itself asked with are passed back, as the system
        // would pass them.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent install = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("garagedelivery-2.apk", apk.getName());
        // A non-zero length shows the download was written to the file before the installer was
        // given it.
        assertTrue(apk.length() > 0);
    }

    /** "下次再说" closes the prompt and nothing is asked or downloaded. */
    @Test
    public void laterClosesThePrompt() throws Exception {
        login(USER);
        MainActivity main = open(MainActivity.class);
        AlertDialog prompt = prompt();
        click(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Declining closes the prompt, records no permission request and starts no activity.
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Rule: status 40001 (a token the backend doesn't know) clears the login and goes back to LoginActivity. */
    @Test
    public void unknownTokenLogsOutToLogin() throws Exception {
        // A stored login with a token the backend doesn't know; "Name" is set as well, to check
        // that the logout removes it along with "login" and "token".
        sp.edit().putString("login", "1").putString("token", "not-a-token").putString("Name", "张小明").commit();
        MainActivity main = open(MainActivity.class);
        Intent next = waitForStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK makes the login screen replace the back stack instead of sitting on top of
        // the home screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        assertFalse(sp.contains("login"));
        assertFalse(sp.contains("token"));
        assertFalse(sp.contains("Name"));
    }
}
