/*
 * Lists the configured airports as inflated rows and, when a row is clicked, opens the
 * arrival/departure screen for that airport. onCreate builds one row per Airport from
 * AirportConfig.getAirports() and writes the IATA code into a label with a fixed prefix.
 * airportNameClickHandler reads that label back, strips IATA_PREFIX and passes the bare code as
 * the "IATA" extra. The row text is the only link between the two methods, so the label format and
 * the prefix must stay in step.
 */
package com.zentelix.android.flyme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentelix.android.flyme.data.Airport;
import com.zentelix.android.flyme.utils.AirportConfig;

import java.util.HashMap;

public class Panel_AirportSelection extends Activity {
	
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.layout_airport_selection);
	    
	    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    
	    if (inflater == null) {
	    	
	    	String mesg = "Unable to add entries to List. The list inflater is bad!";
	    	Toast.makeText(this, mesg, Toast.LENGTH_LONG).show();
	    	
	    	finish();
	    }
	    
	    LinearLayout linearLayoutlist = (LinearLayout) findViewById(R.id.airport_selection_linearlayout);
		    
	    //Define airport list from the configured airports.
	    HashMap<String, Airport> apMap = AirportConfig.getAirports();
	    
	    // Rows appear in the map's values() order, which a HashMap does not define; an empty map
	    // leaves the list empty.
	    for(Airport ap: apMap.values()) {
	    	
	    	LinearLayout vg = (LinearLayout) inflater.inflate(R.layout.layout_airport_selection_row, null);
	    	
	    	TextView textView_location = (TextView) vg.findViewById(R.id.airport_location);
	    	TextView textView_name = (TextView) vg.findViewById(R.id.airport_name);
	    	TextView textView_iata = (TextView) vg.findViewById(R.id.airport_iata);
	    	
	    	textView_location.setText(ap.getCity() + ", " + ap.getCountry());
	    	textView_name.setText(ap.getName());
	    	// The text must begin with exactly IATA_PREFIX, because the click handler removes it
	    	// by length, so "IATA Code: XYZ" becomes "XYZ".
	    	textView_iata.setText("IATA Code: " + ap.getIATACode());
	    	
	    	linearLayoutlist.addView(vg);
	    	
	    }
	}
	
	public void airportNameClickHandler(View view) {
		
		// The cast requires the clicked view to be the row LinearLayout that holds the
		// airport_iata TextView.
		LinearLayout parentRow = (LinearLayout) view;
		TextView textViewIATA = (TextView) parentRow.findViewById(R.id.airport_iata);
		String airportIATACode = textViewIATA.getText().toString();
		
		Intent explicitIntent = new Intent(this, Panel_ArrivalDepartureSelection.class);
		
		Bundle bundle = new Bundle();
	    
	    // IATA_PREFIX is 11 characters long, so substring(11) keeps only the code, which the next
	    // screen uses as a key into AirportConfig.getAirports().
	    bundle.putString("IATA", airportIATACode.substring(IATA_PREFIX.length()));
	    explicitIntent.putExtras(bundle);
	    
	    startActivity(explicitIntent);
		
	}

	/**
	 * Must match the literal used when the row label is built in onCreate.
	 */
	private static final String IATA_PREFIX = "IATA Code: ";
}
