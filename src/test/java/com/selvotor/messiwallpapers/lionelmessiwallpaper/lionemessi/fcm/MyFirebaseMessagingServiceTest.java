/*
 * Starts MyFirebaseMessagingService with a MESSAGING_EVENT intent whose extras become the message
 * data, then checks the single notification it posts. The checks cover the title and text, the big
 * text, auto-cancel, and a content intent that opens SplashActivity carrying newAppName. An image
 * URL served by a local HTTP server must become the big picture with the message as summary text.
 * A URL on a port where nothing listens must still yield a notification, just without a picture.
 */
package com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.selvotor.messiwallpapers.lionelmessiwallpaper.lionemessi.activities.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * The notification may not be posted by the time startCommand returns, so this polls. Each of
     * up to 200 rounds runs the main looper, checks the manager and sleeps 25 ms, about five
     * seconds in all before it fails.
     */
    private Notification deliver(String newAppImage) throws InterruptedException {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "New app").putExtra("message", "Try it")
                .putExtra("newAppName", "com.example.other").putExtra("newAppImage", newAppImage);
        // The service hands only an intent with this action to onMessageReceived, and each string
        // extra becomes one data entry.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Notification> posted = shadowOf(manager).getAllNotifications();
            if (!posted.isEmpty()) return posted.get(0);
            Thread.sleep(25);
        }
        throw new AssertionError("no notification was posted");
    }

    @Test
    public void messagePostsNotificationThatOpensSplash() throws Exception {
        // A null image URL means there is nothing to download, so only the text parts are checked.
        Notification notification = deliver(null);
        assertEquals("New app", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try it", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Try it", notification.extras.getString(Notification.EXTRA_BIG_TEXT));
        // Masking checks only the auto-cancel bit, so other flags may be set as well.
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.example.other", opened.getStringExtra("newAppName"));
    }

    @Test
    public void imageIsDownloadedIntoThePicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 6 by 4 image is used so that swapped width and height would fail the size checks.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back from getAddress() to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.png", exchange -> {
            // The declared length matches the PNG bytes written, so the client reads the whole
            // body.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Notification notification = deliver("http://127.0.0.1:" + server.getAddress().getPort() + "/app.png");
            Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
            assertEquals(6, picture.getWidth());
            assertEquals(4, picture.getHeight());
            // With a picture shown, the message text also appears as the summary.
            assertEquals("Try it", notification.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedDownloadStillPostsNotification() throws Exception {
        int port;
        // Binding and then closing a socket yields a port nothing listens on, so the download
        // fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Notification notification = deliver("http://127.0.0.1:" + port + "/app.png");
        assertNotNull(notification);
        // The failed download leaves no picture, but the notification is still posted.
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
    }
}
