/*
 * Shows one Ticket received as the "selectedTicket" extra, writing each field after ": " into its
 * text view, and loads a banner ad. The menu shares the raw message text through a chooser or
 * shows it in a dialog, and a button opens PNRStatusActivity with the ticket's PNR. The ticket
 * field is set in onCreate and read by the menu and button handlers, which therefore rely on
 * onCreate having run.
 */
package myphotos.android.mobile.ads.com.pnrstatus;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TicketDetailsActivity extends ActionBarActivity {

	/**
	 * coach shows the berths and frmto shows only the source field, since the parser fills no
	 * destination.
	 */
	TextView pnr, trainnum, doj, frmto, pname, cls, coach, deptime;
	private ShareActionProvider mShareActionProvider;
	Ticket ticket;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.action_share:
			// A plain-text ACTION_SEND through createChooser lets the user pick any app that
			// accepts shared text.
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					ticket.getIRCTC_SMS());
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			Toast.makeText(getApplicationContext(), "Fetching Apps", Toast.LENGTH_SHORT).show();
			return true;

		case R.id.action_sms:

			// A new dialog is built on each selection; with outside touches ignored, the button or
			// the back key closes it.
			final Dialog dialog = new Dialog(TicketDetailsActivity.this);
			dialog.setContentView(R.layout.sms_view);
			dialog.setTitle("IRCTC Message");

			dialog.setCanceledOnTouchOutside(false);
			Button cancelButton = (Button) dialog.findViewById(R.id.button1);
			TextView smsText = (TextView) dialog.findViewById(R.id.textView1);
			smsText.setText(ticket.getIRCTC_SMS());

			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dialog.cancel();

				}
			});


			dialog.show();

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		setContentView(R.layout.ticket_detail_activity);
		AdView mAdView = (AdView) findViewById(R.id.adViewd);
		AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		pnr = (TextView) findViewById(R.id.pnrvalue);
		trainnum = (TextView) findViewById(R.id.trainnamevalue);
		doj = (TextView) findViewById(R.id.dojvalue);
		frmto = (TextView) findViewById(R.id.fromtovalue);
		pname = (TextView) findViewById(R.id.passengernamevalue);
		cls = (TextView) findViewById(R.id.classnamevalue);
		coach = (TextView) findViewById(R.id.coachvalue);
		deptime = (TextView) findViewById(R.id.deptimevalue);
		// The extra must hold a Ticket; if it is missing the result is null and the setText calls
		// below fail.
		ticket = (Ticket) getIntent().getSerializableExtra("selectedTicket");
		// String concatenation prints unset fields as ": null".
		pnr.setText(": " + ticket.getPNR());
		trainnum.setText(": " + ticket.getTRAIN_NUM());
		doj.setText(": " + ticket.getDOJ());
		frmto.setText(": " + ticket.getSRC());
		pname.setText(": " + ticket.getNAME());
		cls.setText(": " + ticket.getCLASS());
		coach.setText(": " + ticket.getBEARTHS());
		deptime.setText(": " + ticket.getDEP());
		Button pnrButton = (Button) findViewById(R.id.btnPNR);

		pnrButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
					Intent i = new Intent(TicketDetailsActivity.this,
							PNRStatusActivity.class);
					// The PNR is passed exactly as parsed from the message, untrimmed.
					i.putExtra("pnr", ticket.getPNR());
				startActivity(i);
			}
		});
	}

}
