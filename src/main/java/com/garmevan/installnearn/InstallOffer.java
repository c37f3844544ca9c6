/*
 * Shows one offer's details from intent extras, with the image loaded by ImageLoadTask and the
 * done button handled by DoneClickListener. affiliateUrl is the store URL plus an aff_sub value
 * made of the device id followed by the offer id. Leaving the screen, by Back or by a leave hint
 * right after a touch, cancels the image task, sets MainActivity.userLeftApp and finishes; Back
 * also resets MainActivity's tab adapter.
 */
package com.garmevan.installnearn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.DeviceUtils;
import unnamed.DoneClickListener;
import unnamed.ImageLoadTask;

public class InstallOffer extends Activity {
	String points = "";
	String usePoints = "";
	String imageUrl = "";
	public String playStoreUrl= "";
	String name = "";
	String install = "";
	ImageView imageView;
	public Context context;
	public String offerId = "";
	public String affiliateUrl = "";

	Bundle extras;
	long lastInteraction = 0L;
	boolean leftApp = false;
	public ImageLoadTask imageLoadTask;
	public Bitmap bitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setCustomView(R.layout.actionbarheader);
		setContentView(R.layout.installpage);
		context = this;

		extras = getIntent().getExtras();

		points = extras.getString("points");
		usePoints = extras.getString("usepoints");
		imageUrl = extras.getString("ImageUrl");
		playStoreUrl = extras.getString("PlayStoreurl");
		install = extras.getString("Inst");
		name = extras.getString("Name");
		offerId =  extras.getString("offer_id");
		// Built before the null check below; e.g. store URL "u", device id "d" and offer id "7"
		// give "u&aff_sub=d7".
		affiliateUrl = playStoreUrl + "&aff_sub=" + DeviceUtils.getDeviceId(context) + offerId;

		if(offerId == null){
			offerId = "";
		}
		((TextView) findViewById(R.id.promoprice)).setText(points);
		findViewById(R.id.detail);

		TextView medText = (TextView) findViewById(R.id.med_text);
		TextView usePoint = (TextView) findViewById(R.id.priceafter);

		// With no use-points value, both the caption and the value are hidden.
		if(usePoints == null || usePoints.equalsIgnoreCase("")){
			medText.setVisibility(View.GONE);
			usePoint.setVisibility(View.GONE);
		}
		else{
			usePoint.setText(usePoints);
		}
		((TextView) findViewById(R.id.alert_text)).setText(install);
		((TextView) findViewById(R.id.text)).setText(name);
		medText.setText("Use App for 2 weeks and Get");
		((Button) findViewById(R.id.done_btn)).setOnClickListener(new DoneClickListener(this));
		imageView = (ImageView) findViewById(R.id.image);

		// The task gets this activity and the ImageView; onDestroy, Back and a detected leave each
		// cancel it.
		imageLoadTask = new ImageLoadTask(InstallOffer.this, imageView);
		imageLoadTask.execute(imageUrl);
	}
	@Override
	protected void onDestroy() {
		// cancel(true) also asks for a running task to be interrupted, so the load stops with the
		// activity.
		if(imageLoadTask != null)
			imageLoadTask.cancel(true);
		imageLoadTask = null;
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;	
		// Back is consumed here, so the default back handling never runs; other keys go to the
		// superclass.
		if(KeyEvent.KEYCODE_BACK == keyCode) {
			if(imageLoadTask != null)
				imageLoadTask.cancel(true);
			imageLoadTask = null;
			MainActivity.userLeftApp = true;
			MainActivity.resetTabAdapter();
			this.finish();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	@Override
	protected void onStop() {
		// leftApp is set only by onUserLeaveHint and cleared by any later interaction, so only a
		// leave that follows a touch finishes the activity here.
		if (leftApp) {
			leftApp = false;
			if(imageLoadTask != null)
				imageLoadTask.cancel(true);
			imageLoadTask = null;
			MainActivity.userLeftApp = true;
			finish();
		}
		super.onStop();
	}
	@Override
	public void onUserInteraction() {
		// Records each touch or key time for the 100 ms check in onUserLeaveHint.
		lastInteraction = System.currentTimeMillis();
		leftApp = false;
		super.onUserInteraction();
	}
	@Override
	protected void onUserLeaveHint() {
		// A leave hint right after a user interaction means the user left the screen (e.g. pressed Home)
		if (System.currentTimeMillis() - lastInteraction < 100) {
			leftApp = true;
		}
		super.onUserLeaveHint();
	}
}
