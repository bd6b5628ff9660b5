/*
 * Reads the SMS inbox once in onCreate and turns each message whose sender address contains
 * "IRCTC" into a Ticket by splitting its body on commas, skipping cancellation messages. The
 * tickets go into a shared list shown through TicketsListAdaptar. Tapping a row sends that Ticket
 * to TicketDetailsActivity as a serializable extra. A layout listener measures the list once and
 * shortens it by 50dp, and onWindowFocusChanged applies the same height again from the stored
 * measurement.
 */
package myphotos.android.mobile.ads.com.pnrstatus;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity {

	/**
	 * Filled by the SMS parse in onCreate and held by the adapter as the same object, so a row
	 * position indexes straight into this list in the click listener.
	 */
	ArrayList<Ticket> tickets;
	ListView lv;
	TicketsListAdaptar adapter;
     /**
      * Full list height from the first layout pass; it stays 0 until then, and while it is 0
      * onWindowFocusChanged changes nothing.
      */
     int lvHeight;
	
     /**
      * Becomes true once the layout listener has measured the list and asked for the shorter
      * height, so the list is measured only once.
      */
     boolean lvMeasured=false;
     /**
      * Sets the list to the stored first height minus 50dp in pixels, e.g. at density 2.0 the
      * padding is 100px, so 1200 becomes 1100; because it uses the stored height and not the
      * current one, repeated focus changes do not keep shrinking the list.
      */
     @Override
     public void onWindowFocusChanged(boolean hasFocus) {
         super.onWindowFocusChanged(hasFocus);
             if(lvHeight!=0){
     	        int padding_in_dp = 50; 
     	        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding_in_dp, getResources().getDisplayMetrics());
     	        
     	        
     	        lv.setLayoutParams( new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,lvHeight-padding));
             }
     }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// All setup shares one try: any exception, for example from a message field without the
		// expected separator, is printed and the rest of onCreate is skipped, keeping the tickets
		// added so far and skipping the empty-list toast.
		try {

			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setIcon(R.drawable.ic_launcher);
			getSupportActionBar().setLogo(R.drawable.ic_launcher);
			AdView mAdView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		    mAdView.getHeight();
		    tickets = new ArrayList<Ticket>();
			lv = (ListView) findViewById(R.id.listView1);
		
					
			     lv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
		
		    		
		    		@Override
		    		 public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		    			// New layout params set during a layout pass wait for the next pass, which
		    			// onWindowFocusChanged asks for. lvMeasured keeps this from shrinking the list
		    			// again each time.
		    			if(lv!=null && !lvMeasured)
		                   { System.out.println("height of list view111..."+lv.getHeight());
		                     lvHeight=lv.getHeight();
		    	       int padding_in_dp = 50; 
		    	        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding_in_dp, getResources().getDisplayMetrics());
		    	        
		    	        
		    	        lv.setLayoutParams( new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,lv.getHeight()-padding));
		    	        lvMeasured=true;
		               }
		    			}
		    	});
			// The adapter wraps the still-empty list; it is filled further down in this same
			// onCreate call.
			adapter = new TicketsListAdaptar(tickets, MainActivity.this);
			lv.setAdapter(adapter);
			
			//To get the exact row view
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Ticket is Serializable, so the whole object travels under the
					// "selectedTicket" key that TicketDetailsActivity reads back.
					Intent i = new Intent(MainActivity.this,
							TicketDetailsActivity.class);
					i.putExtra("selectedTicket",
							tickets.get(position));
					startActivity(i);
				}
			});
			// No selection or sort order, so every inbox message is read; the column indexes used
			// below follow this projection (0 is _id, 2 is address, 5 is body).
			Cursor cursor = getContentResolver().query(
					Uri.parse("content://sms/inbox"),
					new String[] { "_id", "thread_id", "address", "person",
							"date", "body" }, null, null, null);

			try { while (cursor.moveToNext()) {

				String msgId = cursor.getString(0);
				String srcNumber = cursor.getString(2);
				String msgBody = cursor.getString(5);
				if (srcNumber.contains("IRCTC")) {
					// Fields are read by position: 0 to 2 keep the text after a colon (PNR, train,
					// date), 3 is class, 4 is source, 5 holds "Dep:", 6 is the passenger, then
					// berths up to a field containing "Fare:".
					String[] sms = msgBody.split(",");
                    Ticket ticket=new Ticket();
                    if(!msgBody.contains("Your Tkt Cancelled"))
                    	  {ticket.setIRCTC_SMS(msgBody);
                    	   ticket.setMSG_ID(msgId);
					   sysout(msgBody);
					  
					for (int i = 0; i < sms.length; i++) {

						if (i == 0) {
								// split(":")[1] keeps the text after the first colon; a field
								// without a colon throws and ends the whole parse through the
								// outer catch.
								ticket.setPNR(sms[i].split(":")[1]);
						}
						if (i == 1) {
							ticket.setTRAIN_NUM(sms[i].split(":")[1]);
						}
						if (i == 2) {
							ticket.setDOJ(sms[i].split(":")[1]);
						}
						if (i == 3) {
							ticket.setCLASS(sms[i]);
						}
						if (i == 4) {
							ticket.setSRC(sms[i]);
						}
						if (i == 5) {
							
								// Splitting on "Dep:" rather than ":" keeps a time such as
								// "Dep:10:30" whole as "10:30".
								ticket.setDEP(sms[i].split("Dep:")[1]);
						}
						// The ticket is added only when field 6 is reached, so a message with
						// fewer than seven fields gives no ticket.
						if (i == 6) {
							String passengerinfo = sms[i];
                          passengerinfo=passengerinfo.trim();
                          sysout(passengerinfo);
                          for(int j=0;j<passengerinfo.length();j++)
                          {
                        	  // A '+' followed by '0' means name and berth share this field: for
                        	  // "X+0Y" at j=1 the name is "X" and the berth "Y"; any other digit
                        	  // makes the whole field the name and takes berths from the following
                        	  // fields.
                        	  if(passengerinfo.charAt(j)=='+')
                        	  {
                        		  sysout(String.valueOf(passengerinfo.charAt(j+1)));
                        		  if(passengerinfo.charAt(j+1)=='0')
                        		  {
                        			       ticket.setNAME(passengerinfo.substring(0,j));
									       ticket.setBEARTHS(passengerinfo.substring(j+2,passengerinfo.length()));
                        		  }
                        		   else
                        		     {
									         // Berths of several passengers follow as separate fields until the fare
									         ticket.setNAME(passengerinfo);
									         // Advancing the outer index here means the berth
									         // fields are consumed and not seen again as fields 7
									         // and on; the loop needs a later field containing
									         // "Fare:" or the index runs past the array and
									         // throws.
									         String nextField = sms[++i];
									         while (!nextField.contains("Fare:")) {
										     if (ticket.BEARTHS == null) {
											 ticket.BEARTHS = "";
												      }
										     // With fields "S1 23", "S1 24", "Fare:500" this
										     // builds ", S1 23, S1 24", which the substring below
										     // turns into " S1 23, S1 24".
										     ticket.BEARTHS = ticket.BEARTHS+ ", "+ sms[i];
										     nextField = sms[++i];
									}
									// Drops the leading comma from the first ", " join, which
									// leaves a leading space. Null when the fare follows directly.
									if (ticket.BEARTHS != null) ticket.BEARTHS = ticket.BEARTHS.substring(1);
										   
                        		     }
                        	  }
                          }
                          // Without a '+', the whole field is the name and field 7 alone is the
                          // berth, so such a message needs at least eight fields.
                          if(!passengerinfo.contains("+"))
                          {
                        	  ticket.setNAME(passengerinfo);
                        	  ticket.setBEARTHS(sms[7]);
                          }
						  tickets.add( ticket);

						}

					}
		
                    	  }
					}

				} } finally { cursor.close(); }
			
			for(Ticket t:tickets)
			{
				sysout(t.toString());
			}
			sysout(">>>>>"+tickets.size());
			// Shown only when the parse finished with no ticket at all.
			if (tickets.size() == 0) {
				Toast.makeText(getApplication(),
						"No IRCTC tickets exists in your inbox.", 1000).show();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes to logcat at debug level under the tag "WALLET", not to standard output.
	 */
	public void sysout(String message) {
		Log.d("WALLET", message);
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.about_us, menu);
		return super.onCreateOptionsMenu(menu);
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// This menu id opens the about dialog; a new Dialog is built from R.layout.about on each
		// selection.
		case R.id.action_sms:
			final Dialog d = new Dialog(MainActivity.this);
			d.setContentView(R.layout.about);
			d.setTitle("IRCTC Ticket Wallet");
			TextView text = (TextView)  d.findViewById(R.id.textViewabout);
			text.setText("Developed by Jane Doe"+"\nEmail Id:contact@apps.example");
			
			d.show();

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

}
