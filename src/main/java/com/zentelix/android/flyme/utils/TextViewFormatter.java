package com.zentelix.android.flyme.utils;

import android.graphics.Color;
import android.widget.TextView;

public class TextViewFormatter {

    /**
     * Shows "label : value", for example "Gate : 5". Other labels keep the view's current color.
     */
    public static void formatTextView(TextView tv, String label, String value) {
        if(Utils.LABEL_STATUS==label){
            tv.setTextColor(Color.CYAN);
        }else if(Utils.LABEL_AIRLINE==label || Utils.LABEL_FLIGHT==label) {
            tv.setTextColor(Color.WHITE);
        }
        tv.setText(label + " : " + value);
    }
}
