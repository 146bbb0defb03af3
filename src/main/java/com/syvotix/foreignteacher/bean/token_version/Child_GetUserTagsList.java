package com.syvotix.foreignteacher.bean.token_version;

/**
 * Reply type of SyvotixApiService.Child_GetUserTagsList; no member of it is read.
 */
public class Child_GetUserTagsList {
}
