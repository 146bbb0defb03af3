package com.syvotix.foreignteacher.bean.token_version;

/**
 * Reply type of SyvotixApiService.GetVipUserReView; no member of it is read.
 */
public class GetVipUserReView {
}
