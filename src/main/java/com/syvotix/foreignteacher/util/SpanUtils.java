/*
 * Turns a consent sentence into text with two tappable phrases. The first occurrence of the
 * contract phrase opens ContractActivity, and the first occurrence of the privacy phrase opens
 * PrivacyActivity. Both phrases are drawn in the contract_privacy color without an underline.
 */
package com.syvotix.foreignteacher.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.activity.web.ContractActivity;
import com.syvotix.foreignteacher.ui.activity.web.PrivacyActivity;
import com.blankj.utilcode.util.ActivityUtils;

public class SpanUtils
{
	private SpanUtils()
	{
	}

	public static void setContractAndPrivacyText(final Context context, TextView textView, String allContent, String contractContent, String privacyContent)
	{
		SpannableString spannableString = new SpannableString(allContent);
		int startContract = -1;
		int endContract = -1;
		if (allContent.contains(contractContent))
		{
			startContract = allContent.indexOf(contractContent);
			endContract = startContract + contractContent.length();
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase from
			// joining the link.
			spannableString.setSpan(new ClickableSpan()
			{
				@Override
				public void onClick(View widget)
				{
					ActivityUtils.startActivity(ContractActivity.class);
				}

				@Override
				public void updateDrawState(TextPaint ds)
				{
					super.updateDrawState(ds);
					ds.setColor(ContextCompat.getColor(context, R.color.contract_privacy));
					ds.setUnderlineText(false);
				}
			}, startContract, endContract, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		int startPrivacy = -1;
		int endPrivacy = -1;

		if (allContent.contains(privacyContent))
		{
			startPrivacy = allContent.indexOf(privacyContent);
			endPrivacy = startPrivacy + privacyContent.length();

			spannableString.setSpan(new ClickableSpan()
			{
				@Override
				public void onClick(View widget)
				{
					ActivityUtils.startActivity(PrivacyActivity.class);
				}

				@Override
				public void updateDrawState(TextPaint ds)
				{
					super.updateDrawState(ds);
					ds.setColor(ContextCompat.getColor(context, R.color.contract_privacy));
					ds.setUnderlineText(false);
				}
			}, startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
		// A transparent highlight hides the background flash that a tapped link would otherwise
		// show.
		textView.setHighlightColor(Color.TRANSPARENT);
		textView.setText(spannableString);
		// Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so neither
		// link would respond.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

}
