package com.zentelix.android.flyme;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int circleCrop=0x7f010005;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
    }
    public static final class color {
        public static final int color_black=0x7f050000;
        public static final int color_darkgreen=0x7f050001;
        public static final int color_gray=0x7f050002;
        public static final int color_lightgray=0x7f050003;
        public static final int color_white=0x7f050004;
    }
    public static final class drawable {
        public static final int airport=0x7f020000;
        public static final int arrival=0x7f020001;
        public static final int backdarkbg=0x7f020002;
        public static final int background_activity1=0x7f020003;
        public static final int background_activity1a=0x7f020004;
        public static final int background_activity2=0x7f020005;
        public static final int background_activity3=0x7f020006;
        public static final int backrepeat1=0x7f020007;
        public static final int backrepeat2=0x7f020008;
        public static final int backrepeat3=0x7f020009;
        public static final int buttonbg2=0x7f02000a;
        public static final int buttonbg3=0x7f02000b;
        public static final int darkbg=0x7f02000c;
        public static final int departure=0x7f02000d;
        public static final int icon=0x7f02000e;
        public static final int myshape1=0x7f02000f;
        public static final int myshape2=0x7f020010;
        public static final int myshape5=0x7f020011;
    }
    public static final class id {
        public static final int adView=0x7f08000e;
        public static final int adjust_height=0x7f080000;
        public static final int adjust_width=0x7f080001;
        public static final int airport_iata=0x7f080008;
        public static final int airport_location=0x7f080006;
        public static final int airport_name=0x7f080007;
        public static final int airport_selection_linearlayout=0x7f080004;
        public static final int arrival_departure_desc=0x7f08000b;
        public static final int arrival_departure_selection_linearlayout=0x7f080009;
        public static final int arrival_departure_tag=0x7f08000a;
        public static final int image_ad_icon=0x7f080005;
        public static final int image_sr_icon=0x7f080014;
        public static final int label_airport=0x7f080003;
        public static final int layout_schedule_heading=0x7f08000f;
        public static final int layout_schedule_wrapper=0x7f080013;
        public static final int none=0x7f080002;
        public static final int schedule_scroller=0x7f080012;
        public static final int textView1=0x7f080015;
        public static final int textView2=0x7f080016;
        public static final int textView3=0x7f080017;
        public static final int textView4=0x7f080018;
        public static final int textView5=0x7f080019;
        public static final int textView6=0x7f08001a;
        public static final int textView_disclaimermessage=0x7f08000c;
        public static final int textView_title1=0x7f080010;
        public static final int textView_title2=0x7f080011;
        public static final int textView_waitmessage=0x7f08000d;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f060000;
    }
    public static final class layout {
        public static final int layout_airport_selection=0x7f030000;
        public static final int layout_airport_selection_row=0x7f030001;
        public static final int layout_arrival_departure_selection=0x7f030002;
        public static final int layout_arrival_departure_selection_row=0x7f030003;
        public static final int layout_pleasewait=0x7f030004;
        public static final int layout_schedule=0x7f030005;
        public static final int layout_schedule_row=0x7f030006;
    }
    public static final class string {
        public static final int accept=0x7f040001;
        public static final int app_name=0x7f040002;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f040003;
        public static final int auth_google_play_services_client_google_display_name=0x7f040004;
        public static final int banner_ad_unit_id=0x7f040005;
        public static final int common_google_play_services_unknown_issue=0x7f040000;
        public static final int create_calendar_message=0x7f040006;
        public static final int create_calendar_title=0x7f040007;
        public static final int decline=0x7f040008;
        public static final int label_disclaimer=0x7f040009;
        public static final int label_dummy=0x7f04000a;
        public static final int label_pleasewait=0x7f04000b;
        public static final int store_picture_message=0x7f04000c;
        public static final int store_picture_title=0x7f04000d;
    }
    public static final class style {
        public static final int Theme_IAPTheme=0x7f070000;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={ 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] LoadingImageView={ 0x7f010003, 0x7f010004, 0x7f010005 };
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
    }
}
