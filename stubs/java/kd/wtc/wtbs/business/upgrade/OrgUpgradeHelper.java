/* Stand-in for the host platform's organisation upgrade helper. */
package kd.wtc.wtbs.business.upgrade;

import java.util.List;
import java.util.StringJoiner;
import java.util.function.Function;

import kd.bos.service.upgrade.UpgradeResult;

public class OrgUpgradeHelper {
    /**
     * Applies the function to each param of the dbKey; the merged result succeeds when all of them do.
     */
    public static UpgradeResult getUpgradeResult(String dbKey, List<OrgBdUpgradeParam> params,
                                                 Function<OrgBdUpgradeParam, UpgradeResult> function) {
        UpgradeResult result = new UpgradeResult();
        result.setSuccess(true);
        StringJoiner log = new StringJoiner("; ");
        for (OrgBdUpgradeParam param : params) {
            if (dbKey.equals(param.getDbKey())) {
                UpgradeResult paramResult = function.apply(param);
                result.setSuccess(result.isSuccess() && paramResult.isSuccess());
                log.add(paramResult.getLog());
            }
        }
        result.setLog(log.toString());
        return result;
    }
}
