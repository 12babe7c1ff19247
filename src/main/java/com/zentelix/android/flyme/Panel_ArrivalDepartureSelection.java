/*
 * Shows the services of one airport, one row per AirportService, for the IATA code that arrives in
 * the "IATA" extra. onCreate resolves the Airport from AirportConfig and stores the code and the
 * airport in fields. When a row is clicked, the handler reads the service name back from the row
 * and, only if the device is online, opens the schedule screen with "TAG" and "IATA" extras;
 * otherwise it shows a no-internet dialog.
 */
package com.zentelix.android.flyme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentelix.android.flyme.data.Airport;
import com.zentelix.android.flyme.data.AirportService;
import com.zentelix.android.flyme.utils.AirportConfig;
import com.zentelix.android.flyme.utils.Utils;

public class Panel_ArrivalDepartureSelection extends Activity {
	
	/**
	 * Kept from onCreate so the click handler can forward the same code to the schedule screen.
	 */
	String iataCode;
	Airport ap;
	
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.layout_arrival_departure_selection);
	    
	    Bundle extras = getIntent().getExtras(); 
	    iataCode = extras.getString("IATA");
	    
	    // A missing or blank code leaves ap null. The lookup is an exact key match on the
	    // untrimmed value, so " XYZ" would not find "XYZ".
	    if(iataCode != null && iataCode.trim().length() > 0) {
	    	ap = AirportConfig.getAirports().get(iataCode);
	    } else {
	    	ap = null;
	    }
	    
	    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    
	    if (inflater == null) {
	    	
	    	String mesg = "Unable to add entries to List. The list inflater is bad!";
	    	Toast.makeText(this, mesg, Toast.LENGTH_LONG).show();
	    	
	    	finish();
	    }
	    
	    TextView aname = (TextView) findViewById(R.id.label_airport);
	    LinearLayout linearLayoutlist = (LinearLayout) findViewById(R.id.arrival_departure_selection_linearlayout);
	    
	    aname.setText(ap.getName());
	    
	    // One row is built per service in the map's values() order.
	    for(AirportService aps: ap.getServices().values()) {
	    	
	    	LinearLayout vg = (LinearLayout) inflater.inflate(R.layout.layout_arrival_departure_selection_row, null);
	    	
	    	ImageView imageView = (ImageView) vg.findViewById(R.id.image_ad_icon);
	    	
	    	// "Arrival" is checked first, so a name containing both words gets the arrival icon; a
	    	// name containing neither keeps the layout's default image.
	    	if(aps.getServiceName().contains("Arrival")) {
	    		imageView.setImageResource(R.drawable.arrival);
	    	} else if(aps.getServiceName().contains("Departure")) {
	    		imageView.setImageResource(R.drawable.departure);
	    	}
	    	
	    	TextView textView_tag = (TextView) vg.findViewById(R.id.arrival_departure_tag);
	    	// The tag holds the full service name, which the click handler sends as "TAG" and the
	    	// schedule screen uses as a key into getServices(), so it must not be reformatted.
	    	textView_tag.setText(aps.getServiceName());
	    	
	    	TextView textView_desc = (TextView) vg.findViewById(R.id.arrival_departure_desc);
	    	// Every row shows the same airport description; only the icon and the tag differ
	    	// between services.
	    	textView_desc.setText(ap.getName() + ", " + ap.getCity() + ", " + ap.getState());
	    	
	    	linearLayoutlist.addView(vg);
	    	
	    }
	}
	
	public void arrivalDepartureSelectionClickHandler(View view) {
		
		LinearLayout parentRow = (LinearLayout) view;
		TextView textView_tag = (TextView) parentRow.findViewById(R.id.arrival_departure_tag);
		String arrival_departure_tag = textView_tag.getText().toString();
		
		
		// The schedule screen is opened only when Utils.isOnline reports a connection.
		if (Utils.isOnline(this)) {
				
				Intent explicitIntent = new Intent(this, Panel_Schedue.class);
				
				Bundle bundle = new Bundle();
			    bundle.putString("TAG", arrival_departure_tag);
			    // This is the code stored in onCreate, not one read from the row.
			    bundle.putString("IATA", iataCode);
			    explicitIntent.putExtras(bundle);
			    
			    startActivity(explicitIntent);

		} else {
			
			Utils.showNoInternetDialog(this);
		}
		
	}

}
