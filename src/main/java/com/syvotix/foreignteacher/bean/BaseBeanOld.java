package com.syvotix.foreignteacher.bean;

/**
 * Old-style reply wrapper of the public-class list; only named as a type.
 */
public class BaseBeanOld<T> {
}
