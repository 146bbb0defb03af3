package com.syvotix.foreignteacher.bean.token_version;

/**
 * Reply type of SyvotixApiService.SendSmsMessageCode; no member of it is read.
 */
public class SendSmsMessageCode {
}
