/*
 * Scheduled-task upgrade that runs the account-step organisation data upgrade against the wtc
 * database inside its own new transaction. It returns true once that call completes without an
 * exception.
 */
package kd.wtc.wtp.mservice.upgrade;

import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.wtc.wtbs.business.task.upgrade.AbstractWtcTaskUpgrade;

public class QtAccountStepDataUpgrade extends AbstractWtcTaskUpgrade {
    private static final Log LOG = LogFactory.getLog(QtAccountStepDataUpgrade.class);

    @Override
    protected String getJobId() {
        return "4DA96MOASRHV";
    }

    @Override
    protected String getScheduleId() {
        return "4DA9=BH6N8DR";
    }

    @Override
    protected boolean process() {
        LOG.info("QtFormulaAttItemDataUpgrade start process...");
        try (TXHandle txHandle = TX.requiresNew()) {
            try {
                QtAccountStepOrgBdDataUpgradeService dataUpgradeService = new QtAccountStepOrgBdDataUpgradeService();
                // Only dbKey is used by the called method. The other arguments are empty strings
                // that afterExecuteSqlWithResult in QtAccountStepOrgBdDataUpgradeService never
                // reads, and the returned UpgradeResult is not inspected.
                dataUpgradeService.afterExecuteSqlWithResult("", "", "wtc", "");
            } catch (Exception exception) {
                // Marks the new transaction for rollback before rethrowing, so any partial writes
                // are discarded and process never reaches its return.
                txHandle.markRollback();
                String msg = "QtFormulaAttItemDataUpgrade exception";
                LOG.warn("===QtFormulaAttItemDataUpgrade=== process error", exception);
                throw new KDBizException(exception, new ErrorCode("QtFormulaAttItemDataUpgrade", msg));
            }
        }
        return true;
    }

}
