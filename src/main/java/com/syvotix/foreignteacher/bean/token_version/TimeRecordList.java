package com.syvotix.foreignteacher.bean.token_version;

/**
 * Reply type of SyvotixApiService.TimeRecordList; no member of it is read.
 */
public class TimeRecordList {
}
