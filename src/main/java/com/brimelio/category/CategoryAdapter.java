/*
 * Builds the tiles of the category list and turns a tap into a spoken title, a wait dialog and the
 * launch of MainScreen. getView binds each CategoryItem to a recycled row and attaches a click
 * listener. The listener counts the tap on the owning activity, shows the dialog and starts a
 * thread that speaks the title, waits, then posts the title to the handler. The handler calls
 * openCategory on its own looper thread. openCategory speaks a sample word, sets the ad flag from
 * the activity's shared click counter and threshold, starts MainScreen and dismisses the dialog
 * that showProgressDialog stored in the dialog field.
 */
package com.brimelio.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelio.hindi_pathsala.R;
import com.brimelio.mainscreen.MainScreen;
import com.brimelio.util.AppUtils;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
	/**
	 * Used for inflation, resources, animations and startActivity; getView casts it to Activity,
	 * so it must be one.
	 */
	private Context context;
	/**
	 * Backing list read by position; getCount follows its size.
	 */
	private ArrayList<CategoryItem> items;
	/**
	 * Holds at most one wait dialog: showProgressDialog replaces it and openCategory dismisses it.
	 */
	Dialog dialog;
	/**
	 * Shared state is read and written on this activity: soundOn, speechHelper, helpClicks,
	 * randomAdValue and maxRandom.
	 */
	private CategoryActivity   activity;

	public CategoryAdapter(CategoryActivity activity,Context context,ArrayList<CategoryItem> items) {
		this.activity  = activity;
		this.context = context;
		this.items = items;
	}

	/**
	 * Cached in the row's tag so a recycled row skips the findViewById lookups.
	 */
	private static class ViewHolder {
		ImageView image;
		TextView heading;
		LinearLayout container;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no row to reuse, so one is inflated and its holder
		// stored as the tag; otherwise the tag stored here earlier is read back.
		if (convertView == null) {
 
			LayoutInflater mInflater = ((Activity) context)
					.getLayoutInflater();
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.image_item, parent, false);
 
			holder.image = (ImageView) convertView.findViewById(R.id.imageView);
			holder.heading = (TextView) convertView.findViewById(R.id.heading_txt);
			holder.container = (LinearLayout) convertView.findViewById(R.id.bglayout);
 
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CategoryItem item = items.get(position);
		holder.image.setImageResource(item.getImageRes());
		holder.heading.setText(item.getTitle());

		// Positions 0 to 7 get box shapes 1 to 8, and positions 8 to 11 start over at shapes 1 to
		// 4, so position 9 gets shape 2; past 11 no background is set, and a recycled view keeps
		// the one from its earlier position.
		if (position == 0) {
			holder.image
					.setBackgroundResource(R.drawable.rectanglebox_shape1);
		} else if (position == 1) {
			holder.image
					.setBackgroundResource(R.drawable.rectanglebox_shape2);
		} else if (position == 2) {
			holder.image
					.setBackgroundResource(R.drawable.rectanglebox_shape3);
		} else if (position == 3) {
			holder.image
					.setBackgroundResource(R.drawable.rectanglebox_shape4);
		} else if (position == 4) {
			holder.image
					.setBackgroundResource(R.drawable.rectanglebox_shape5);
		} else if (position == 5) {
			holder.image
					.setBackgroundResource(R.drawable.rectanglebox_shape6);
		} else if (position == 6) {
			holder.image
					.setBackgroundResource(R.drawable.rectanglebox_shape7);
		} else if (position == 7) {
			holder.image
					.setBackgroundResource(R.drawable.rectanglebox_shape8);
		} else if (position == 8) {           
			holder.image
					.setBackgroundResource(R.drawable.rectanglebox_shape1);
		} else if (position == 9) {
			holder.image
					.setBackgroundResource(R.drawable.rectanglebox_shape2);
		}else if (position == 10) {
			holder.image
					.setBackgroundResource(R.drawable.rectanglebox_shape3);
		}else if (position == 11) {
			holder.image
					.setBackgroundResource(R.drawable.rectanglebox_shape4);
		}

		// The listener is set again on each bind so it captures this position's item rather than
		// the row's earlier one.
		holder.container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Animation pulse = AnimationUtils.loadAnimation(context, R.anim.bounce);
				// Counted before the dialog and speech, so openCategory sees this tap when it
				// compares against randomAdValue.
				activity.helpClicks++;
				showProgressDialog(activity);
				Thread speechThread;

				// Speaking and the wait run off the UI thread. An exception in the try block is
				// caught, so the message below is still sent and openCategory still runs.
				speechThread = new Thread(new Runnable() {
					public void run() {
						try {
							if (activity.soundOn){
								activity.speechHelper.speak(item.getTitle());
								Thread.sleep(delayMillis);
							}
						} catch (Exception e) {
						} 
						// Hands the title back through the handler, so openCategory runs on the
						// handler's thread and not on this worker thread.
						handler.obtainMessage(MSG, 0, 0, item.getTitle()).sendToTarget();
					}
				});
				speechThread.start();
			}
		});

		return convertView;
	}

	private final static int MSG = 0;
	/**
	 * Pause in milliseconds after speaking the title, used only when sound is on; 3000 gives about
	 * three seconds before the category opens.
	 */
	private int delayMillis = 3000;
	/**
	 * Created with no Looper argument, so it binds to the looper of the thread that builds the
	 * adapter and runs handleMessage there.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG){
				// The message carries the selected category name
				String text = (String) msg.obj;
				openCategory(text);
			}
		}
	};

	/**
	 * The name is matched against localized string resources. Each match speaks a fixed sample
	 * word for that category when sound is on; a name that matches none opens with no extra
	 * speech.
	 */
	public void openCategory(String categoryName) {
		Intent mainScreenIntent = new Intent(context, MainScreen.class);
		mainScreenIntent.putExtra("categorySelection", categoryName);
		if (categoryName.equals(context.getResources().getString(R.string.name_of_days))) {
			if (activity.soundOn){
				activity.speechHelper.speak("सोमवार");
			}
		} else if (categoryName.equals(context.getResources().getString(R.string.name_of_months))) {
			if (activity.soundOn){
				activity.speechHelper.speak("चैत्र");
			}
		}else if (categoryName.equals(context.getResources().getString(R.string.swarwithcharitr))) {
			if (activity.soundOn){
				activity.speechHelper.speak("अ से अनार");
			}
		}else if (categoryName.equals(context.getResources().getString(R.string.byanjanwithcharitr))) {
			if (activity.soundOn){
				activity.speechHelper.speak("क से कबूतर");
			}
		}else if (categoryName.equals(context.getResources().getString(R.string.name_of_fruits))) {
			if (activity.soundOn){
				activity.speechHelper.speak("सेब");
			}
		}else if (categoryName.equals(context.getResources().getString(R.string.name_of_vegetables))) {
			if (activity.soundOn){
				activity.speechHelper.speak("टमाटर");
			}
		}else if (categoryName.equals(context.getResources().getString(R.string.counting))) {
			if (activity.soundOn){
				activity.speechHelper.speak("शून्य");
			}
		}else if (categoryName.equals(context.getResources().getString(R.string.name_of_flowers))) {
			if (activity.soundOn){
				activity.speechHelper.speak("मोगरा");
			}
		}else if (categoryName.equals(context.getResources().getString(R.string.name_of_birds))) {
			if (activity.soundOn){
				activity.speechHelper.speak("गरुड़");
			}
		}else if (categoryName.equals(context.getResources().getString(R.string.name_of_animals))) {
			if (activity.soundOn){
				activity.speechHelper.speak("घोड़ा");
			}
		}else if (categoryName.equals(context.getResources().getString(R.string.name_of_bodyparts))) {
			if (activity.soundOn){
				activity.speechHelper.speak("बाल");
			}
		}else if (categoryName.equals(context.getResources().getString(R.string.name_of_colors))) {
			if (activity.soundOn){
				activity.speechHelper.speak("धुमैला");
			}
		}

		// With randomAdValue 3, the first two taps pass false; the third passes true, resets
		// helpClicks to 0 and draws a new threshold from randomInRange(1, maxRandom).
		if(activity.helpClicks>=activity.randomAdValue){
			activity.helpClicks = 0;
			mainScreenIntent.putExtra("isAdShow",true);
			activity.randomAdValue = activity.randomInRange(1,activity.maxRandom);
		}else{
			mainScreenIntent.putExtra("isAdShow",false);
		}
		context.startActivity(mainScreenIntent);	
		// Closes the dialog opened by the tap, so showProgressDialog must have run first, as the
		// click listener ensures.
		dialog.dismiss();
	}

	public void showProgressDialog(Activity activity) {

		// A dialog still showing from an earlier tap is dismissed before the field is overwritten,
		// so it is not left on screen with no reference.
		if (dialog != null) dialog.dismiss();
		dialog = new Dialog(activity, R.style.Dialog_No_Border);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The visible frame of the owning window sets the minimum size: on a 1080 by 1920 frame
		// the view is at least 756 wide and 384 tall.
		Rect displayRectangle = new Rect();
		// This uses the field, not the parameter, so the size comes from the adapter's own
		// activity.
		Window window = this.activity.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.progressbar_dialog, null);

		LinearLayout main = (LinearLayout) view.findViewById(R.id.cadllMain);
		view.setMinimumWidth((int) (displayRectangle.width() * 0.7f));
		view.setMinimumHeight((int) (displayRectangle.height() * 0.2f));
		main.setBackgroundResource(R.drawable.btn_style_border_roundcorner);
		TextView textView = (TextView) view.findViewById(R.id.name);
		ImageView ivWobble = (ImageView) view.findViewById(R.id.spin_kit);
		Animation animWobble = AnimationUtils.loadAnimation(context, R.anim.wobble);
		ivWobble.startAnimation(animWobble);
		textView.setTypeface(AppUtils.boldTypeface);
		textView.setText("कृपया प्रतीक्षा करें...");
		dialog.setContentView(view);
		dialog.show();
	}
}
