package com.syvotix.foreignteacher.bean.token_version;

/**
 * Reply type of SyvotixApiService.UserInfoCheck; no member of it is read.
 */
public class UserInfoCheck {
}
