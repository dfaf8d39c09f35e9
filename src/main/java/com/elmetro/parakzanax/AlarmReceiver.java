/*
 * On each alarm broadcast, posts a notification that opens MainActivity when tapped.
 */
package com.elmetro.parakzanax;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent in = new Intent(context, MainActivity.class);
		// FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same intent and request
		// code 0 before creating this one.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, in, PendingIntent.FLAG_CANCEL_CURRENT);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ee).setContentTitle("Döner Sermaye").setContentText("Hey hadii çark seni bekliyor.").setContentIntent(pendingIntent);
		NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 0 makes each alarm replace the notification this receiver already posted
		// rather than stacking a new one.
		mNotifyMgr.notify(0, mBuilder.build());
	}
}
