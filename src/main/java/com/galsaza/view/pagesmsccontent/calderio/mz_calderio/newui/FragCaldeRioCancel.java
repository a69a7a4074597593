/*
 * Shows the setup-failed options step: a retry hint whose highlighted phrase reopens the password
 * step, a Next button that switches to direct linking, and an optional cancel link. onCreateView
 * inflates the layout once, then calls initView, bindSlots, initUtils and bindSlots4StepPrevNext.
 * updateTheme and bindSlots use views found in initView without null checks, so that order must
 * hold. Navigation goes through LinkDeviceAddActivity.showStep, and Next also sets the static
 * directLinkSelected flag on that activity.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;
import app.lang.ThemeUtils;

public class FragCaldeRioCancel extends FragCaldeRioBackBase {
	private View rootView = null;

	Resources r = WAApplication.sInstance.getResources();
	/**
	 * 设备说明重试
	 */
	private TextView selectTip;
	TextView selectTipSecond;

	/**
	 * 失败文字
	 */
	private TextView failedText = null;

	private TextView connectButton = null;
	/**
	 * 重新连接
	 */
	private TextView retryButton = null;

	private TextView cancelButton;

	/**
	 * Builds the hint as plain text, then makes everything from the localized "Try Again" phrase
	 * to the end clickable.
	 */
	private void setupRetryHint() {
		if (selectTip != null) {
			String strColor = HtmlUtils.colorToHex(ThemeColors.primaryHighlight);
			StringBuilder text = new StringBuilder();
			// The font tag becomes a colored span, but appending to a StringBuilder and calling
			// toString keeps only the characters. The shown color therefore comes from the
			// ClickableSpan below. For Chinese no space is put between the sentence and the
			// phrase.
			text.append(Html.fromHtml(String.format("%s%s", ThemeUtils.getLocalizedText("adddevice_If_your_password_was_incorrect__tap_here_to_") + (UserPhoneInfo.isLanguageZH() ? "" : " "), "<font color=" + strColor + ">" + ThemeUtils.getLocalizedText("adddevice_Try_Again") + "</font>")));
			text.append(".");
			selectTip.setText(text.toString());
			// The phrase must appear in the built text. Example: if the sentence plus its space is
			// 40 characters, selectIndex is 40, and the span runs from 40 to the end, covering the
			// phrase and the appended period.
			final int selectIndex = selectTip.getText().toString().indexOf(ThemeUtils.getLocalizedText("adddevice_Try_Again"));
			SpannableString spannableString = new SpannableString(selectTip.getText().toString());
			ClickableSpan clickableSpan = new ClickableSpan() {

				@Override
				public void onClick(View widget) {
					// 跳转到输入密码页面
					((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					// This paint color gives the clickable phrase its highlight, because the HTML
					// color was lost when the text was flattened.
					ds.setColor(ThemeColors.primaryHighlight);
					ds.setUnderlineText(false); // 去掉下划线
				};
			};
			spannableString.setSpan(clickableSpan, selectIndex, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Replaces the plain text with the spanned copy; the span only takes taps because of
			// the movement method set below.
			selectTip.setText(spannableString);
			// 设置触到View的时候View的背景色，这里设置为透明
			selectTip.setHighlightColor(Color.TRANSPARENT);

			// 实例化一个MovementMethod用于处理点击
			MovementMethod movementMethod = LinkMovementMethod.getInstance();

			// 设置TextView可点击
			selectTip.setMovementMethod(movementMethod);
		}
	}

	/**
	 * Must run after initView. selectTip and selectTipSecond are used without null
	 * checks here.
	 */
	private void updateTheme() {
		applyThemeToStep(rootView);
		selectTip.setTextColor(ThemeColors.whiteBg);
		selectTipSecond.setTextColor(ThemeColors.whiteBg);
		Drawable drawable = r.getDrawable(R.drawable.btn_background);
		Drawable tinted = ThemeUtils.mutateDrawable(drawable);
		ColorStateList pressed = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
		if (pressed != null) {
			tinted = ThemeUtils.tintDrawable(tinted, pressed);
		}
		// The tinted background and white text are applied only when the source drawable and
		// connectButton both exist.
		if (drawable != null && connectButton != null) {
			connectButton.setBackground(tinted);
			connectButton.setTextColor(ThemeColors.whiteDivider);
		}
		// cancel_all may be missing from the layout, so this view is null-checked here, in
		// bindSlots and in initView.
		if (cancelButton != null)
			cancelButton.setTextColor(ThemeColors.primaryHighlight);
	}

	public void bindSlots() {
		connectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flag is set before the step switch so the activity already sees that direct
				// linking was chosen.
				LinkDeviceAddActivity.directLinkSelected = true;
				((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
			}
		});
		// This listener is attached even though initView hides retryButton with GONE.
		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_2P4G);
			}
		});
		if (cancelButton != null) {
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Goes back through the base class's navigateBackStep rather than a specific
					// step.
					navigateBackStep();
				}
			});
		}
	}

	public void initUtils() {
		this.updateTheme();
	}

	public void initView() {
		selectTip = (TextView) rootView.findViewById(R.id.select_tip);
		failedText = (TextView) rootView.findViewById(R.id.txt_dev_add_failed);
		connectButton = (TextView) rootView.findViewById(R.id.vtxt_connect);
		retryButton = (TextView) rootView.findViewById(R.id.vtxt_retry);
		selectTipSecond = (TextView) rootView.findViewById(R.id.select_tip02);

		setPrevTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Retry"));
		setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Next"));
		setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Setup_failed").toUpperCase());

		connectButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
		selectTipSecond.setText(ThemeUtils.getLocalizedText("adddevice_Tap_Next_for_an_alternative_way_to_setup_"));
		// Looked up after the others and may be null; later uses check for that.
		cancelButton = (TextView) rootView.findViewById(R.id.cancel_all);

		setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Options").toUpperCase());

		retryButton.setVisibility(View.GONE);
		// Needs selectTip found above; because it runs in initView, the clickable hint is rebuilt
		// on every view creation.
		setupRetryHint();

		if (cancelButton != null)
			cancelButton.setText(ThemeUtils.titleCase(ThemeUtils.getLocalizedText("adddevice_Cancel_setup")));
		showPrevViewGone(rootView, false);
		showNextViewGone(rootView, false);
		showHeaderTitleView(rootView, true);
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		if (rootView == null) {
			rootView = paramLayoutInflater.inflate(R.layout.frag_link_cancel, null);
		}
		initView();
		bindSlots();
		initUtils();
		// Here the header step controls are bound last, after theming, while FragCaldeRio2P4G
		// binds them inside initView.
		bindSlots4StepPrevNext(rootView);
		return rootView;
	}
}
