/*
 * Supplies the content view for a GeneralDialogFragment: a message line and a button that can lead
 * to a publish screen. The fragment passes itself in through sendDialogFragment, and that must
 * happen before the button is tapped because the click handler dismisses it. The publish type set
 * through newInstance or setGoCheyouPublishType decides where a tap leads. The message can be set
 * at any time through setMsg.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.GeneralDialogFragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.PublishReputationActivity;
import com.drarono.autoeasy.module.cheyou.CheyouPublishActivity;

@NBSInstrumented
public class KeyWordDialog extends LinearLayout implements View.OnClickListener, BaseDialogFragment.BaseDialogFragmentControler {
	
    GeneralDialogFragment dialog;
	/**没有相关车型，现在就去发布*/
	protected Button btnGo;
	private TextView textMsg;
	
	private String msg;
	
	/**
	 * -1 means no publish screen is opened on tap. 5 opens the reputation publisher, and any other
	 * value is passed on to the cheyou publisher.
	 */
	private int goCheyouPublishType = -1;
	
	public KeyWordDialog(Context context) {
		super(context);
		init(context);
	}
	
	public KeyWordDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public static KeyWordDialog newInstance(Context context,int goCheyouPublishType) {
		KeyWordDialog dialog=new KeyWordDialog(context);
		return dialog.setGoCheyouPublishType(goCheyouPublishType);
	}
	public static KeyWordDialog newInstance(Context context) {
		return new KeyWordDialog(context);
	}
	

	private void findViews() {
		textMsg =(TextView) findViewById(R.id.text_msg);
		btnGo = (Button) findViewById(R.id.btn_go);
		btnGo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v == btnGo ) {
			dialog.dismiss();
			// With the default -1 the tap only dismisses the dialog, and the host activity stays
			// open.
			if(goCheyouPublishType!=-1){
				if(goCheyouPublishType==5)
					PublishReputationActivity.start((Activity)getContext());
				else
					CheyouPublishActivity.start((Activity) getContext(),goCheyouPublishType,0,true);
				// This assumes the view's context is an Activity. A failure to finish is printed
				// and ignored; the publish screen has already been started by then.
				try{
					((Activity) getContext()).finish();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		} 
		NBSEventTraceEngine.onClickEventExit();
	}
	
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.key_word_dialog, this,true);
		findViews();
		if(msg!=null)
			textMsg.setText(msg);
	}
	
	@Override
	public void sendDialogFragment(GeneralDialogFragment dialog) {
		this.dialog=dialog;
	}

	
	public KeyWordDialog setGoCheyouPublishType(int goCheyouPublishType){
		this.goCheyouPublishType=goCheyouPublishType;
		return this;
	}
	
	/**
	 * Stores the text and shows it at once, since the views are already inflated after either
	 * constructor.
	 */
	public KeyWordDialog setMsg(String msg) {
		this.msg=msg;
		if(textMsg!=null)
			textMsg.setText(msg);
		return this;
	}
}
