/*
 * Robolectric tests of the ticket list screen. Before each test a new SmsProvider is registered,
 * so every test begins with an empty inbox. Each test fills the inbox with Start.receive, launches
 * the launcher activity with Start.launch, and then checks MainActivity's tickets list, its list
 * rows, the toast shown when no ticket is found, the layout space kept for the banner, or the
 * about dialog. The helpers day and select are also used by TicketDetailsActivityTest.
 */
package myphotos.android.mobile.ads.com.pnrstatus;

import static myphotos.android.mobile.ads.com.pnrstatus.Start.background;
import static myphotos.android.mobile.ads.com.pnrstatus.Start.launch;
import static myphotos.android.mobile.ads.com.pnrstatus.Start.receive;
import static myphotos.android.mobile.ads.com.pnrstatus.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.android.providers.telephony.SmsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void phone() {
		Robolectric.setupContentProvider(SmsProvider.class, "sms");
	}

	static String day(int fromToday) {
		// Gives the date fromToday days away in the dd-MM-yy form of the DOJ field. For example,
		// day(30) adds 2,592,000,000 ms, which is more than an int can hold, so the L keeps the
		// product in long arithmetic.
		return new SimpleDateFormat("dd-MM-yy").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
	}

	/**
	 * Picks an item of the activity's options menu, as a user does.
	 */
	static boolean select(Activity activity, int item) {
		// The menu is filled by the activity's own onCreateOptionsMenu, so findItem finds the item
		// only if that menu declares it. The result is the activity's own report of whether it
		// handled the item.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		return activity.onOptionsItemSelected(menu.findItem(item));
	}

	@Test
	public void listsEachBookedTicketOfTheInbox() throws Exception {
		// Of these five messages, three tickets are expected. The MYBANK body has a ticket's
		// format but comes from another sender. The cancellation adds no entry, and its PNR stays
		// listed. A VM-IRCTCi sender counts as well as AD-IRCTCi.
		receive("AD-IRCTCi", "PNR:4521873690,TRAIN:12951,DOJ:" + day(30) + ",3A,NDLS-BCT,Dep:16:25,RAVI KUMAR+0 B2 45,Fare:2105");
		receive("VM-MYBANK", "PNR:1111111111,TRAIN:12951,DOJ:" + day(30) + ",3A,NDLS-BCT,Dep:16:25,X,B1,Fare:9");
		receive("AD-IRCTCi", "PNR:2468013579,TRAIN:12002,DOJ:" + day(-30) + ",CC,NDLS-BPL,Dep:06:00,ASHA RAO+2,C1 20,C1 21,Fare:1500");
		receive("AD-IRCTCi", "PNR:2468013579,Your Tkt Cancelled. Refund of Rs 1300 will be credited");
		receive("VM-IRCTCi", "PNR:1357924680,TRAIN:12627,DOJ:" + day(0) + ",SL,SBC-NDLS,Dep:20:00,M SINGH,S4 12,Fare:900");

		MainActivity activity = (MainActivity) launch();

		assertEquals(3, activity.tickets.size());
		// The berth keeps the leading space from "+0 B2 45", and the "+0" is dropped from the
		// name. ASHA RAO keeps "+2", and her two coach fields are joined with ", ".
		assertEquals("4521873690---RAVI KUMAR---12951--- B2 45---" + day(30) + "---16:25", activity.tickets.get(0).toString());
		assertEquals("2468013579---ASHA RAO+2---12002--- C1 20, C1 21---" + day(-30) + "---06:00", activity.tickets.get(1).toString());
		assertEquals("1357924680---M SINGH---12627---S4 12---" + day(0) + "---20:00", activity.tickets.get(2).toString());
		// This counts rows actually laid out, which relies on Start.start having run the posted
		// layout.
		assertEquals(3, activity.lv.getChildCount());
		View future = activity.lv.getChildAt(0);
		assertEquals("NDLS-BCT", text(future, R.id.name));
		assertEquals("Date of journey: " + day(30), text(future, R.id.date));
		// Only the journey 30 days ahead is white. Today's journey is grey 0xB6B6B6 like the past
		// one. background() drops the alpha byte first.
		assertEquals(0xFFFFFF, background(future));
		assertEquals(0xB6B6B6, background(activity.lv.getChildAt(1)));
		assertEquals(0xB6B6B6, background(activity.lv.getChildAt(2)));
	}

	@Test
	public void toastsWhenTheInboxHoldsNoTicket() throws Exception {
		// A bank message alone yields no ticket, so the activity toasts instead of listing
		// anything.
		receive("VM-MYBANK", "Rs 2105 debited from your account");

		launch();

		assertEquals("No IRCTC tickets exists in your inbox.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavesRoomForTheBannerUnderTheList() throws Exception {
		MainActivity activity = (MainActivity) launch();

		View parent = (View) activity.lv.getParent();
		// The banner's 50 dp in pixels: 50 at density 1.0, 75 at 1.5. The list must stop exactly
		// where the banner starts, and the banner must reach the parent's bottom.
		int banner = Math.round(50 * activity.getResources().getDisplayMetrics().density);
		assertEquals(parent.getHeight() - banner, activity.lv.getHeight());
		assertEquals(parent.getHeight(), activity.findViewById(R.id.adView).getBottom());
	}

	@Test
	public void aboutShowsTheDeveloper() throws Exception {
		// On this screen the action_sms item opens the about dialog.
		assertTrue(select(launch(), R.id.action_sms));

		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals("Developed by Jane Doe\nEmail Id:contact@apps.example", text(about.getWindow().getDecorView(), R.id.textViewabout));
	}
}
