/*
 * Marker view interface for the alphabet list, adding nothing to IView.
 */
package com.syvotix.foreignteacher.index.home.letter;

import com.syvotix.foreignteacher.base.IView;

public interface LetterListView extends IView {
}
