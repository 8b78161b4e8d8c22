/*
 * Keeps ad unit and placement identifiers, three full-screen mode codes and a display interval as
 * constants, plus one lazily created shared instance that holds interstitial ad objects and a view
 * counter.
 */
package vn.lanvetra.englishgrammar.application;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

public class Admob {
	
    public static final String BANDER_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static final String GG_FULL_BANNER_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";    
    public static final String FB_BANDER_ID = "YOUR_FB_BANNER_PLACEMENT_ID";   
    public static final String FB_FULL_BANNER_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";   
    
    /**
     * Distinct codes 1, 2 and 3 for choosing a full-screen ad mode.
     */
    public static final int SHOW_FULL_MGK  = 1;
    public static final int SHOW_FULL_GG  = 2; 
    public static final int SHOW_FULL_FB  = 3;
    
    /**
     * Evaluates to 45000, computed in int before widening to long.
     */
    public static final long TIME_TO_SHOW = 45*1000;
    
    private static Admob admob =null;
    private AdView fbBanner = null;
    private com.google.android.gms.ads.InterstitialAd ggFullBaner = null;
    private InterstitialAd fbFullBaner = null;
    private int viewCounter;
    private long lastTimeToShow =0;
    
    /**
     * Being synchronized, concurrent first calls create only one instance, and every later call
     * returns that same object.
     */
    public static synchronized Admob getInstance(){
        if(admob == null){
            admob = new Admob();
            admob.ggFullBaner = null;
            admob.fbFullBaner = null;            
            admob.viewCounter = 0;
        }
        return admob;
    }
    
}
