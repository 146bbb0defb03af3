package com.syvotix.foreignteacher.bean.token_version;

/**
 * Reply type of SyvotixApiService.ChangeParentInfo; no member of it is read.
 */
public class ChangeParentInfo {
}
