/*
 * Stand-in for the UpdateAppUtils library (not served by any registry). update() asks on the
 * screen in front, with the title and content given; a forced update cannot be dismissed but by
 * updating. Updating downloads apkUrl into the external storage folder named after the package,
 * then starts the install intent.
 */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import model.UpdateConfig;

public class UpdateAppUtils {
    private static Application application;
    private static Activity frontActivity;
    private String apkUrl;
    private UpdateConfig updateConfig = new UpdateConfig();
    private CharSequence updateTitle;
    private CharSequence updateContent;

    public static void init(Context context) {
        application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                frontActivity = activity;
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (frontActivity == activity) {
                    frontActivity = null;
                }
            }
        });
    }

    public static UpdateAppUtils getInstance() {
        return new UpdateAppUtils();
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public void update() {
        // A plain AlertDialog on the last resumed activity, whereas the real library opens its own
        // update screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(frontActivity)
                .setTitle(updateTitle)
                .setMessage(updateContent)
                .setCancelable(!updateConfig.isForce())
                .setPositiveButton("立即更新", (dialog, which) -> download());
        if (!updateConfig.isForce()) {
            builder.setNegativeButton("暂不更新", null);
        }
        builder.show();
    }

    private void download() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File folder = new File(Environment.getExternalStorageDirectory(), application.getPackageName());
            File apk = new File(folder, Uri.parse(apkUrl).getLastPathSegment());
            try {
                folder.mkdirs();
                try (InputStream in = new URL(apkUrl).openStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                mainHandler.post(() -> {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.startActivity(install);
                });
            } catch (Exception e) {
                mainHandler.post(() -> Toast.makeText(application, "下载失败", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }
}
