// Stand-in for the month-year picker's MonthFormat (com.github.dewinjm.monthyearpicker), which no registry
// serves: whether month names are shown short ("janv.") or long ("janvier").
package com.github.dewinjm.monthyearpicker;

public enum MonthFormat { SHORT, LONG }
