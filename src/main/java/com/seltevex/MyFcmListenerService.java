/*
 * Receives Firebase data messages and either stores server addresses or turns the message into a
 * notification. A message of type configuration writes the main and fallback server values to the
 * default shared preferences. Any other message is shown unless its id and date equal the last
 * ones saved. Tapping the notification opens SplashActivity with an action chosen from the
 * message.
 */
package com.seltevex;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.seltevex.sudanweather.R;

import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {

    private NotificationManager notificationManager;

    private void showNotification(String text, String title, String action, String imageUrl) {

        notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification using v4 support library
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);

        mBuilder.setContentTitle(title);
        mBuilder.setSmallIcon(R.drawable.logo_icon);
        // BigTextStyle lets long message text expand, while setContentText still supplies the
        // collapsed one-line text.
        NotificationCompat.BigTextStyle bcStyle = new NotificationCompat.BigTextStyle();
        bcStyle.bigText(text);
        mBuilder.setStyle(bcStyle);
        mBuilder.setContentText(text);

        mBuilder.setAutoCancel(true);
        final Intent emptyIntent = new Intent(this, SplashActivity.class);
        // Only the four known action names are forwarded; any other value, including null, becomes
        // DEFAULT_NOTIFICATION_INTENT for SplashActivity to read.
        if ("OPEN_ALERT_FRAGMENT_ACTION".equals(action)) {
            emptyIntent.setAction("OPEN_ALERT_FRAGMENT_ACTION");
        }else if("OPEN_DETAILED_FORECAST_FRAGMENT_ACTION".equals(action)){
            emptyIntent.setAction("OPEN_DETAILED_FORECAST_FRAGMENT_ACTION");
        }else if("OPEN_LOCAL_NEWS_FRAGMENT_ACTION".equals(action)){
            emptyIntent.setAction("OPEN_LOCAL_NEWS_FRAGMENT_ACTION");
        }else if("OPEN_MAIN_ACTION".equals(action)){
            emptyIntent.setAction("OPEN_MAIN_ACTION");
        }
        else {
            emptyIntent.setAction("DEFAULT_NOTIFICATION_INTENT");
        }

        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // The parent stack declared for SplashActivity is placed under it, so Back from the opened
        // screen follows that stack.
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(emptyIntent);
        final PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        // The fixed id 1 means each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(1 /* ID of notification */, mBuilder.build());

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> data = remoteMessage.getData();

        String text = data.get("message");
        String action = data.get("actionname");
        String title = data.get("title");
        String mesgId = data.get("id");
        String date = data.get("date");
        String image = data.get("imageurl");
        String type = data.get("type");
        String mainserver = data.get("mainserver");
        String fallbackserver = data.get("fallbackserver");
        // Configuration messages are never shown and do not change the saved id and date used for
        // duplicate checks.
        if ("configuration".equalsIgnoreCase(type)) {
            System.err.println("Notification :" +
                    "Configuration " );
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = pref.edit();

            editor.putString("fallbackserver",fallbackserver);
            editor.putString("mainserver",mainserver);

            // commit writes synchronously, so the values are stored before the method returns.
            editor.commit();

        } else if (!isAlreadyShown(this, date, mesgId)) {
            // Because the pair is saved first, a redelivered copy with the same id and date is
            // skipped even if showing this one fails.
            saveMessageInfo(this, mesgId, date);
            showNotification(text, title, action, image);
        }
    }

    private void saveMessageInfo(Context context, String mesgId, String date) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putString("message_date", date);
        editor.putString("message_id", mesgId);
        editor.commit();
    }

    /**
     * Reports a duplicate only when both date and id match the last saved pair; for example, with
     * saved id 7 and date d, an incoming id 7 with another date is shown. Stored values default to
     * empty strings, and a null incoming field never equals a stored string, so such a message is
     * always shown.
     */
    private boolean isAlreadyShown(Context context, String date, String mesgId) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final String oldDate = defaultSharedPreferences.getString("message_date", "");
        String oldMesgId = defaultSharedPreferences.getString("message_id", "");
        if (oldDate.equals(date) && oldMesgId.equals(mesgId)) {
            return true;
        }
        return false;
    }
}
