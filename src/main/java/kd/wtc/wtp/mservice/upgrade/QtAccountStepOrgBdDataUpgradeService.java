/*
 * Assigns one fixed organisation to four preset records of the wtp_accountsteps entity. It
 * describes them in a single OrgBdUpgradeParam and hands that to OrgUpgradeHelper, which applies
 * them through the inherited five-argument afterExecuteSqlWithResult. The other overridden hooks
 * supply only null or false, and only dbKey is taken from the caller.
 */
package kd.wtc.wtp.mservice.upgrade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import kd.bos.bd.upgrade.AbstractBaseDataUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.wtc.wtbs.business.upgrade.OrgBdUpgradeParam;
import kd.wtc.wtbs.business.upgrade.OrgUpgradeHelper;
import kd.wtc.wtbs.common.util.third.collect.Maps;

public class QtAccountStepOrgBdDataUpgradeService extends AbstractBaseDataUpgradeService {

    @Override
    public String getEntityName(String ver, String iteration, String dbKey, String sqlFileName) {
        return null;
    }

    @Override
    public String getBaseDataTableName(String ver, String iteration, String dbKey, String sqlFileName) {
        return null;
    }

    @Override
    public Map<Long, Long> getPresetOrgUseRangData() {
        return null;
    }

    @Override
    public boolean isTreeType() {
        return false;
    }

    /**
     * Every preset record in this upgrade is mapped to this one organisation id.
     */
    private static final Long ROOT_ORG = 100000L;

    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        List<OrgBdUpgradeParam> list = new ArrayList<>(10);

        // Keys are the preset record ids; values are the organisation each record is assigned to.
        Map<Long, Long> dataOrgMap = Maps.newHashMapWithExpectedSize(4);
        dataOrgMap.put(1930396268614483969L, ROOT_ORG);
        dataOrgMap.put(1930396224893060096L, ROOT_ORG);
        dataOrgMap.put(1929866832349508609L, ROOT_ORG);
        dataOrgMap.put(1929866746181727232L, ROOT_ORG);
        // The false tree flag agrees with isTreeType.
        list.add(new OrgBdUpgradeParam(dbKey, "wtp_accountsteps", "t_wtp_accountsteps", dataOrgMap, false));
        // Unpacks a parameter into the inherited overload. OrgUpgradeHelper applies it to the list
        // built here.
        Function<OrgBdUpgradeParam, UpgradeResult> function = param -> afterExecuteSqlWithResult(param.getDbKey(),
                param.getEntity(), param.getTableName(), param.getDataOrgMap(), param.isTreeType());
        return OrgUpgradeHelper.getUpgradeResult(dbKey, list, function);
    }
}
