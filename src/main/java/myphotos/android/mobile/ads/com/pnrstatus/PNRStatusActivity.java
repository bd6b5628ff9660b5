/*
 * Shows an external PNR enquiry page in a full-screen WebView, with the PNR passed by
 * TicketDetailsActivity used only in the action bar title. A WebViewClient shows a non-cancelable
 * spinner dialog when a page starts loading and cancels it when loading finishes. The up button
 * finishes the activity and returns to the ticket details.
 */
package myphotos.android.mobile.ads.com.pnrstatus;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PNRStatusActivity extends ActionBarActivity {

	/**
	 * The dialog of the page now loading; replaced on each page start and cancelled when a page
	 * finishes.
	 */
	private ProgressDialog progressDialog;
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // With home shown as up in onCreate, this closes the page and returns to the screen below.
        case android.R.id.home:
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);	
		  // The "pnr" extra goes only into the title; the page is loaded without it.
		  getSupportActionBar().setTitle("PNR -"+getIntent().getStringExtra("pnr"));
		  getSupportActionBar().setIcon(R.drawable.ic_launcher);
		// Built in code rather than from a layout and set as the whole content view at the end of
		// onCreate.
		WebView webView = new WebView(getApplicationContext());
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		// Wide viewport with overview mode lays the page out at its own width and zooms out to fit
		// the screen; the zoom settings above let the user zoom back in.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.loadUrl("http://www.indianrail.gov.in/pnr_Enq.html");
		
	
		 
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// A new non-cancelable dialog is shown on each page start and cancelled in
				// onPageFinished; a redirect starts again first, so the one before is cancelled here.
				if (progressDialog != null) progressDialog.cancel();
				progressDialog = new ProgressDialog(PNRStatusActivity.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setTitle("Loading...");
				progressDialog.setMessage("Loading application View, please wait...");
				progressDialog.setCancelable(false);
				progressDialog.setIndeterminate(false);
				progressDialog.setMax(100);
				progressDialog.setProgress(0);
				progressDialog.show();
				
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				
				// Setting cancelable to false means the user cannot dismiss the dialog; only this
				// call or the next page start removes it.
				progressDialog.cancel();
			
			}
		});

		setContentView(webView);
	
	}
}
