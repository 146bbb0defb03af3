/*
 * Generic single-method callback that receives one result value of type T.
 */
package com.syvotix.foreignteacher.listener;

public interface Listener<T>
{
    void fun(T rs);
}
