package com.syvotix.foreignteacher.bean.token_version;

/**
 * Reply type of SyvotixApiService.GetStudentReservation; no member of it is read.
 */
public class GetStudentReservation {
}
