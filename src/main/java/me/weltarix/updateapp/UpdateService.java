/*
 * Runs one APK download per start. The Builder packs the URL, a folder under external storage and
 * two notification default flags into an intent and starts the service. onStartCommand reads them
 * and downloads on a new thread unless a download is already under way. The worker streams the
 * response to update.apk in that folder, updating one notification whenever the whole percentage
 * changes. It then turns the notification into a tap-to-install entry and launches the installer.
 * On success or failure, the busy flag is cleared and the service stops itself.
 */
package me.weltarix.updateapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK with progress in a notification, then opens the installer through the
 * FileProvider "<package>.fileprovider" (xml/update_app_path).
 */
public class UpdateService extends Service {
    /**
     * Extra keys shared by Builder.build and onStartCommand.
     */
    private static final String URL = "downloadUrl";
    private static final String STORE_DIR = "storeDir";
    private static final String SUCCESS_FLAG = "downloadSuccessNotificationFlag";
    private static final String ERROR_FLAG = "downloadErrorNotificationFlag";
    private static final String CHANNEL_ID = "update_app";
    /**
     * Every notify call uses this id, so each progress, success or error notification replaces the
     * previous one.
     */
    private static final int NOTIFY_ID = 1;

    private NotificationManager manager;
    /**
     * Set on the main thread in onStartCommand and cleared in the worker's finally block; start
     * requests that arrive while it is true are ignored.
     */
    private boolean downloading;

    public static class Builder {
        private String downloadUrl;
        private String storeDir;
        private int downloadSuccessNotificationFlag;
        private int downloadErrorNotificationFlag;

        /**
         * Only the URL is required; a flag that is never set is sent as 0.
         */
        protected Builder(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public static Builder create(String downloadUrl) {
            return new Builder(downloadUrl);
        }

        public Builder setStoreDir(String storeDir) {
            this.storeDir = storeDir;
            return this;
        }

        public Builder setDownloadSuccessNotificationFlag(int flag) {
            this.downloadSuccessNotificationFlag = flag;
            return this;
        }

        public Builder setDownloadErrorNotificationFlag(int flag) {
            this.downloadErrorNotificationFlag = flag;
            return this;
        }

        /**
         * Starts the service at once, with the collected values as extras.
         */
        public Builder build(Context context) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra(URL, downloadUrl);
            intent.putExtra(STORE_DIR, storeDir);
            intent.putExtra(SUCCESS_FLAG, downloadSuccessNotificationFlag);
            intent.putExtra(ERROR_FLAG, downloadErrorNotificationFlag);
            context.startService(intent);
            return this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!downloading) {
            downloading = true;
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // On API 26 and later a notification needs a channel, so the channel is created before
            // the first notify.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
            }
            final String url = intent.getStringExtra(URL);
            // The folder is resolved under the external storage root, and the APK is always
            // written there as update.apk.
            final File dir = new File(Environment.getExternalStorageDirectory(), "" + intent.getStringExtra(STORE_DIR));
            final int successFlag = intent.getIntExtra(SUCCESS_FLAG, 0);
            final int errorFlag = intent.getIntExtra(ERROR_FLAG, 0);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(url, new File(dir, "update.apk"), successFlag, errorFlag);
                }
            }).start();
        }
        // The system is not asked to restart the service if it is killed, so an interrupted
        // download is not resumed.
        return START_NOT_STICKY;
    }

    private void download(String url, File apk, int successFlag, int errorFlag) {
        // The ongoing and alert-once settings keep the progress notification from being dismissed
        // and from alerting again on every update.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.update_app_model_prepare))
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        manager.notify(NOTIFY_ID, builder.build());
        try {
            apk.getParentFile().mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // The length is -1 when the server sends none. In that case the bar is indeterminate
            // and the percentage stays 0.
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                // done is a long, so done times 100 cannot overflow for large files. For example,
                // 1,013,760 of 2,000,000 bytes gives 101,376,000 / 2,000,000 = 50 after integer
                // division.
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                // Notifying only when the whole percentage changes limits updates to about one per
                // percent rather than one per 8 KB chunk.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    builder.setContentTitle(getString(R.string.update_app_model_progress, percent))
                            .setProgress(100, percent, total <= 0);
                    manager.notify(NOTIFY_ID, builder.build());
                }
            }
            out.close();
            in.close();
            conn.disconnect();

            Intent install = new Intent(Intent.ACTION_VIEW);
            // The file is shared through a content URI under the package name plus
            // ".fileprovider", and the read grant lets the installer open it.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed because the activity is started from a service rather than from
            // an activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle(getString(R.string.update_app_model_success))
                    .setProgress(0, 0, false)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setDefaults(successFlag)
                    .setContentIntent(PendingIntent.getActivity(this, 0, install, PendingIntent.FLAG_IMMUTABLE));
            manager.notify(NOTIFY_ID, builder.build());
            // The installer is opened right away, and the notification's content intent lets the
            // user open it again later.
            startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
            builder.setSmallIcon(android.R.drawable.stat_notify_error)
                    .setContentTitle(getString(R.string.update_app_model_error))
                    .setProgress(0, 0, false)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setDefaults(errorFlag);
            manager.notify(NOTIFY_ID, builder.build());
        } finally {
            // Runs on both paths, so every attempt, successful or not, clears the busy flag and
            // stops the service.
            downloading = false;
            stopSelf();
        }
    }
}
