// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.utils;

/**
 * A remediation effort, kept in minutes and split into working days, hours and minutes. A working
 * day has {@value #HOURS_IN_DAY} hours, as in SonarQube's technical debt.
 */
public final class Duration {

    /**
     * Hours in a working day.
     */
    public static final int HOURS_IN_DAY = 8;
    /**
     * Minutes in an hour.
     */
    public static final int MINUTES_IN_HOUR = 60;

    private final long durationInMinutes;

    private Duration(long durationInMinutes) {
        this.durationInMinutes = durationInMinutes;
    }

    /**
     * @param durationInMinutes effort in minutes
     * @return the duration
     */
    public static Duration create(long durationInMinutes) {
        return new Duration(durationInMinutes);
    }

    /**
     * @return whole working days in the effort
     */
    public long getDays() {
        return durationInMinutes / (HOURS_IN_DAY * MINUTES_IN_HOUR);
    }

    /**
     * @return whole hours left after the days
     */
    public long getHours() {
        return (durationInMinutes / MINUTES_IN_HOUR) % HOURS_IN_DAY;
    }

    /**
     * @return minutes left after the days and hours
     */
    public long getMinutes() {
        return durationInMinutes % MINUTES_IN_HOUR;
    }
}
