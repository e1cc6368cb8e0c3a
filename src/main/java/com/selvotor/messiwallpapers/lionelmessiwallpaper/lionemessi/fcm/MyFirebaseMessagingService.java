/*
 * Turns each incoming Firebase message into a system notification, optionally with a downloaded
 * picture. The receive callback copies the data keys title, message, newAppName and newAppImage
 * into instance fields and starts an AsyncTask. The task snapshots those fields, downloads the
 * image on a background thread when a URL is given, and on completion calls
 * bigPictureNotification. That method builds a notification that opens SplashActivity with
 * newAppName as an extra. It uses a big-picture style when an image URL is present and a big-text
 * style otherwise.
 */
package com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.fcm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.R;
import com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.activities.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Instance fields set by the receive callback and copied by each background task. They change
     * only when a message carries data; otherwise earlier values on this instance are used.
     */
    String title, message, newAppName, newAppImage;
    Context mContext;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Kept in a field because bigPictureNotification uses it later, after the task completes,
        // for the notification service and builder.
        mContext = getApplicationContext();

        if (remoteMessage.getData().size() > 0)
        {
            title = remoteMessage.getData().get("title");
            message = remoteMessage.getData().get("message");
            newAppName = remoteMessage.getData().get("newAppName");
            newAppImage = remoteMessage.getData().get("newAppImage");

            Log.e(TAG, "Data: " + remoteMessage.getData());
        }

        sendBigPictureNotification();

    }


    private void sendBigPictureNotification() {
        new generatePictureStyleNotification().execute();
    }

    // Downloads the optional image in the background, then posts the notification
    class generatePictureStyleNotification extends AsyncTask<String, Void, String>
    {
        /**
         * Field initializers run when the task is constructed in sendBigPictureNotification. Each
         * task therefore keeps its own message's values even if a later message changes the
         * service's fields before it finishes.
         */
        final String title = MyFirebaseMessagingService.this.title, message = MyFirebaseMessagingService.this.message;
        final String newAppName = MyFirebaseMessagingService.this.newAppName, newAppImage = MyFirebaseMessagingService.this.newAppImage;
        Bitmap bitmapNewAppImage;

        @Override
        protected String doInBackground(String... params) {

            try {

                // A null or empty URL skips the download and leaves the bitmap null; the same
                // check later decides the style.
                if (newAppImage != null && !newAppImage.equals("")) {

                    URL url = new URL(newAppImage);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream inputstream = connection.getInputStream();
                        // On a network or decode failure the bitmap stays null and the
                        // notification is still posted.
                        bitmapNewAppImage = BitmapFactory.decodeStream(inputstream);
                    } finally {
                        // Runs even if connect or the read throws, before the catch blocks below
                        // handle the exception.
                        connection.disconnect();
                    }
                }

                Log.e("Notificaiton","Doinbackground complete");

            } catch (MalformedURLException e) {

                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The result is unused; onPostExecute reads the bitmap field instead.
            return null;
        }



        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after the download attempt, whether or not it succeeded.
            bigPictureNotification(title, message, newAppName, newAppImage, bitmapNewAppImage);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bigPictureNotification(String title, String message, String newAppName, String newAppImage,
                                       Bitmap bitmapNewAppImage)
    {
        // Notification id from the current time in seconds
        int m = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);

        Log.e("Notificaiton","PostExecute");

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.putExtra("newAppName",newAppName);
        // Request code 0 and the same target activity mean every notification shares one
        // PendingIntent. FLAG_UPDATE_CURRENT replaces its extras, so tapping any of them delivers
        // the newAppName of the most recent one.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder notificationBuilder = new Notification.Builder(mContext)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_MAX)
                .setSound(defaultSoundUri)
                .setStyle(new Notification.BigTextStyle().bigText(message))
                .setVibrate(new long[]{100, 250, 100, 250, 100, 250})
                .setWhen(System.currentTimeMillis());

        // Replaces the big-text style set above. If the download failed, the picture style is
        // still chosen, with a null bitmap.
        if (newAppImage != null && !newAppImage.equals("")) {
            notificationBuilder.setStyle(new Notification.BigPictureStyle()
                    .bigPicture(bitmapNewAppImage)
                    .setSummaryText(message));
        }

        Notification notification = notificationBuilder.build();
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Two messages posted within the same second get the same id, so the second replaces the
        // first.
        notificationManager.notify(m, notification);
    }




}
