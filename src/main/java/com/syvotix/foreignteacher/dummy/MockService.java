/*
 * Declares an empty class with no members or behaviour.
 */
package com.syvotix.foreignteacher.dummy;

public class MockService{
}
