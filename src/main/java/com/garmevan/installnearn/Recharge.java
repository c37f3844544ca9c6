/*
 * Fragment for the rewards tab. It inflates the recharge form and shows the stored "Total_Install"
 * count, highlighted, ahead of the count view's own text. The proceed button is handed to
 * RechargeClickListener, and the static accessors expose the form fields and settings to that
 * listener. submitRecharge starts a static OffersLoadTask with a progress message and mode 4.
 */
package com.garmevan.installnearn;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.AppSettings;
import unnamed.OffersLoadTask;
import unnamed.RechargeClickListener;

/**
 * Recharge.java - The Recharge fragment for our App (loads the recharge
 * section)
 */
public class Recharge extends Fragment {

	// Class Fields Start.
	private TextView countView;
	private String totalInstall = "";

	/**
	 * Static, so each submitRecharge call replaces the previous task reference.
	 */
	private static OffersLoadTask rechargeTask = null;

	private Button proceedButton;
	private EditText replyToInput, verifyInput, rechargeNumberInput;
	private AppSettings prefs = AppSettings.getInstance();

	// Class Fields End.
	// Instance Values Start.
	/* ********************************************************************************************** */
	/**
	 * Constructor
	 */
	public Recharge() {
		super();
	}

	public static String getTotalInstall(Recharge recharge) {
		return recharge.totalInstall;
	}

	/**
	 * Starts the recharge request task.
	 */
	public static void submitRecharge(Context context) {

		// Calls execute and then startLoading on the new task.
		rechargeTask = new OffersLoadTask(context,
				"Please Wait Recharge Request Process.",
				4);
		rechargeTask.execute();
		rechargeTask.startLoading();
	}

	public static EditText getReplyToInput(Recharge recharge) {
		return recharge.replyToInput;
	}

	public static EditText getVerifyInput(Recharge recharge) {
		return recharge.verifyInput;
	}

	public static EditText getRechargeNumberInput(Recharge recharge) {
		return recharge.rechargeNumberInput;
	}

	public static AppSettings getPrefs(Recharge recharge) {
		return recharge.prefs;
	}

	/**
	 * Build View and intialize it with specific view and controll from there.
	 */

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.webview, container, false);

		proceedButton = (Button) rootView.findViewById(R.id.btProceed);
		replyToInput = (EditText) rootView.findViewById(R.id.etReplyTo);
		verifyInput = (EditText) rootView.findViewById(R.id.etReplyToVerify);
		rechargeNumberInput = (EditText) rootView
				.findViewById(R.id.etRechargeNumber);

		countView = (TextView) rootView.findViewById(R.id.count);

		AppSettings.getInstance();
		// Read fresh each time the view is created, with "" as the default.
		totalInstall = AppSettings.getValue(Recharge.this.getActivity(),
				"Total_Install", "");

		// Example: a count of "12" and label "Installs" gives "12 Installs". Only the first two
		// characters get the spans below.
		String word1 = totalInstall + " "
				+ countView.getText().toString() + "";
		SpannableStringBuilder str = new SpannableStringBuilder(word1);
		ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.rgb(220, 20,
				60));
		StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD);
		// The count part is styled red, 1.8 times larger and bold; the rest keeps the layout's
		// style.
		str.setSpan(fcsRed, 0, totalInstall.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		str.setSpan(new RelativeSizeSpan(1.8f), 0, totalInstall.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(bold, 0, totalInstall.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		countView.setText(str);

		proceedButton.setOnClickListener(new RechargeClickListener(Recharge.this));
		return rootView;
	}
	
}
// End Recharge.java
