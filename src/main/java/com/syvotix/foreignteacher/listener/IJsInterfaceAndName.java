/*
 * Pairs an object to expose to JavaScript with the name it is exposed under.
 */
package com.syvotix.foreignteacher.listener;

public interface IJsInterfaceAndName
{
    Object getJsInterface();

    String getName();
}
