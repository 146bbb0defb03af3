/*
 * Web page screen for the user contract: it gives WebActivity a fixed url and a string-resource
 * title through its fallback hooks.
 */
package com.syvotix.foreignteacher.ui.activity.web;

import com.syvotix.foreignteacher.R;

public class ContractActivity extends WebActivity {

    public static final String URL = "https://www.learning-host.example/lps/protocol/registerProtocol.htm";

    @Override
    protected String getPageTitle() {
        return getString(R.string.user_contract1);
    }

    @Override
    protected String getUrl() {
        return URL;
    }

}
