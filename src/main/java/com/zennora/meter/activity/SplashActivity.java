/*
 * Shows the splash screen by starting the ad state, a 2000 ms timer and a staggered loading
 * animation. When the timer fires it opens the main screen and finishes. loadAd marks the ad as
 * failed at once, so the timer's only remaining check is that the activity is not already
 * finishing.
 */
package com.zennora.meter.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.zennora.meter.R;
import com.zennora.meter.activity.base.BaseActivity;
import com.zennora.meter.databinding.ActivitySplash1Binding;
import com.zennora.meter.manage.IntentManager;

public class SplashActivity extends BaseActivity<ActivitySplash1Binding> implements View.OnClickListener {
	private boolean isAdLoadSuccess = false;// 广告加载成功标示

	private boolean canShowAd = false;// 是否到了广告展示时间

	private boolean isAdLoadFailed = false;

	@Override
	protected Toolbar getActivityToolBar() {
		return null;
	}

	@Override
	protected String getActivityTitle() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash1;
	}

	@Override
	protected void readIntent() {

	}

	@Override
	protected void initControls(Bundle savedInstanceState) {
		// loadAd has to run before the timer fires, because the timer only navigates once
		// isAdLoadFailed is true.
		loadAd();
		setTimerTask();
		startLoadingAnim();
	}

	@Override
	protected void setListeners() {

	}

	/**
	 * After 2000 ms the screen may move on, but only when the ad failed and did not succeed and the
	 * user has not left it; otherwise it waits, for example for a click.
	 */
	private void setTimerTask() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				canShowAd = true;
				if (!isAdLoadSuccess && isAdLoadFailed && !isFinishing()) {
					startNewActivity();
				}
			}
		}, 2000);
	}

	/**
	 * After 150 ms, the logo, the app name and the tip slide in one after another. Each starts
	 * from the previous one's end callback, so the tip finishes about 150 + 3 × 550 = 1800 ms
	 * after the call.
	 */
	private void startLoadingAnim() {
		dataBinding.imLogo.postDelayed(new Runnable() {
			@Override
			public void run() {
				startViewAnim(dataBinding.imLogo,
						new LocalAnimatorListener() {
							@Override
							public void onAnimationEnd(Animator animation) {
								startViewAnim(dataBinding.tvAppName,
										new LocalAnimatorListener() {
											@Override
											public void onAnimationEnd(Animator animation) {
												startViewAnim(dataBinding.tvAppTip,
														new LocalAnimatorListener() {
															@Override
															public void onAnimationEnd(Animator animation) {

															}
														});
											}
										});
							}
						});
			}
		}, 150);
	}

	/**
	 * The view is made visible before animating. Over 550 ms it rises from 100 px below its place
	 * to 0 while its alpha goes from 0 to 1.
	 */
	private void startViewAnim(View view, LocalAnimatorListener listener) {
		view.setVisibility(View.VISIBLE);
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
				100, 0);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha",
				0, 1);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animator, animator2);
		if (listener != null) {
			animatorSet.addListener(listener);
		}
		animatorSet.setDuration(550);
		animatorSet.start();
	}

	/**
	 * Both the timer and a click lead here. finish() takes the splash off the back stack, so Back
	 * does not return to it.
	 */
	private void startNewActivity() {
		dismissLoadingDialog();
		IntentManager.startMainActivity(SplashActivity.this);
		finish();
	}

	@Override
	public void onClick(View v) {
		startNewActivity();
	}

	private void loadAd() {
		isAdLoadFailed = true;
	}

	/**
	 * Supplies empty start, cancel and repeat callbacks, so each use only writes onAnimationEnd.
	 */
	private abstract class LocalAnimatorListener implements Animator.AnimatorListener{

		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}
	}
}
