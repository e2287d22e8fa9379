/*
 * Builds the settings screen from two string-array resources, one row per entry, and loads
 * recommended apps into a separate section. Each row stores its label as its tag, and
 * SettingsItemClickListener passes that label to func. func maps the label to an action by its
 * position in the arrays: clear cache, check for updates, share, rate in the app store, or open
 * feedback. Labels are compared by text, so the array order decides which action each row runs.
 */
package com.lorvodex.hk.activity.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;
import com.lorvodex.hk.R;
import com.lorvodex.hk.request.com.AppCom;
import com.lorvodex.hk.util.ShareUtils;
import com.lorvodex.hk.view.ProgressNormalDialog;

public class SettingsFragment extends BaseFragment {
	LinearLayout webLayout;
	LinearLayout systemLayout;
	LinearLayout appLayout;
	/**
	 * Filled with rows by AppRecommendResponseListener after the recommended-apps request returns.
	 */
	LinearLayout appRecommendLayout;//应用推荐
	private View rootView;
	String[] webFuncNames;
	String[] systemFuncNames;
	/**
	 * Set only when an update check reports that a new version exists.
	 */
	String latestVersion;
	ProgressNormalDialog progressDialog;

	/**
	 * Holds the last status reported by the update check, one of the UpdateStatus constants.
	 */
	public int mUpdateStatus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_setting, null);
		webLayout = (LinearLayout) rootView.findViewById(R.id.ly_web);
		systemLayout = (LinearLayout) rootView.findViewById(R.id.ly_system);
		appLayout = (LinearLayout) rootView.findViewById(R.id.ly_app);
		appRecommendLayout = (LinearLayout) rootView.findViewById(R.id.app_recommend);

		webFuncNames = getResources().getStringArray(R.array.setting_func_web);
		systemFuncNames = getResources().getStringArray(R.array.setting_func_system);

		// Rows go into webLayout in array order, with a divider before every row but the first.
		for (int i = 0; i < webFuncNames.length; i++) {
			View view = inflater.inflate(R.layout.listitem_setting, null);
			View spitView = inflater.inflate(R.layout.ic_spitview, null);
			view.setBackgroundResource(R.drawable.common_white_to_gray);
			((TextView) view.findViewById(R.id.tv_funcname)).setText(webFuncNames[i]);

			if (i != 0) {
				webLayout.addView(spitView);
			}

			// The label doubles as the action key that func matches.
			view.setTag(webFuncNames[i]);
			view.setOnClickListener(new SettingsItemClickListener(this, view));
			webLayout.addView(view);
		}

		for (int i = 0; i < systemFuncNames.length; i++) {
			View view = inflater.inflate(R.layout.listitem_setting, null);
			View spitView = inflater.inflate(R.layout.ic_spitview, null);
			view.setBackgroundResource(R.drawable.common_white_to_gray);
			TextView funName = (TextView) view.findViewById(R.id.tv_funcname);
			funName.setText(systemFuncNames[i]);

			if (i != 0) {
				systemLayout.addView(spitView);
			}

			view.setTag(systemFuncNames[i]);
			view.setOnClickListener(new SettingsItemClickListener(this, view));
			systemLayout.addView(view);
		}

		// Recommended apps load asynchronously, and failures go to the error listener from the
		// inherited getErrorListener.
		AppCom.getRecommendApps(this, new AppRecommendResponseListener(this), getErrorListener());

		return rootView;
	}


	public void func(String func) {
		if (TextUtils.isEmpty(func)) {
			return;
		}

		// Index 0 of the system array clears the cache and index 1 checks for updates; in the web
		// array, index 2 shares, 1 rates and 0 opens feedback. Any label other than the first
		// system one needs at least two system entries and three web entries, or the indexing
		// throws.
		if (func.equals(systemFuncNames[0])) {
			clearCache();

		} else if (func.equals(systemFuncNames[1])) {
			// 检查更新
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
				@Override
				public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
					mUpdateStatus = updateStatus;
					// The user may have left the screen before the answer came.
					if (getActivity() == null) {
						return;
					}
					// Statuses other than the four handled here show no message.
					switch (mUpdateStatus) {
					case UpdateStatus.Yes: // has update
						latestVersion = updateInfo.version;
						UmengUpdateAgent.showUpdateDialog(getActivity(), updateInfo);
						break;
					case UpdateStatus.No: // has no update
						Toast.makeText(getActivity(), "已经是最新版本了!", Toast.LENGTH_SHORT).show();
						break;
					case UpdateStatus.NoneWifi: // none wifi
						Toast.makeText(getActivity(), "无wifi!", Toast.LENGTH_SHORT).show();
						break;
					case UpdateStatus.Timeout: // time out
						Toast.makeText(getActivity(), "网络超时!", Toast.LENGTH_SHORT).show();
						break;
					}

					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			});
			// Starts the check; the answer arrives later in onUpdateReturned.
			UmengUpdateAgent.update(getActivity());

		} else if (func.equals(webFuncNames[2])) {
			ShareUtils.shareApp(getActivity());

		} else if (func.equals(webFuncNames[1])) {
			// 打分
			 openAppStore();

		} else if (func.equals(webFuncNames[0])) {
			FeedbackAgent agent = new FeedbackAgent(getActivity());
			agent.startFeedbackActivity();

		}

	}

	// 清除缓存
	private void clearCache() {
		// Confirming runs CleanCacheConfirmListener, which starts ClearCacheTask, while the cancel
		// button just closes the dialog.
		AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
		b.setMessage(R.string.clean_cache_tip);
		b.setNegativeButton(R.string.common_btn_canal, null);
		b.setPositiveButton(R.string.common_btn_enter, new CleanCacheConfirmListener(this));
		b.show();
	}

	private void openAppStore() {
		try {
			// The market scheme asks an installed store app to show this package's page. If no app
			// can handle it, startActivity throws ActivityNotFoundException, which is caught so
			// the tap does nothing.
			Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(it);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override
	public String getPageName() {
		return "SettingsFragment";
	}
}
