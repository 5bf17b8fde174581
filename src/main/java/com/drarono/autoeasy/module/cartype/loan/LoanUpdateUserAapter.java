/*
 * Builds the rows of a loan applicant form. Row titles come from the loan_update_item array, and
 * each answer is read from PreferenceLoan under the LoanUpdateUserActivity.KEY entry at the same
 * position. Positions 0 and 7 are tip headers, and position 4 is an editable row checked by
 * IdentityVerification. Every other position shows its saved value as read-only text. The editable
 * row depends on KEY[3]: it refuses focus with a toast until KEY[3] holds a value, and it stores
 * its text in KEY[4] only while the text passes the check.
 */
package com.drarono.autoeasy.module.cartype.loan;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class LoanUpdateUserAapter extends BaseAdapter {
	private String[] TITLE;
	private Context mContext;
	private EditText mEditText;
	private ImageView mImageView;
	
	public LoanUpdateUserAapter(Context context) {
		mContext = context;
		// getView indexes KEY by position, so KEY needs at least as many entries as this array.
		// The special positions 0, 4 and 7 assume this order of titles.
		TITLE = mContext.getResources().getStringArray(R.array.loan_update_item);
	}

	@Override
	public int getCount() {
		return TITLE.length;
	}

	@Override
	public Object getItem(int position) {
		// Row data lives in PreferenceLoan, not in the adapter, so no item object is returned.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// convertView is never reused. Rows come from three layouts, and inflating fresh each time
		// keeps a row from being bound into another row's layout.
		if(position == 0 || position == 7){
			view = View.inflate(parent.getContext(), R.layout.item_loan_update_tip, null);
			TextView mTipTextView = (TextView) view.findViewById(R.id.text_item_loan_update_title);
			mTipTextView.setText(TITLE[position]);
		}else if(position == 4){
			view = View.inflate(parent.getContext(), R.layout.item_loan_update_people, null);
			TextView mTextView = (TextView) view.findViewById(R.id.text_item_loan_update_title);
			// These are fields, but the listeners below act on the views of this row only.
			mEditText = (EditText) view.findViewById(R.id.edittext_item_loan_update_people);
			mImageView = (ImageView) view.findViewById(R.id.image_item_loan_update_people);
			final ImageView imageView = mImageView;
			mImageView.setVisibility(View.INVISIBLE);
			mTextView.setText(TITLE[position]);
			// Position is 4 here, so this restores the text last stored under KEY[4].
			String peopleTemp = PreferenceLoan.get(LoanUpdateUserActivity.KEY[position],"");
			if(!TextUtils.isEmpty(peopleTemp)){
				mEditText.setText(peopleTemp);
			}
			
			// Once KEY[3] has a saved value, the field takes focus as soon as the row is built.
			String identity = PreferenceLoan.get(LoanUpdateUserActivity.KEY[3],"");
			if(!identity.equals("")){
				mEditText.setFocusable(true);
				mEditText.setFocusableInTouchMode(true);
				mEditText.requestFocus();
			}
		
			mEditText.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String IdentityString = IdentityVerification(s.toString());
					// "" and "YES" count as acceptable. When KEY[3] is not "身份证", every input
					// returns "", so the text is stored as typed. Otherwise any other result from
					// IDCard.IDCardValidate shows the image and clears KEY[4]. Each accepted
					// keystroke is committed at once.
					if(IdentityString.equals("") || IdentityString.equals("YES")){
						if(imageView.getVisibility() == View.VISIBLE){
							imageView.setVisibility(View.INVISIBLE);
						}
						PreferenceLoan.put(LoanUpdateUserActivity.KEY[4], s.toString());
						PreferenceLoan.commit();
					}else{
						if(imageView.getVisibility() == View.INVISIBLE){
							imageView.setVisibility(View.VISIBLE);
						}
						// Clears only when something is stored, so invalid typing does not write
						// on every keystroke.
						if(!TextUtils.isEmpty(PreferenceLoan.get(LoanUpdateUserActivity.KEY[4],""))){
							PreferenceLoan.put(LoanUpdateUserActivity.KEY[4], "");
							PreferenceLoan.commit();
						}
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			
			
			mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
						String identity = PreferenceLoan.get(LoanUpdateUserActivity.KEY[3],"");
						// With no value in KEY[3], the field shows a long toast and drops focus,
						// which blocks typing until that row is answered.
						if(identity.equals("")){
							Toast.makeText(AutoEasyApplication.getInstance().getApplicationContext(),
									ResourceUtils.getString(R.string.loan_update_people_tip), Toast.LENGTH_LONG).show();
							v.clearFocus();
						}
					}
				}
			});
			
		}else{
			view = View.inflate(parent.getContext(), R.layout.item_loan_update_user, null);
			holder = new ViewHolder();
			holder.mTitleView = (TextView) view.findViewById(R.id.text_item_loan_update_title);
			holder.mTextView = (TextView) view.findViewById(R.id.text_item_loan_update_item);
			holder.mTitleView.setText(TITLE[position]);
			// An empty stored value leaves the layout's own text and color in place. Only a saved
			// answer replaces them with the skin color.
			String vaule = PreferenceLoan.get(LoanUpdateUserActivity.KEY[position],"");
			if(!TextUtils.isEmpty(vaule)){
				holder.mTextView.setText(vaule);
				holder.mTextView.setTextColor(SkinManager.getInstance().getColorStateList(2131624661));
			}
			
		}
		return view;
	}
	
	static class ViewHolder{
		public TextView mTitleView;
		public TextView mTextView;
	}
	
	/**
	 * Checks the number only when KEY[3] equals the literal "身份证"; any other type, or empty input,
	 * returns "". For example, with KEY[3] set to "身份证" and input "123", the result is whatever
	 * IDCard.IDCardValidate returns for "123".
	 */
	private String IdentityVerification(String id){
		String identity = PreferenceLoan.get(LoanUpdateUserActivity.KEY[3],"");
		if(!identity.equals("身份证")){
			return "";
		}else{
			if(id.equals("")){
				return "";
			}else{
				return IDCard.IDCardValidate(id);
			}
		}
		
	}
}
