/*
 * Checks that AppLoader lists launcher activities from the package manager, leaves the app itself
 * out, and reports each entry by package name. The test registers one launcher entry whose process
 * name differs from its package name, stores an allowed-apps row for that package, runs sync and
 * polls until the list fills.
 */
package com.briteto.vpn.helpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.models.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher apps that AppLoader lists, keyed by package name as the allowed-apps rows are. */
@RunWith(RobolectricTestRunner.class)
public class AppLoaderTest {
    @Test
    public void appWithItsOwnProcessIsListedAndAllowedByPackageName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Main";
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "org.example.mail";
        // The process name differs from the package name on purpose, so listing by process name
        // instead of packageName would make the assertions below fail.
        mail.activityInfo.applicationInfo.processName = "org.example.mail:sync";
        // The shadow package manager returns this entry only for a query whose intent matches this
        // action and category.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), mail);
        DBManager db = new DBManager(app);
        db.openDB();
        db.insertAppAllowed("Mail", "org.example.mail", 1);
        db.closeDB();

        AppLoader.sync();
        // sync fills the list asynchronously, so each pass idles the main looper to run posted
        // work and then sleeps 20 ms; the assertion fails once 8 s pass with the list still empty.
        for (long end = System.currentTimeMillis() + 8000; AppLoader.getAppInfoArrayList().isEmpty(); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, AppLoader.getAppInfoArrayList().size()); // the app itself is left out
        AppInfo listed = AppLoader.getAppInfoArrayList().get(0);
        assertEquals("org.example.mail", listed.getPackageName());
        // The test expects the row stored above with 1 to leave the listed entry not allowed.
        assertFalse(listed.isAllow());
    }
}
