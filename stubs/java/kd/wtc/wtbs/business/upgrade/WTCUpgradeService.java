/*
 * Stand-in for the host platform's upgrade service base: the host's call runs beforeUpgradeAction,
 * then upgradeAction, on one instance.
 */
package kd.wtc.wtbs.business.upgrade;

import kd.bos.service.upgrade.UpgradeResult;

public abstract class WTCUpgradeService {

    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        beforeUpgradeAction(ver, iteration, dbKey, sqlFileName);
        upgradeAction(ver, iteration, dbKey, sqlFileName);
        UpgradeResult result = new UpgradeResult();
        result.setSuccess(true);
        return result;
    }

    public void beforeUpgradeAction(String ver, String iteration, String dbKey, String sqlFileName) {
    }

    public abstract void upgradeAction(String ver, String iteration, String dbKey, String sqlFileName);
}
