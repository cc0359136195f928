/*
 * Loads one Facebook native ad for the container held by a builder. When the ad arrives, it
 * inflates a layout chosen by the container's model, fills it with the ad's text and registers it
 * for clicks. setBuilder must be called before loadAd, because every step reads the container,
 * unit id and optional listener from the builder. The loaded NativeAd is kept in a field so the
 * rendering step can read its content and rebind it.
 */
package com.zennora.adsdk.client;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.zennora.adsdk.WiFiADClientBuilder;
import com.zennora.adsdk.client.iclient.IWiFIAdClient;
import com.zennora.adsdk.utils.Logcat;
import com.wifiyou.adsdk.R;

import java.util.ArrayList;
import java.util.List;

public class WYFacebookClient implements IWiFIAdClient {
	private WiFiADClientBuilder mBuilder;

	private NativeAd nativeAd;

	public WYFacebookClient() {
	}

	@Override
	public void setBuilder(WiFiADClientBuilder builder) {
		this.mBuilder = builder;
	}

	@Override
	public void loadAd() {
		// Each call replaces the stored ad with a new instance built from the container's context
		// and the builder's unit id.
		nativeAd = new NativeAd(mBuilder.getContainer().getContext(),
				mBuilder.getUnitId());
		nativeAd.setAdListener(new NativeAdListener() {
			@Override
			public void onMediaDownloaded(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError error) {
				if (mBuilder.getListener() != null) {
					mBuilder.getListener().onAdLoadFailed();
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
				onFacebookAdLoaded();
			}

			@Override
			public void onAdClicked(Ad ad) {
				if (mBuilder.getListener() != null) {
					mBuilder.getListener().onAdClicked();
				}
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});

		nativeAd.loadAd();
	}

	/**
	 * Uses the big layout unless the container reports one of the four listed models; a null model
	 * keeps the default. Inflating without attaching takes layout params from the view container,
	 * and onFacebookAdLoaded adds the view itself.
	 */
	private View getAdView() {
		LayoutInflater inflater = LayoutInflater.from(mBuilder.getContainer()
				.getContext());
		int layoutID = R.layout.view_fb_ad_big;
		if (mBuilder.getContainer().getModel() != null) {
			switch (mBuilder.getContainer().getModel()) {
			case AD_MODEL_LARGE:
				layoutID = R.layout.view_fb_ad_larget;
				break;
			case AD_MODEL_MIDDLE:
				layoutID = R.layout.view_fb_ad_middle;
				break;
			case AD_MODEL_LIGHT_MIDDLE:
				layoutID = R.layout.view_fb_ad_light_middle;
				break;
			case AD_MODEL_LIGHT_BIG:
				layoutID = R.layout.view_fb_ad_light_big;
				break;
			}
		}
		return inflater.inflate(layoutID, mBuilder.getContainer()
				.getViewContainer(), false);
	}

	private void onFacebookAdLoaded() {
		if (mBuilder.getListener() != null) {
			mBuilder.getListener().onAdLoaded();
		}
		// The view is only drawn when the container asks for a refresh. The flag is cleared first,
		// so later loads leave the view alone unless the flag is set again. The listener has
		// already been told of the load in either case.
		if (mBuilder.getContainer().isNeedRefresh()) {
			mBuilder.getContainer().setNeedRefresh(false);
			final View adView = getAdView();
			mBuilder.getContainer().getViewContainer().removeAllViews();
			mBuilder.getContainer().getViewContainer().addView(adView);
			adView.startAnimation(AnimationUtils.loadAnimation(mBuilder
					.getContainer().getContext(), android.R.anim.fade_in));
			AdIconView nativeAdIcon = (AdIconView) adView
					.findViewById(R.id.im_content_logo);
			MediaView nativeAdMedia = (MediaView) adView
					.findViewById(R.id.im_content_ad);
			TextView nativeAdTitle = (TextView) adView
					.findViewById(R.id.tv_content_headline);
			TextView nativeAdBody = (TextView) adView
					.findViewById(R.id.tv_content_body);
			Button nativeAdCallToAction = (Button) adView
					.findViewById(R.id.btn_content_action);

			if (mBuilder.getContainer().isShowActionAnim()) {
				adView.postDelayed(new Runnable() {
					@Override
					public void run() {
						startLightAnim(adView.findViewById(R.id.view_light),
								adView);
					}
				}, 1000);
			}
			// The call-to-action button is always clickable; body, media, icon and title join it
			// only when the container makes the whole ad clickable.
			List<View> clickableViews = new ArrayList<>();
			if (mBuilder.getContainer().isAllClickable()) {
				clickableViews.add(nativeAdBody);
				clickableViews.add(nativeAdMedia);
				clickableViews.add(nativeAdIcon);
				clickableViews.add(nativeAdTitle);
			}
			clickableViews.add(nativeAdCallToAction);
			// Any earlier registration is dropped before the new views are bound. If filling the
			// text or registering throws, the error is logged and the second onAdLoaded call is
			// skipped.
			nativeAd.unregisterView();
			try {
				nativeAdTitle.setText(nativeAd.getAdvertiserName());
				nativeAdBody.setText(nativeAd.getAdBodyText());
				nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
				LinearLayout adChoicesContainer = (LinearLayout) adView
						.findViewById(R.id.ad_choices_container);
				AdChoicesView adChoicesView = new AdChoicesView(mBuilder
						.getContainer().getContext(), nativeAd, true);
				adChoicesContainer.addView(adChoicesView);
				nativeAd.registerViewForInteraction(mBuilder.getContainer()
						.getViewContainer(), nativeAdMedia, nativeAdIcon,
						clickableViews);
				if (mBuilder.getListener() != null) {
					mBuilder.getListener().onAdLoaded();
				}
			} catch (Exception e) {
				Logcat.e("WYFacebookClient onFacebookAdLoaded exception", e);
			}
		}
	}

	/**
	 * Moves the light view from -50 to 100 px short of the ad view's measured width, fading it in
	 * and out over 1000 ms. It schedules itself again 2000 ms after each end, so the sweep repeats
	 * every 3 s. For example, on a 400 px ad the light moves from -50 to 300.
	 */
	private void startLightAnim(final View view, final View measureView) {
		try {
			ObjectAnimator animator = ObjectAnimator.ofFloat(view,
					"translationX",
					new float[] { -50, measureView.getMeasuredWidth() - 100 });
			animator.setDuration(1000);

			ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view,
					"alpha", new float[] { 0f, 1f, 1f, 1f, 1f, 1f, 0f });
			alphaAnimator.setDuration(1000);

			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.playTogether(animator, alphaAnimator);
			animatorSet.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					view.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					view.postDelayed(new Runnable() {
						@Override
						public void run() {
							startLightAnim(view, measureView);
						}
					}, 2000);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
			animatorSet.start();
		} catch (Exception e) {
			Logcat.e("StartLightAnim Exception", e);
		}
	}
}
