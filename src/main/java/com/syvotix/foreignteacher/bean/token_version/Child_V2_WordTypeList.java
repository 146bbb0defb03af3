package com.syvotix.foreignteacher.bean.token_version;

/**
 * Reply type of SyvotixApiService.Child_V2_WordTypeList; no member of it is read.
 */
public class Child_V2_WordTypeList {
}
