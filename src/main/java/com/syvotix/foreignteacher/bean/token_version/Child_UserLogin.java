package com.syvotix.foreignteacher.bean.token_version;

/**
 * Reply type of SyvotixApiService.Child_UserLogin; no member of it is read.
 */
public class Child_UserLogin {
}
