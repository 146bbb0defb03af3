/*
 * Null checks that return their argument unchanged, so a caller can check and assign in one
 * expression; null throws NullPointerException, with an optional message.
 */
package com.syvotix.foreignteacher.ui.view.cardswipelayout;

class Utils{

    static <T> T checkIsNull(T value){
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    static <T> T checkIsNull(T value, String errorMessage){
        if (value == null) {
            throw new NullPointerException(errorMessage);
        }
        return value;
    }
}
