package com.zenbevio.www;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

public class AppUtil {
    /**
     * The installed version code of this app, as a long; 0 if the package manager does not know it.
     */
    public static long getAppVersionCode(Context context) {
        try {
            // Flags 0 fetch only the basic package data, which holds the version code; the long
            // form also folds in versionCodeMajor.
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
