/*
 * Builds a list of launchable apps. sync runs getLauncherApps on an IO thread, then appends the
 * result to the static list on the main thread, and getAppInfoArrayList hands that list out. Each
 * entry carries the label, package name, icon and an allow flag read through DBManager. The app's
 * own package is left out. Callers see an empty or partial list until the background query has
 * finished.
 */
package com.briteto.vpn.helpers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.briteto.vpn.App;
import com.briteto.vpn.R;
import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.models.AppInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AppLoader {

    /**
     * Shared by sync and getAppInfoArrayList. Nothing here ever clears it, so each sync call
     * appends another full set of entries.
     */
    private static ArrayList<AppInfo> appInfoArrayList = new ArrayList<>();

    public static void sync(){
        // fromCallable emits exactly one list, so onNext runs once per sync call. An exception
        // thrown by the query goes to onError and leaves the list unchanged.
        Observable
                .fromCallable(AppLoader::getLauncherApps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ArrayList<AppInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArrayList<AppInfo> listApp) {
                appInfoArrayList.addAll(listApp);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private static ArrayList<AppInfo> getLauncherApps()
    {
        DBManager manager = new DBManager(App.getApp());
        manager.openDB();
        ArrayList<AppInfo> list=new ArrayList<AppInfo>();

        final PackageManager pm = App.getApp().getPackageManager();

        Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Returns one ResolveInfo per launcher activity, so a package with two launcher activities
        // yields two entries.
        List <ResolveInfo> pkgAppsList = pm.queryIntentActivities(launcherIntent, 0);


        for (int i = 0; i < pkgAppsList.size(); i++) {
            ResolveInfo app = pkgAppsList.get(i);

            AppInfo appInfo = new AppInfo();

            appInfo.setAppName(app.activityInfo.applicationInfo.loadLabel(pm).toString());
            appInfo.setPackageName(app.activityInfo.applicationInfo.packageName);

            try {
                final Drawable icon = pm.getApplicationIcon(appInfo.getPackageName());
                appInfo.setIconApp(icon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Falls back to a bundled drawable when the package manager cannot find the
                // package by name at icon lookup time.
                appInfo.setIconApp(ContextCompat.getDrawable(App.getApp(), R.drawable.ic_launcher_background));
            }

            // The stored flag is the negation of what DBManager.isAllowed returns for this
            // package.
            appInfo.setAllow(!manager.isAllowed(app.activityInfo.applicationInfo.packageName));

            if(! app.activityInfo.applicationInfo.packageName.equals(App.getApp().getPackageName())) {
                list.add(appInfo);
            }
        }
        manager.closeDB();
        return list;
    }

    public static ArrayList<AppInfo> getAppInfoArrayList() {
        return appInfoArrayList;
    }
}
