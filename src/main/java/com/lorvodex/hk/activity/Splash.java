/*
 * Launch screen that fades the splash view from 0.2 to full opacity over 1500 ms. It starts
 * registration when the animation starts and opens Main when it ends. Registration runs only while
 * no district id is stored, and a response with result 0 saves the returned oid as that id, so
 * later launches skip the request. The animation end does not wait for the response, so Main opens
 * after 1500 ms either way.
 */
package com.lorvodex.hk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.android.volley.Response;
import com.umeng.analytics.MobclickAgent;
import com.lorvodex.hk.R;
import com.lorvodex.hk.bean.RegistBean;
import com.lorvodex.hk.prefs.AppPreferences;
import com.lorvodex.hk.request.com.AppCom;
import com.lorvodex.hk.util.AppInfoUtils;
import com.lorvodex.hk.util.L;

public class Splash extends BaseActivity {

	private View splashView;
	private String channel;
	public static final String CHANNEL_YING_YONG_BAO="YingYongBao";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		L.i("I receiver intent:"+getIntent().toUri(0));
		
		splashView = findViewById(R.id.splash);
		
		channel = AppInfoUtils.getChannel();
		
		findViewById(R.id.channel_log).setVisibility(View.VISIBLE);
		
		MobclickAgent.openActivityDurationTrack(false);
		
		startSplashAnimation();

	}
	
	@Override
	public String getPageName() {
		return "Splash";
	}

	private void startSplashAnimation() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1f);
		alphaAnimation.setDuration(1500);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				registerIfNeeded();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				goToMain();
			}
		});

		splashView.startAnimation(alphaAnimation);
	}

	/**
	 * Finishing removes the splash from the back stack, so back from Main does not return here.
	 */
	final void goToMain() {
		Intent intent = new Intent(this, Main.class);
		startActivity(intent);
		finish();
	}

	final void registerIfNeeded(){
		if(TextUtils.isEmpty(AppPreferences.getDistrictId())){
			AppCom.getRegistInfo(this,AppInfoUtils.getRegion(),new Response.Listener() {

				@Override
				public void onResponse(Object response) {
					RegistBean registerBean=(RegistBean)response;
					if(registerBean!=null){
						if(registerBean.result==0){
							AppPreferences.setDistrictId(registerBean.oid);
						}
					}
				}
			}, createErrorListener());
		}
	}
}
