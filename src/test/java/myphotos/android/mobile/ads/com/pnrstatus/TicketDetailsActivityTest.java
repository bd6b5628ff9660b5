/*
 * Robolectric tests of the ticket detail screen, reached as a user reaches it. The @Before method
 * stores one booking SMS, launches the list, clicks its first row and replays the intent the list
 * recorded, so every test starts on TicketDetailsActivity showing that ticket. The tests then
 * check the shown fields, the up target, the share chooser, the SMS dialog, and the PNR button
 * leading to PNRStatusActivity with its WebView and progress dialogs. Robolectric only records
 * started intents, so every further screen is opened through Start.start.
 */
package myphotos.android.mobile.ads.com.pnrstatus;

import static myphotos.android.mobile.ads.com.pnrstatus.MainActivityTest.select;
import static myphotos.android.mobile.ads.com.pnrstatus.Start.launch;
import static myphotos.android.mobile.ads.com.pnrstatus.Start.receive;
import static myphotos.android.mobile.ads.com.pnrstatus.Start.start;
import static myphotos.android.mobile.ads.com.pnrstatus.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.providers.telephony.SmsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TicketDetailsActivityTest {

	/**
	 * This body is expected back verbatim in the share intent and in the SMS dialog, so the detail
	 * screen must pass the whole SMS on unchanged.
	 */
	static final String SMS = "PNR:4521873690,TRAIN:12951,DOJ:24-12-26,3A,NDLS-BCT,Dep:16:25,RAVI KUMAR+0 B2 45,Fare:2105";

	TicketDetailsActivity details;
	View screen;

	@Before
	public void tapTheTicket() throws Exception {
		Robolectric.setupContentProvider(SmsProvider.class, "sms");
		receive("AD-IRCTCi", SMS);
		MainActivity list = (MainActivity) launch();
		// Runs the list's item listener for position 0. The list then has a recorded intent, not a
		// running activity.
		list.lv.performItemClick(list.lv.getChildAt(0), 0, 0);
		// getNextStartedActivity removes the intent from the shadow's record, so each started
		// intent is read once.
		details = (TicketDetailsActivity) start(shadowOf(list).getNextStartedActivity());
		screen = details.getWindow().getDecorView();
	}

	@Test
	public void showsTheTappedTicketAndGoesUpToTheList() {
		assertEquals(": 4521873690", text(screen, R.id.pnrvalue));
		assertEquals(": 12951", text(screen, R.id.trainnamevalue));
		assertEquals(": 24-12-26", text(screen, R.id.dojvalue));
		assertEquals(": NDLS-BCT", text(screen, R.id.fromtovalue));
		assertEquals(": RAVI KUMAR", text(screen, R.id.passengernamevalue));
		assertEquals(": 3A", text(screen, R.id.classnamevalue));
		// The coach value shows two spaces: one from ": " and the leading space kept from " B2
		// 45".
		assertEquals(":  B2 45", text(screen, R.id.coachvalue));
		assertEquals(": 16:25", text(screen, R.id.deptimevalue));

		// The app's part of going up: the system then brings back the activity that this names.
		assertTrue(shadowOf(details).clickMenuItem(android.R.id.home));
		assertEquals(MainActivity.class.getName(), details.getSupportParentActivityIntent().getComponent().getClassName());
	}

	@Test
	public void sharesTheSms() {
		// Handling share both starts a chooser and shows the "Fetching Apps" toast checked below.
		assertTrue(select(details, R.id.action_share));

		Intent chooser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The ACTION_SEND intent is carried inside the chooser as its EXTRA_INTENT parcelable.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(SMS, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Fetching Apps", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsTheSmsUntilItsButtonClosesIt() {
		assertTrue(select(details, R.id.action_sms));

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("IRCTC Message", shadowOf(dialog).getTitle());
		assertEquals(SMS, text(dialog.getWindow().getDecorView(), R.id.textView1));
		// The dismissed dialog object stays reachable, so isShowing can be checked after the
		// click.
		dialog.findViewById(R.id.button1).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void opensThePnrEnquiryPage() throws Exception {
		screen.findViewById(R.id.btnPNR).performClick();

		PNRStatusActivity status = (PNRStatusActivity) start(shadowOf(details).getNextStartedActivity());
		// The title is "PNR -" directly followed by the PNR taken from the ticket.
		assertEquals("PNR -4521873690", status.getSupportActionBar().getTitle());
		// The WebView must be the first child of android.R.id.content, so it is the root of the
		// activity's content view.
		WebView page = (WebView) ((ViewGroup) status.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf(page).getLastLoadedUrl();
		assertEquals("http://www.indianrail.gov.in/pnr_Enq.html", url);
		assertTrue(page.getSettings().getBuiltInZoomControls());
		assertTrue(page.getSettings().getUseWideViewPort());
		WebViewClient client = shadowOf(page).getWebViewClient();
		// The client's callbacks are called by hand because the shadow WebView loads nothing. Each
		// page start shows a progress dialog.
		client.onPageStarted(page, url, null);
		Dialog first = ShadowDialog.getLatestDialog();
		// The page redirects: it starts again before it first finishes.
		client.onPageStarted(page, url, null);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// One finish after two starts must close both dialogs, so a second start must not leave
		// the first dialog open.
		client.onPageFinished(page, url);
		assertFalse(first.isShowing());
		assertFalse(progress.isShowing());

		shadowOf(status).clickMenuItem(android.R.id.home);
		// Up on the status page is handled by finishing that activity.
		assertTrue(status.isFinishing());
	}
}
