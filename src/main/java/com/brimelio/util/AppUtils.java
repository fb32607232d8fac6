/*
 * Constructing an instance loads the app's font assets into static typeface fields that other
 * screens read; until some code does so, those fields are null. The static methods check
 * connectivity and show a long toast.
 */
package com.brimelio.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class AppUtils {

	public static Typeface regularTypeface;
	public static Typeface boldTypeface;	
	public static boolean enabled = true;
	
	public AppUtils(Context context){
		 regularTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/krishna_normal.Ttf");
		 Typeface.createFromAsset(context.getAssets(),"fonts/krishna_italic.Ttf");
		 boldTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/krishna_bold.Ttf");
	}
	
	/**
	 * Walks every network the ConnectivityManager reports, logging each state, and returns true at
	 * the first CONNECTED one; false when the service or list is null or none is connected.
	 */
	public static boolean isNetworkConnected(Activity activity){
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) 
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) 
				for (int i = 0; i < info.length; i++) 
				{
					Log.i("Class", info[i].getState().toString());
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}
				}
		}
		return false;
	}
	
	public static void showToast(Activity activity,String msg){
		Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
	}
	
}
