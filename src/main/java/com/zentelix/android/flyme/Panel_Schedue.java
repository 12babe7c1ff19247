/*
 * Shows the schedule for one service of one airport. onCreate shows a wait layout, resolves the
 * Airport and AirportService from the "IATA" and "TAG" extras, and then starts
 * DownloadWebPageTask. In that task, doInBackground fills scheduleList from
 * aps.getScheduleDataMap() off the UI thread. onPostExecute then runs on the UI thread and either
 * calls loadfromAPSList to swap in the schedule layout and build the rows, or shows a toast and
 * finishes if the list is null or empty. The fields ap, aps and scheduleList are shared between
 * the activity and the inner task, and loadfromAPSList relies on all three being set.
 */
package com.zentelix.android.flyme;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentelix.android.flyme.data.Airport;
import com.zentelix.android.flyme.data.AirportService;
import com.zentelix.android.flyme.utils.AirportConfig;
import com.zentelix.android.flyme.utils.TextViewFormatter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class Panel_Schedue extends Activity {
	
	Airport ap;
	AirportService aps;
	ArrayList<Map<String, String>> scheduleList;
	/**
	 * True for any orientation other than portrait, including landscape and an undefined
	 * orientation.
	 */
	boolean displayLandscape = false;
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // The placeholder stays visible until the background task completes.
	    setContentView(R.layout.layout_pleasewait);
	    
	    MobileAds.initialize(this.getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
	    
	    displayLandscape = (Configuration.ORIENTATION_PORTRAIT != this.getResources().getConfiguration().orientation);
	    
	    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	    if (inflater == null) {
	    	
	    	String mesg = "Unable to add entries to List. The list inflater is bad!";
	    	Toast.makeText(this, mesg, Toast.LENGTH_LONG).show();
	    	
	    	finish();
	    }
	    
	    Bundle extras = getIntent().getExtras(); 
	    
	    String stype = extras.getString("TAG");
	    
	    String iataCode = extras.getString("IATA");
	    
	    if(iataCode != null && iataCode.trim().length() > 0) {
	    	ap = AirportConfig.getAirports().get(iataCode);
	    } else {
	    	ap = null;
	    }
	    
	    // stype must equal a service name key, which is the tag text passed from the previous
	    // screen.
	    aps = ap.getServices().get(stype);
		    
	    DownloadWebPageTask task = new DownloadWebPageTask();
		    
	    // No arguments are passed; the task reads ap and aps from the enclosing activity.
	    task.execute();

	}
	
	/**
	 * Must run on the UI thread after scheduleList is set. It replaces the content view first, so
	 * the findViewById calls below search the schedule layout rather than the wait layout.
	 */
	public void loadfromAPSList() {
			
		    setContentView(R.layout.layout_schedule);
		    
		    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    
			if (inflater == null) {
				
				String mesg = "Unable to add entries to List. The list inflater is bad!";
				Toast.makeText(this, mesg, Toast.LENGTH_LONG).show();
				
				finish();
			}
			
			AdView mAdView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    // A banner ad is requested each time the schedule layout is built.
		    mAdView.loadAd(adRequest);
			
			LinearLayout linearLayoutlistHeading = (LinearLayout) findViewById(R.id.layout_schedule_heading);
			
			TextView tv_title1 = (TextView) linearLayoutlistHeading.findViewById(R.id.textView_title1);
			TextView tv_title2 = (TextView) linearLayoutlistHeading.findViewById(R.id.textView_title2);
			
			tv_title1.setText(ap.getName());
			tv_title2.setText(aps.getServiceName());
			
	    	LinearLayout linearLayoutlist = (LinearLayout) findViewById(R.id.layout_schedule_wrapper);
	    	
	    	if(scheduleList != null) {
		    	for(Map<String, String> scheduleEntry: scheduleList) {
		    		
		    		LinearLayout vg = (LinearLayout) inflater.inflate(R.layout.layout_schedule_row, null);
		    		
		    		//Six text views reserved for the key value pairs of a schedule entry.
		    		ArrayList<TextView> schedulePartsTextViews = new ArrayList<TextView>();
		    		schedulePartsTextViews.add((TextView) vg.findViewById(R.id.textView1));
		    		schedulePartsTextViews.add((TextView) vg.findViewById(R.id.textView2));
		    		schedulePartsTextViews.add((TextView) vg.findViewById(R.id.textView3));
		    		schedulePartsTextViews.add((TextView) vg.findViewById(R.id.textView4));
		    		schedulePartsTextViews.add((TextView) vg.findViewById(R.id.textView5));
		    		schedulePartsTextViews.add((TextView) vg.findViewById(R.id.textView6));
		    		
		    		// This counter is both the index of the next free TextView and the number of
		    		// views already filled.
		    		Integer textViewPartCounter = 0; 
		    		
		    		Set<String> keys = scheduleEntry.keySet();
		    		
		    		// Field order follows the keySet of whatever Map getScheduleDataMap returned.
		    		// Keys are matched case-insensitively, and once six fields are placed the loop
		    		// keeps iterating but fills nothing more.
		    		for(String k: keys) {
		    			
		    			//Skip hidden fields, image values and keys beyond the six available views.
		    			if(k == null
		    					|| (k.equalsIgnoreCase("Email"))
		    					|| (k.equalsIgnoreCase("PIN"))
		    			 		|| k.equalsIgnoreCase("Sr. No.")
		    					|| k.equalsIgnoreCase("Date")   
		    					|| scheduleEntry.get(k).startsWith("img:")
		    					|| textViewPartCounter >= 6) {
		    				
		    			} else {
		    				
		    				// The counter is post-incremented. For keys Flight, Time, Email and
		    				// Status, Flight goes to textView1, Time to textView2, Email is
		    				// skipped, and Status goes to textView3.
		    				TextViewFormatter.formatTextView(
		    					schedulePartsTextViews.get(textViewPartCounter++), 
		    					k, 
		    					scheduleEntry.get(k));
		    			}
		    		}
		    		
		    		//Fill the vacancies if any with View.GONE
		    		while(textViewPartCounter < 6) {
		    			
			    		// Unused slots are set to GONE so they take no space; in the example
			    		// above, textView4 to textView6 are hidden.
			    		schedulePartsTextViews.get(textViewPartCounter++).setVisibility(View.GONE);
		    		}
		    		
		    		if(linearLayoutlist != null) {
		    			linearLayoutlist.addView(vg);
		    		}
		    	}
	    	}
	}
	
	/**
	 * The String result is a constant; onPostExecute decides success by checking scheduleList
	 * instead.
	 */
	private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {
			
			// If ap or aps is null, scheduleList stays null, which sends onPostExecute down the
			// failure path.
			if(ap != null && aps != null) {
				
				scheduleList = aps.getScheduleDataMap();
			}
			
			return "OK";
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {
			
			// An empty list is treated the same as a failed fetch.
			if(scheduleList != null && scheduleList.size() > 0) {
				
				loadfromAPSList();
			} else {
				
		    	String mesg = "Unable to fetch details. Possibly due to a network problem or server down. Please try again later.";
		    	Toast.makeText(Panel_Schedue.this, mesg, Toast.LENGTH_LONG).show();
		    	
		    	// Closes the screen so the user returns to the service selection.
		    	finish();
			}
		}
	}
}
