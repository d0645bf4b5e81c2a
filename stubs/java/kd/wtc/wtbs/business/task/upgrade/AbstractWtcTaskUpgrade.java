/* Stand-in for the host platform's scheduled upgrade task: what the scheduler calls runs process(). */
package kd.wtc.wtbs.business.task.upgrade;

public abstract class AbstractWtcTaskUpgrade {

    public boolean execute() {
        return process();
    }

    protected abstract String getJobId();

    protected abstract String getScheduleId();

    protected abstract boolean process();
}
