/*
 * Stand-in for SlideDateTimePicker's listener (com.github.jjobes:slidedatetimepicker, which no
 * Maven registry serves): told the picked date and time, or that the picker was cancelled.
 */
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);

    public void onDateTimeCancel() {
    }
}
