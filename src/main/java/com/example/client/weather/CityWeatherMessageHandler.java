/*
 * Carries out UI work for CityWeatherActivity chosen by a message's what code, so code on other
 * threads can post a number and have the activity's views, dialogs and toasts changed on the
 * handler's thread. Codes 0 to 5 each select one action, and any other code does nothing.
 */
package com.example.client.weather;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.yushi.colorsun.R;

class CityWeatherMessageHandler extends Handler {
	final CityWeatherActivity activity;
	
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that creates this
	 * object, so it must be built on the UI thread for these view calls to be valid.
	 */
	CityWeatherMessageHandler(CityWeatherActivity activity){
		this.activity = activity;
	}
	
	@Override  
    public void handleMessage(Message msg) {  
        super.handleMessage(msg);
        switch (msg.what) {  
        case 0: // refresh views and lists
        	activity.updateViews();
            activity.refreshLists();
            // The button is swapped back in only when the progress view is showing, so a refresh
            // not started from the button leaves both views unchanged.
            if(activity.updateProgress.isShown()){
            	activity.updateProgress.setVisibility(View.INVISIBLE);
            	activity.updateButton.setVisibility(View.VISIBLE);
            }
        	break;
        case 1: // show the city list
        	if(activity.loadingDialog.isShowing())
        		activity.loadingDialog.cancel();
        	activity.showCityList();
        	break;
        case 2: // no city found for the input
        	if(activity.loadingDialog.isShowing())
        		activity.loadingDialog.cancel();
        	Toast.makeText(activity.context, activity.context.getString(R.string.input_error), Toast.LENGTH_LONG).show();
        	break;
        case 3: // show the loading dialog
        	// The other dialogs are closed first so that only the loading dialog stays on screen;
        	// loadingDialog itself is not null-checked and must exist.
        	if(activity.defaultCityDialog!=null)
        		activity.defaultCityDialog.cancel();
        	if(activity.cityListDialog!=null)
        		activity.cityListDialog.cancel();
        	if(!activity.loadingDialog.isShowing())
        		activity.loadingDialog.show();
        	break;
        case 4:
        	Toast.makeText(activity.context, activity.getString(R.string.add_default), Toast.LENGTH_LONG).show();
        	break;
        case 5:
        	Toast.makeText(activity.context, activity.getString(R.string.input_pinyin), Toast.LENGTH_LONG).show();
        	break;
        default:  
            break;  
        }  
    }  
	
}
