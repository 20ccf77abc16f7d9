// Stand-in for the country picker's Theme (com.yesterselga.countrypicker), which no registry serves:
// light or dark dialog colours.
package com.yesterselga.countrypicker;

public enum Theme { LIGHT, DARK }
