/*
 * Backs a list of string choices. Each row shows one entry, and its image is visible only when the
 * entry equals clickString, the value passed at construction. Rows are recycled through a
 * ViewHolder stored in the view tag. There is no setter for clickString, so showing a different
 * choice as selected needs a new adapter.
 */
package com.drarono.autoeasy.module.cartype.loan;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;

import java.util.List;

public class LoanSelcectAdapter extends BaseAdapter {
	private List<String> mList;
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Compared with each title by equals, so it must match the list entry exactly.
	 */
	private String clickString;

	public LoanSelcectAdapter(Activity context,List<String> list,String clickString) {
		mContext = context;
		mList = list; 
		this.clickString = clickString;
		inflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		return mList.size();
	}

	public String getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_loan_select, null);
			holder = new ViewHolder();
			holder.mTextView = (TextView) convertView.findViewById(R.id.text_item_loan_select);
			holder.mImageView = (ImageView) convertView.findViewById(R.id.image_item_loan_selcet);
			// The tag lets a recycled row reuse its looked-up views without calling findViewById
			// again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String title = mList.get(position);
		holder.mTextView.setText(title);
		// Null or empty titles skip this block, so the image keeps whatever visibility the
		// recycled view last had.
		if(title != null && !title.equals("")){
			if(title.equals(clickString)){
				holder.mImageView.setVisibility(View.VISIBLE);
			}else{
				holder.mImageView.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	static class ViewHolder {
		public TextView mTextView;
		public ImageView mImageView;
	}
}
