package app.model;

import androidx.annotation.LayoutRes;

import app.meltefen.R;

/**
 * There are 2 possible layouts. This enum helps to determine which layout to use.
 */
public enum IntroLayout {

    RED(R.layout.intro_one),
    BLUE(R.layout.intro_two);

    /**
     * Layout resource id given by each constant, used to choose that intro screen.
     */
    public final int layoutRes;

    IntroLayout(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

}
