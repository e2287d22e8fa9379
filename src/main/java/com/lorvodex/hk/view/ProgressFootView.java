/*
 * List footer with three states: hidden, a loading spinner, and an end-of-list message. It starts
 * hidden and is driven through setState by the list's response and error listeners. mIsEnd is
 * shared state that callers set when no more pages exist; while it is true a HIDE request is
 * ignored, so the end message stays visible.
 */
package com.lorvodex.hk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lorvodex.hk.R;

public class ProgressFootView extends RelativeLayout {

	RelativeLayout endLayout;
	LinearLayout loadingContainer;
	ProgressBar progressBar;
	TextView endText;

	public boolean mIsEnd = false;
	public enum FOOTVIEW_STATE{
		HIDE, LOADING, END
	}

	LayoutInflater inflater;
	Context context;

	public ProgressFootView(Context context) {
		super(context);
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_footer_loading, this);
		this.context = context;
		findViews();
		setupListeners();

		hideInitially();
	}

	private void findViews() {
		loadingContainer = (LinearLayout) findViewById(R.id.ly_parent);
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		endLayout = (RelativeLayout) findViewById(R.id.rl_end);
		endText = (TextView) findViewById(R.id.tv_end);
	}

	private void setupListeners() {


	}

	private void hideInitially(){
		setVisibility(View.GONE);
	}

	public void setState(FOOTVIEW_STATE state){
		switch (state){
			case HIDE:
				// once the end has been reached the footer stays visible
				if(!mIsEnd){
					loadingContainer.setVisibility(GONE);
					setVisibility(View.GONE);
				}
				break;
			// LOADING and END both show the container and the footer itself; they differ only in
			// whether the spinner or the end layout is visible.
			case LOADING:
				loadingContainer.setVisibility(View.VISIBLE);
				setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				endLayout.setVisibility(View.GONE);
				break;
			case END:
				loadingContainer.setVisibility(View.VISIBLE);
				setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				endLayout.setVisibility(View.VISIBLE);
				break;

		}
	}

	/**
	 * Plays a 500 ms shake animation on the end text.
	 */
	public void showEndAnim(){
		YoYo.with(Techniques.Shake).duration(500).playOn(endText);
	}
}
