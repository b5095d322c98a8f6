package com.zenberio.kalender.view.widget

/**
 * The calendar widget in a square, stacked size (see xml/widget_calendar_stack_info).
 */
class StackNormalCalendarWidget : NormalCalendarWidget()
