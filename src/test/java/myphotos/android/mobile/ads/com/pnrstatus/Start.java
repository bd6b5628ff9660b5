// The start: does the host's part and no more. It fills the phone's SMS store (the stand-in in
// stubs/) from a file of messages, one a line: sender address, a tab, the body; the path comes from
// -Dsms=..., by default stubs/messages.txt. It then starts the launcher activity under Robolectric
// and prints what the list screen shows: each row's two texts and its background colour, or the toast.
// Run: mvn -q test -Dtest=Start -Dsms=FILE
package myphotos.android.mobile.ads.com.pnrstatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.telephony.SmsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Both a runnable start and the helper class the tests import statically. Only start() is a test;
 * the helpers expect authority sms to be registered first.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * Puts a message into the phone's inbox, as the phone does when it receives one.
	 */
	static void receive(String address, String body) {
		ContentValues sms = new ContentValues();
		sms.put("address", address);
		sms.put("body", body);
		// Each message is stamped with the current time, so messages inserted in one run have
		// nondecreasing dates.
		sms.put("date", System.currentTimeMillis());
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(Uri.parse("content://sms/inbox"), sms);
	}

	/**
	 * Starts the app's launcher activity the way the launcher does.
	 */
	static Activity launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent follows whatever activity the manifest marks as launcher.
		// getLaunchIntentForPackage returns null when there is none, and start then fails with a
		// NullPointerException.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/**
	 * Starts the activity that the intent names, gives its window the focus, and lets it lay out.
	 */
	static Activity start(Intent intent) throws ClassNotFoundException {
		// The class is resolved by name from the intent's component, so intents recorded by
		// shadows can be replayed here. setup() runs create, start, postCreate, resume and
		// visible, then focus is given.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent()
				.getClassName()).asSubclass(Activity.class), intent).setup().windowFocusChanged(true).get();
		// Runs the tasks posted to the main looper, such as layout, so callers can read child
		// views and sizes.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		return activity;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int background(View row) {
		// The row background must be a ColorDrawable or the cast throws. The mask drops alpha, so
		// 0xFFB6B6B6 becomes 0xB6B6B6.
		return ((ColorDrawable) row.getBackground()).getColor() & 0xFFFFFF;
	}

	@Test
	public void start() throws Exception {
		Robolectric.setupContentProvider(SmsProvider.class, "sms");
		for (String line : Files.readAllLines(Paths.get(System.getProperty("sms", "stubs/messages.txt")))) {
			// The split is at the first tab only, so a body may hold tabs. An empty line or a line
			// without a tab makes message[1] throw ArrayIndexOutOfBoundsException.
			String[] message = line.split("\t", 2);
			receive(message[0], message[1]);
		}
		ListView list = (ListView) launch().findViewById(R.id.listView1);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.printf("%s | %s | #%06X%n", text(row, R.id.name), text(row, R.id.date), background(row));
		}
		// Prints the toast only when one was shown, for example when the file holds no ticket.
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println(ShadowToast.getTextOfLatestToast());
		}
	}
}
