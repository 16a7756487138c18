package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Stand-in for the support library's NotificationCompat.Builder under its shortened name; hands on
 * to AndroidX's.
 */
public class au {
	private final NotificationCompat.Builder builder;

	public au(Context context) {
		builder = new NotificationCompat.Builder(context);
	}

	/** Sets the content intent. */
	public void a(PendingIntent intent) {
		builder.setContentIntent(intent);
	}

	/** Sets the small icon. */
	public void a(int icon) {
		builder.setSmallIcon(icon);
	}

	/** Sets the ticker text. */
	public void c(CharSequence text) {
		builder.setTicker(text);
	}

	/** Sets auto-cancel. */
	public void a(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
	}

	/** Sets the title. */
	public void a(CharSequence title) {
		builder.setContentTitle(title);
	}

	/** Sets the content text. */
	public void b(CharSequence text) {
		builder.setContentText(text);
	}

	/** Builds the notification. */
	public Notification a() {
		return builder.build();
	}
}
