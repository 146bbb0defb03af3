/*
 * Drives a verification-code countdown on a TextView. A background io thread emits startTime down
 * to 0 once a second. The main thread shows each value as red "N 秒" text with the view disabled,
 * and at 0 re-enables the view with the retry string.
 */
package com.syvotix.foreignteacher.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.App;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TimeDownUtils {

	// 获取验证码
	public static void getSureCode(final TextView textView, final int startTime) {
		Observable.create((ObservableOnSubscribe<Integer>) e -> {
			int time = startTime;
			// With startTime 60 this emits 61 values, 60 down to 0, each after a one-second sleep.
			// An interrupted sleep skips that value but still decrements.
			while (time >= 0) {
				try {
					Thread.sleep(1000);
					e.onNext(time);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				time--;
			}
			e.onComplete();
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(integer -> {

					SpannableString spannableString;
					textView.setEnabled(integer <= 0);
					if (integer > 0) {
						String s = integer + " 秒";
						spannableString = new SpannableString(s);

						// The space ends the number, so only the digits are colored red.
						int index = s.indexOf(" ");
						spannableString.setSpan(new ForegroundColorSpan
										(App.sContext.getResources().getColor(R.color.red)),
								0,
								index,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						textView.setText(spannableString);
					} else {
						textView.setText(App.sContext.getString(R.string.check_code_again));
					}

				});

	}



}
