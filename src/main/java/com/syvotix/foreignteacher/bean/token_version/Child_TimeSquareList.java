package com.syvotix.foreignteacher.bean.token_version;

/**
 * Reply type of SyvotixApiService.Child_TimeSquareList; no member of it is read.
 */
public class Child_TimeSquareList {
}
