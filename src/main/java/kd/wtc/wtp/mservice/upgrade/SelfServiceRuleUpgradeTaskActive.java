/*
 * Turns on a single fixed schedule during the upgrade through
 * ScheduleServiceHelper.enableSchedule.
 */
package kd.wtc.wtp.mservice.upgrade;

import java.util.ArrayList;
import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.schedule.ScheduleServiceHelper;
import kd.wtc.wtbs.business.upgrade.WTCUpgradeService;

public class SelfServiceRuleUpgradeTaskActive extends WTCUpgradeService {

    private static final Log LOG = LogFactory.getLog(SelfServiceRuleUpgradeTaskActive.class);

    @Override
    public void upgradeAction(String ver, String iteration, String dbKey, String sqlFileName) {
        List<String> scheduleIds = new ArrayList<>();
        scheduleIds.add("4ITIU7710Y1F");
        try {
            ScheduleServiceHelper.enableSchedule(scheduleIds);
        } catch (Exception ex) {
            LOG.warn("SelfServiceRuleUpgradeTaskActive.upgradeAction is error", ex);
        }
    }
}
