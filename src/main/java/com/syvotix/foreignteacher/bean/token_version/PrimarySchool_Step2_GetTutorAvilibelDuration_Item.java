package com.syvotix.foreignteacher.bean.token_version;

/**
 * Reply type of SyvotixApiService.PrimarySchool_Step2_GetTutorAvilibelDuration_Item; no member of it is read.
 */
public class PrimarySchool_Step2_GetTutorAvilibelDuration_Item {
}
