/*
 * Web page screen for the privacy policy, giving WebActivity a fixed url and a string-resource
 * title as its fallbacks.
 */
package com.syvotix.foreignteacher.ui.activity.web;

import com.syvotix.foreignteacher.R;

public class PrivacyActivity extends WebActivity {

	public static final String URL = "https://www.learning-host.example/lps/protocol/privacyPolicy.htm";

	@Override
	protected String getPageTitle() {
		return getString(R.string.privacy_policy1);
	}

	@Override
	protected String getUrl() {
		return URL;
	}

}
