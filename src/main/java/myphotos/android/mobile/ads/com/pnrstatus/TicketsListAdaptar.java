/*
 * Adapts the ticket list shared with MainActivity to list rows showing the source field and date
 * of journey, reusing row views through a holder stored in the view's tag. Each row is coloured by
 * comparing the journey date with today, both read as dd-MM-yy: white for journeys still ahead,
 * grey otherwise. Item ids are just positions.
 */
package myphotos.android.mobile.ads.com.pnrstatus;

import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TicketsListAdaptar extends BaseAdapter {

	/**
	 * The same list object MainActivity fills, so this adapter never copies it.
	 */
	public ArrayList<Ticket> tickets;
	MainActivity activity;
	SparseBooleanArray mSelectedItemsIds;
	TicketsListAdaptar adapter;

	public TicketsListAdaptar(ArrayList<Ticket> t, MainActivity activity) {
		this.tickets = t;
		this.activity = activity;
		mSelectedItemsIds = new SparseBooleanArray();
        adapter = this;
		
	}

	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public Object getItem(int position) {
		return tickets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the two text views so findViewById runs only when a row is first inflated.
	 */
	private class viewHolder {
		TextView name;
		TextView date;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder;
		
		// A null convertView means no recycled row is available, so one is inflated and given a
		// new holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.ticketslist_customview, null);
			holder = new viewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.date = (TextView) convertView.findViewById(R.id.date);

			convertView.setTag(holder);
		}

		else {
			holder = (viewHolder) convertView.getTag();
		}
		Ticket ticket = tickets.get(position);
		holder.name.setText(ticket.getSRC());
		holder.date.setText("Date of journey: " + ticket.getDOJ());
		// Upcoming journeys get a white row, past ones a grey row
		String currentdate = new SimpleDateFormat("dd-MM-yy").format(new java.util.Date());
    	String traveldate=ticket.getDOJ();
    	try {
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yy");
			 Date date1 = formatter.parse(currentdate);
			 // A DOJ that does not match dd-MM-yy throws ParseException, which is caught; the row
			 // then keeps whatever colours a reused view had before.
			 Date date2 = formatter.parse(traveldate);
			
			// Negative means today is strictly before the journey date.
			if(date1.compareTo(date2)<0)
			{ convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
				holder.name.setTextColor(Color.rgb(35, 154, 233));
				holder.date.setTextColor(Color.BLACK);

			}
			else
			{
				convertView.setBackgroundColor(Color.parseColor("#B6B6B6"));
				
				holder.name.setTextColor(Color.rgb(35, 154, 233));
	        	holder.date.setTextColor(Color.GRAY);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	public ArrayList<Ticket> getTickets() {
		return tickets;
	}

	

}
