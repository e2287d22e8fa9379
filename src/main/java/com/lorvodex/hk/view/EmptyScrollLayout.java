/*
 * Manages three overlay states (empty, loading and error) laid over the content of a ScrollView.
 * Callers set views, messages, button listeners and a loading animation through setters, then
 * switch state with showEmpty, showLoading, showError or setEmptyType, each of which runs
 * refreshView. A refresh inflates any missing default layout and writes the stored messages into
 * their text views. The first time the ScrollView has a child, the refresh also adds one
 * RelativeLayout holding the three views to that child. It then makes only the chosen view visible
 * and starts or cancels the spinner. hide makes all three gone without changing the stored state.
 */
package com.lorvodex.hk.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvodex.hk.R;

public class EmptyScrollLayout
{
	/**
	 * State codes kept in emptyType; refreshView's switch handles only these three, and any other
	 * value leaves every view's visibility as it was.
	 */
	public static final int TYPE_EMPTY = 1;
	public static final int TYPE_LOADING = 2;
	public static final int TYPE_ERROR = 3;

	private LayoutInflater layoutInflater;
	private Context context;

	private ScrollView scrollView;
	private ViewGroup loadingView;
	private ViewGroup emptyView;
	private ViewGroup errorView;
	private Animation loadingAnimation;

	/**
	 * Starts as loading, but nothing is shown until a show method or setEmptyType triggers a
	 * refresh.
	 */
	private int emptyType = TYPE_LOADING;
	private String errorMessage = "";
	private String emptyMessage = "";
	private String loadingMessage = "";
	/**
	 * Zero means no spinner view is looked up; inflating the default loading layout overwrites
	 * this with that layout's image id.
	 */
	private int loadingAnimationViewId;
	/**
	 * For each text id, zero means no message is written to that view; ensureViews fills in a
	 * default id only when it inflates the default layout.
	 */
	private int errorTextId;
	private int emptyTextId;
	private int loadingTextId;

	private OnClickListener loadingButtonClickListener;
	private OnClickListener emptyButtonClickListener;
	private OnClickListener errorButtonClickListener;

	/**
	 * Button ids, show flags and listeners are read only in ensureViews while a default layout is
	 * being inflated, so they must be set before the first refresh; later changes do not reach
	 * views already built.
	 */
	private int loadingViewButtonId = R.id.buttonLoading;
	private int errorViewButtonId = R.id.buttonError;
	private int emptyViewButtonId = R.id.buttonEmpty;
	private boolean emptyButtonShown = true;
	private boolean loadingButtonShown = true;
	private boolean errorButtonShown = true;

	/**
	 * Guards the one-time insertion of the overlay container into the ScrollView.
	 */
	private boolean containerAdded;

	/**
	 * Without a ScrollView, refreshes still build views and apply messages, but nothing is
	 * attached or toggled until setScrollView is called.
	 */
	public EmptyScrollLayout (Context context)
	{
		this.context = context;
		layoutInflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		init(context);
	}

	public EmptyScrollLayout (Context context, ScrollView scrollView)
	{
		this.context = context;
		layoutInflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.scrollView = scrollView;
		init(context);
	}

	public ViewGroup getLoadingView ()
	{
		return loadingView;
	}

	public void setLoadingView (ViewGroup loadingView)
	{
		this.loadingView = loadingView;
	}

	public void setLoadingViewRes (int resid)
	{
		// Inflated with no parent, and ensureViews then skips it, so no default text id, button
		// wiring or layout params are applied; it joins the container only if set before the
		// refresh that builds it.
		loadingView = (ViewGroup) layoutInflater.inflate(resid, null);
	}

	public ViewGroup getEmptyView ()
	{
		return emptyView;
	}

	public void setEmptyView (ViewGroup emptyView)
	{
		this.emptyView = emptyView;
	}

	public void setEmptyViewRes (int resid)
	{
		emptyView = (ViewGroup) layoutInflater.inflate(resid, null);
	}

	public ViewGroup getErrorView ()
	{
		return errorView;
	}

	public void setErrorView (ViewGroup errorView)
	{
		this.errorView = errorView;
	}

	public void setErrorViewRes (int resid)
	{
		errorView = (ViewGroup) layoutInflater.inflate(resid, null);
	}

	public Animation getLoadingAnimation ()
	{
		return loadingAnimation;
	}

	public void setLoadingAnimation (Animation loadingAnimation)
	{
		this.loadingAnimation = loadingAnimation;
	}

	public void setLoadingAnimationRes (int resid)
	{
		// Used instead of the built-in rotation when both it and a spinner view are present.
		this.loadingAnimation = AnimationUtils.loadAnimation(context, resid);
	}

	public ScrollView getScrollView ()
	{
		return scrollView;
	}

	public void setScrollView (ScrollView scrollView)
	{
		this.scrollView = scrollView;
	}

	public int getEmptyType ()
	{
		return emptyType;
	}

	public void setEmptyType (int emptytype)
	{
		this.emptyType = emptytype;
		refreshView();
	}

	public String getErrorMessage ()
	{
		return errorMessage;
	}
	/**
	 * The text id is stored for applyMessages; the text is written on the next refresh, not here.
	 */
	public void setErrorMessage (String errorMessage, int textViewId)
	{
		this.errorMessage = errorMessage;
		this.errorTextId = textViewId;
	}

	public void setErrorMessage (String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public String getEmptyMessage ()
	{
		return emptyMessage;
	}

	public void setEmptyMessage (String emptyMessage, int textViewId)
	{
		this.emptyMessage = emptyMessage;
		this.emptyTextId = textViewId;
	}

	public void setEmptyMessage (String emptyMessage)
	{
		this.emptyMessage = emptyMessage;
	}

	public String getLoadingMessage ()
	{
		return loadingMessage;
	}

	public void setLoadingMessage (String loadingMessage, int textViewId)
	{
		this.loadingMessage = loadingMessage;
		this.loadingTextId = textViewId;
	}

	public void setLoadingMessage (String loadingMessage)
	{
		this.loadingMessage = loadingMessage;
	}

	public int getLoadingAnimationViewId ()
	{
		return loadingAnimationViewId;
	}

	public void setLoadingAnimationViewId (int loadingAnimationViewId)
	{
		this.loadingAnimationViewId = loadingAnimationViewId;
	}

	public OnClickListener getLoadingButtonClickListener ()
	{
		return loadingButtonClickListener;
	}

	public void setLoadingButtonClickListener (OnClickListener loadingButtonClickListener)
	{
		this.loadingButtonClickListener = loadingButtonClickListener;
	}

	public OnClickListener getEmptyButtonClickListener ()
	{
		return emptyButtonClickListener;
	}

	public void setEmptyButtonClickListener (OnClickListener emptyButtonClickListener)
	{
		this.emptyButtonClickListener = emptyButtonClickListener;
	}

	public OnClickListener getErrorButtonClickListener ()
	{
		return errorButtonClickListener;
	}

	public void setErrorButtonClickListener (OnClickListener errorButtonClickListener)
	{
		this.errorButtonClickListener = errorButtonClickListener;
	}

	public boolean isEmptyButtonShown ()
	{
		return emptyButtonShown;
	}

	public void setShowEmptyButton (boolean emptyButtonShown)
	{
		this.emptyButtonShown = emptyButtonShown;
	}

	public boolean isLoadingButtonShown ()
	{
		return loadingButtonShown;
	}

	public void setShowLoadingButton (boolean loadingButtonShown)
	{
		this.loadingButtonShown = loadingButtonShown;
	}

	public boolean isErrorButtonShown ()
	{
		return errorButtonShown;
	}

	public void setShowErrorButton (boolean errorButtonShown)
	{
		this.errorButtonShown = errorButtonShown;
	}

	public int getLoadingViewButtonId ()
	{
		return loadingViewButtonId;
	}

	public void setLoadingViewButtonId (int loadingViewButtonId)
	{
		this.loadingViewButtonId = loadingViewButtonId;
	}

	public int getErrorViewButtonId ()
	{
		return errorViewButtonId;
	}

	public void setErrorViewButtonId (int errorViewButtonId)
	{
		this.errorViewButtonId = errorViewButtonId;
	}

	public int getEmptyViewButtonId ()
	{
		return emptyViewButtonId;
	}

	public void setEmptyViewButtonId (int emptyViewButtonId)
	{
		this.emptyViewButtonId = emptyViewButtonId;
	}

	/**
	 * ensureViews must run before applyMessages, whose findViewById calls dereference the three
	 * views whenever a text id is set.
	 */
	private void refreshView ()
	{
		ensureViews();
		applyMessages();

		// The container is built on the first refresh that finds the ScrollView's child; views set
		// or inflated later through the setters are never added to it.
		if (!containerAdded && scrollView != null && scrollView.getChildCount() > 0)
		{
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);

			RelativeLayout relativeLayout = new RelativeLayout(context);
			relativeLayout.setLayoutParams(rlp);

			if (emptyView != null)
				relativeLayout.addView(emptyView);
			if (loadingView != null)
				relativeLayout.addView(loadingView);
			if (errorView != null)
				relativeLayout.addView(errorView);

			containerAdded = true;
			// The first child must be a ViewGroup.
			if (scrollView.getChildCount() > 0)
			{
				ViewGroup view = (ViewGroup) scrollView.getChildAt(0);
				view.addView(relativeLayout);
			}
		}

		if (scrollView != null)
		{
			View loadingAnimationView = null;
			if (loadingAnimationViewId > 0)
				loadingAnimationView = ((Activity) context).findViewById(loadingAnimationViewId);

			switch (emptyType)
			{
			case TYPE_EMPTY:
				if (emptyView != null)
					emptyView.setVisibility(View.VISIBLE);
				if (errorView != null)
					errorView.setVisibility(View.GONE);
				if (loadingView != null)
				{
					loadingView.setVisibility(View.GONE);
					// Only an animation still attached to the view is cancelled, which stops the
					// spinner when leaving the loading state.
					if (loadingAnimationView != null && loadingAnimationView.getAnimation() != null)
						loadingAnimationView.getAnimation().cancel();
				}
				break;
			case TYPE_LOADING:
				if (emptyView != null)
					emptyView.setVisibility(View.GONE);
				if (errorView != null)
					errorView.setVisibility(View.GONE);
				if (loadingView != null)
				{
					loadingView.setVisibility(View.VISIBLE);
					// A custom animation takes precedence; otherwise a new endless rotation is
					// built on every loading refresh.
					if (loadingAnimation != null && loadingAnimationView != null)
					{
						loadingAnimationView.startAnimation(loadingAnimation);
					}
					else if (loadingAnimationView != null)
					{
						loadingAnimationView.startAnimation(createLoadingRotation());
					}
				}
				break;
			case TYPE_ERROR:
				if (emptyView != null)
					emptyView.setVisibility(View.GONE);
				if (errorView != null)
					errorView.setVisibility(View.VISIBLE);
				if (loadingView != null)
				{
					loadingView.setVisibility(View.GONE);
					if (loadingAnimationView != null && loadingAnimationView.getAnimation() != null)
						loadingAnimationView.getAnimation().cancel();
				}
				break;
			}
		}
	}

	private void applyMessages ()
	{
		if (emptyTextId > 0 && emptyMessage != null)
		{
			// Cast to TextView, so the id must name a TextView inside that view.
			TextView emptyMessageTextView = (TextView) emptyView.findViewById(emptyTextId);
			emptyMessageTextView.setText(emptyMessage);
		}
		if (loadingTextId > 0 && loadingMessage != null)
		{
			TextView loadingMessageTextView = (TextView) loadingView.findViewById(loadingTextId);
			loadingMessageTextView.setText(loadingMessage);
		}
		if (errorTextId > 0 && errorMessage != null)
		{
			TextView errorMessageTextView = (TextView) errorView.findViewById(errorTextId);
			errorMessageTextView.setText(errorMessage);
		}
	}

	private void ensureViews ()
	{
		if (emptyView == null)
		{
			// Inflated with no parent; the MATCH_PARENT RelativeLayout params set below are what
			// the container uses when it adds this view.
			emptyView = (ViewGroup) layoutInflater.inflate(R.layout.view_empty, null);
			// A text id set earlier through setEmptyMessage(String, int) is kept.
			if (emptyTextId <= 0)
			{
				emptyTextId = R.id.textViewMessage;
			}
			// The button is wired and shown only when all three conditions hold; otherwise it is
			// hidden.
			if (emptyButtonShown && emptyViewButtonId > 0 && emptyButtonClickListener != null)
			{
				View emptyViewButton = emptyView.findViewById(emptyViewButtonId);
				if (emptyViewButton != null)
				{
					emptyViewButton.setOnClickListener(emptyButtonClickListener);
					emptyViewButton.setVisibility(View.VISIBLE);
				}
			}
			else if (emptyViewButtonId > 0)
			{
				// This lookup has no null check, so the id must exist in the inflated layout.
				emptyView.findViewById(emptyViewButtonId).setVisibility(View.GONE);
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			emptyView.setLayoutParams(params);
		}

		if (loadingView == null)
		{
			loadingView = (ViewGroup) layoutInflater.inflate(R.layout.view_loading, null);
			// Overwrites any id set through setLoadingAnimationViewId, since the default layout
			// supplies its own spinner image.
			loadingAnimationViewId = R.id.imageViewLoading;
			if (loadingTextId <= 0)
				loadingTextId = R.id.textViewMessage;
			if (loadingButtonShown && loadingViewButtonId > 0 && loadingButtonClickListener != null)
			{
				View loadingViewButton = loadingView.findViewById(loadingViewButtonId);
				if (loadingViewButton != null)
				{
					loadingViewButton.setOnClickListener(loadingButtonClickListener);
					loadingViewButton.setVisibility(View.VISIBLE);
				}
			}
			else if (loadingViewButtonId > 0)
			{
				loadingView.findViewById(loadingViewButtonId).setVisibility(View.GONE);
			}
			loadingView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		if (errorView == null)
		{
			// Same default handling as the empty view: default text id, button wiring or hiding,
			// and full-size layout params.
			errorView = (ViewGroup) layoutInflater.inflate(R.layout.view_error, null);
			if (errorTextId <= 0)
			{
				errorTextId = R.id.textViewMessage;
			}
			if (errorButtonShown && errorViewButtonId > 0 && errorButtonClickListener != null)
			{
				View errorViewButton = errorView.findViewById(errorViewButtonId);
				if (errorViewButton != null)
				{
					errorViewButton.setOnClickListener(errorButtonClickListener);
					errorViewButton.setVisibility(View.VISIBLE);
				}
			}
			else if (errorViewButtonId > 0)
			{
				errorView.findViewById(errorViewButtonId).setVisibility(View.GONE);
			}
			errorView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Rotates a view one full turn about its own center every 1500 ms at constant speed, repeating
	 * without end; each call returns a new instance.
	 */
	private static Animation createLoadingRotation ()
	{
		RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setDuration(1500);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);

		return anim;
	}

	/**
	 * Runs in both constructors and loads the default messages from string resources; calling it
	 * again overwrites any messages set since.
	 */
	public void init (Context context)
	{
		this.errorMessage = context.getResources().getString(R.string.error_message);
		this.emptyMessage = context.getResources().getString(R.string.empty_message);
		this.loadingMessage = context.getResources().getString(R.string.loading_message);
	}

	/**
	 * Each show method stores the state and refreshes, the same as setEmptyType with the matching
	 * code.
	 */
	public void showEmpty ()
	{
		emptyType = TYPE_EMPTY;
		refreshView();
	}

	public void showLoading ()
	{
		emptyType = TYPE_LOADING;
		refreshView();
	}

	public void showError ()
	{
		emptyType = TYPE_ERROR;
		refreshView();
	}

	/**
	 * emptyType is left unchanged, and views not yet created are skipped.
	 */
	public void hide ()
	{
		if (loadingView != null)
		{
			loadingView.setVisibility(View.GONE);
		}
		if (emptyView != null)
		{
			emptyView.setVisibility(View.GONE);
		}
		if (errorView != null)
		{
			errorView.setVisibility(View.GONE);
		}
	}
}
