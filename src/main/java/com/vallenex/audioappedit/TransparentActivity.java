/*
 * Shows a transparent progress screen while a background task passes each not-yet-scanned entry in
 * AppState.entries to the Android media scanner, one call per file. Completion for every file is
 * reported to a ScanCompleteListener that holds this activity. onCreate captures the entry count,
 * wires the views and cancel button, starts the task, then picks a shared native ad and runs the
 * ad setup. Back presses are ignored until finishAllowed becomes true.
 */
package com.vallenex.audioappedit;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.common.core.AppState;
import base.common.core.CancelClickListener;
import base.common.core.ScanCompleteListener;
import base.common.util.AdKeys;
import base.common.util.AdUtils;

import java.util.Collections;

public class TransparentActivity extends Activity {
	public Button cancelButton;
	public boolean finishAllowed=false;
	public boolean adReady=false;
	public ProgressBar progressBar;
	public TextView percentText;
	public TextView scanningText;
	/**
	 * Snapshot of AppState.entries size taken in onCreate; the scan loop stops here, so entries
	 * added later are not scanned by this task.
	 */
	public int entryCount=0;
    public View.OnClickListener cancelClickListener = new CancelClickListener(this);
	public int scanProgress=0;

    // Runs the media scanner over every entry not yet flagged as scanned
    private class ScanTask  extends AsyncTask<String, String, Object> {
    	/**
    	 * Creating the task starts it; an AsyncTask runs only once, so each scan needs a new
    	 * instance.
    	 */
    	public ScanTask () {
    		this.execute();
    	}

    	@Override
    	protected void onPreExecute() {

    	}

    	@Override
    	protected Object doInBackground(String... dirs) {
    		// Each scanFile call only queues a scan and returns at once, so this loop finishes
    		// before the scans do.
    		for (int i=0;i<entryCount;i+=1) {
    			if ( ! AppState.entries.get(i).scanned)
    				scanFile(AppState.entries.get(i).path);
    		}
    		return "";
    	}


    	@Override
    	protected void onProgressUpdate(String... files) {

    	}

    	@Override
    	protected void onPostExecute(Object result) {

    	}

    }

	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.transparent);
        LinearLayout fbAdHolderLayout=null;
		try {
	    	progressBar=null;
	    	percentText=null;
	    	scanProgress=0;
	    	// If reading the entries throws, the exception is swallowed and entryCount stays 0, so
	    	// the task scans nothing.
	    	entryCount=AppState.entries.size();
		} catch (Exception ee){}
        try {
        	fbAdHolderLayout = (LinearLayout)findViewById(R.id.scan_facebookad);
    		progressBar=(ProgressBar) findViewById(R.id.progressBar);
    		percentText=(TextView) findViewById(R.id.scan_percent);
    		// A missing view throws here and the catch skips the remaining lookups, leaving
    		// cancelButton and scanningText null.
    		progressBar.setMax(AppState.maxProgress);

    		cancelButton=(Button)findViewById(R.id.scan_ok_cancel);
    		if (cancelButton!=null)
    			cancelButton.setOnClickListener(cancelClickListener);
    		
    		scanningText=(TextView)findViewById(R.id.scanning_textview);
    	} catch (Exception ee){}

		if (AppState.nativeAds != null &&  AppState.nativeAds.size() > 0) {
        	// Shuffling reorders the shared list in place, so index 0 is a random ad; e.g. with
        	// three ads each has a one in three chance.
        	Collections.shuffle(AppState.nativeAds);
        	MainActivity.nativeAd = AppState.nativeAds.get(0);
		}
		try {
			// Started before the ad setup so scanning still runs if the ad calls throw.
			new ScanTask();
		} catch (Exception ee){}
		try {
    		AdUtils.prepare(this,"facebookTransparentActivity");
    		AdUtils.update(this,"facebookTransparentActivity");
    		maybeShowAd();
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed(){
		if (finishAllowed)
			super.onBackPressed();
	}

	public void maybeShowAd() {
		if (! AdUtils.isTrue(AdUtils.getValue(this, AdKeys.IN_APP_PURCHASED, "InApp")) && AdUtils.isAvailable(this)) {
    		// Passes only while both counts are below their maximums, e.g. FIRST_MAX 3 with
    		// FIRST_COUNT 2 passes but FIRST_COUNT 3 fails.
    		if (AdUtils.toNumber(AdUtils.getValue(this,AdKeys.FIRST_MAX,"facebookTransparentActivity")) >
    			AdUtils.toNumber(AdUtils.getValue(this,AdKeys.FIRST_COUNT,"facebookTransparentActivity")) && 
    			AdUtils.toNumber(AdUtils.getValue(this,AdKeys.SECOND_MAX,"facebookTransparentActivity")) >
    			AdUtils.toNumber(AdUtils.getValue(this,AdKeys.SECOND_COUNT,"facebookTransparentActivity"))) {
    			AdUtils.isTrue(AdUtils.getValue(this,AdKeys.AD_ENABLED,"facebookTransparentActivity"));
    		}
        }
        if (!AdUtils.isTrue(AdUtils.getValue(this, AdKeys.IN_APP_PURCHASED, "InApp")) && MainActivity.nativeAd!=null && AdUtils.isAvailable(this) &&
        			AdUtils.isTrue(AdUtils.getValue(this,AdKeys.AD_ENABLED,"facebookTransparentActivity"))
        	 	&& adReady) {
        }
    	
	}
    
    public void scanFile(String path){
        try {
            // A null MIME type array lets the scanner infer each file's type; a thrown exception
            // is swallowed so one bad path does not stop the loop.
            MediaScannerConnection.scanFile(this, new String[]
            { path }, null, new ScanCompleteListener(this));
        } catch (Exception ex) {
        }
    }
}
