/* Stand-in for the host platform's scheduler: marks schedules enabled in its schedule table. */
package kd.bos.servicehelper.schedule;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.db.DBRoute;
import kd.hr.hbp.common.util.HRDBUtil;

public class ScheduleServiceHelper {
    public static void enableSchedule(List<String> scheduleIds) {
        HRDBUtil.executeBatch(new DBRoute("sys"), "update t_sch_schedule set fenable='1' where fid=?",
                scheduleIds.stream().map(id -> new Object[]{id}).collect(Collectors.toList()));
    }
}
