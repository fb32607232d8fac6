/*
 * Fills a picture grid from a list of drawable ids, sizing each new cell to an equal share of the
 * grid height and starting a wobble animation on it. setRowCount and setGridHeight must be called
 * before the grid first asks for views, since the cell height comes from both.
 */
package com.brimelio.picturematch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brimelio.hindi_pathsala.R;

import java.util.ArrayList;

public class PictureMatchAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Integer> imageIds;
	/**
	 * Must be nonzero whenever a new cell is made, or the integer division by it throws.
	 */
	private int rowCount;
	private int gridHeight;
	// Constructor
	public PictureMatchAdapter(Context c, ArrayList<Integer> imageIds){
		this.imageIds = imageIds;
		mContext = c;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public void setGridHeight(int gridHeight) {
		this.gridHeight = gridHeight;
	}

	@Override
	public int getCount() {
		return imageIds.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ImageView picture;
		LayoutInflater inflater = 
				(LayoutInflater)mContext.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);

		// The animation is set only for a new view. A recycled convertView gets this position's
		// image.
		if(v == null){
			v = inflater.inflate(R.layout.picturematchitem, null);
			// each cell takes an equal share of the grid height
			AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 
					gridHeight/rowCount);
			// Integer division: a 900 px grid with 4 rows gives 225 px cells, and any remainder is
			// dropped.
			v.setLayoutParams(params);
			picture = (ImageView) v.findViewById(R.id.grid_item_label);
			picture.setImageResource(imageIds.get(position));

			Animation animWobble = AnimationUtils.loadAnimation(mContext, R.anim.wobble);
			picture.startAnimation(animWobble);
		} else {
			// A reused view keeps the height set when it was made, so later setter calls do not
			// resize it.
			picture = (ImageView) v.findViewById(R.id.grid_item_label);
			picture.setImageResource(imageIds.get(position));
		}

		return v;
	}


}
