// Stand-in for com.sunyuan.calendarlibrary.model.CalendarSelectDay: the picked range; lastSelectDay is null until the second pick.
package com.sunyuan.calendarlibrary.model;

public class CalendarSelectDay<T> {
    private T firstSelectDay;
    private T lastSelectDay;

    public T getFirstSelectDay() { return firstSelectDay; }
    public void setFirstSelectDay(T day) { firstSelectDay = day; }
    public T getLastSelectDay() { return lastSelectDay; }
    public void setLastSelectDay(T day) { lastSelectDay = day; }
}
