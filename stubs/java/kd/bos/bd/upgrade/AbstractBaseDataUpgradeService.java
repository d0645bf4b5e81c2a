/* Stand-in for the host platform's base-data organisation upgrade. */
package kd.bos.bd.upgrade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.bos.db.DBRoute;
import kd.bos.service.upgrade.UpgradeResult;
import kd.hr.hbp.common.util.HRDBUtil;

public abstract class AbstractBaseDataUpgradeService {

    public abstract String getEntityName(String ver, String iteration, String dbKey, String sqlFileName);

    public abstract String getBaseDataTableName(String ver, String iteration, String dbKey, String sqlFileName);

    public abstract Map<Long, Long> getPresetOrgUseRangData();

    public abstract boolean isTreeType();

    public abstract UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName);

    /**
     * Writes each record's organisation into the table by id, as the organisation that created and
     * uses it.
     */
    protected UpgradeResult afterExecuteSqlWithResult(String dbKey, String entityName, String tableName,
                                                      Map<Long, Long> dataOrgMap, boolean isTreeType) {
        List<Object[]> paramsList = new ArrayList<>(dataOrgMap.size());
        dataOrgMap.forEach((id, orgId) -> paramsList.add(new Object[]{orgId, orgId, id}));
        int[] counts = HRDBUtil.executeBatch(new DBRoute(dbKey),
                "update " + tableName + " set fcreateorgid=?,fuseorgid=? where fid=?", paramsList);
        UpgradeResult result = new UpgradeResult();
        result.setSuccess(true);
        result.setLog(entityName + " rows updated: " + Arrays.stream(counts).sum());
        return result;
    }
}
