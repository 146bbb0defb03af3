package com.syvotix.foreignteacher.bean.token_version;

/**
 * Reply type of SyvotixApiService.Child_ChangeBabyUserInfo; no member of it is read.
 */
public class Child_ChangeBabyUserInfo {
}
