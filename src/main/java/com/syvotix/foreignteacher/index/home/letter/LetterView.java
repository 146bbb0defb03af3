/*
 * Marker view interface for the letter video screen, adding nothing to IView.
 */
package com.syvotix.foreignteacher.index.home.letter;

import com.syvotix.foreignteacher.base.IView;

public interface LetterView extends IView {
}
