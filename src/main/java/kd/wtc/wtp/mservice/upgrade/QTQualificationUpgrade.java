/*
 * Repairs quality-check qualification rows whose inspection range is stored as a single space, in
 * two phases that share the instance fields idList and propMapById. beforeUpgradeAction finds the
 * affected ids in t_wtp_qtqualification, reads their replacement values from
 * t_wtp_qtqualificationinf in chunks, and caches them per id. upgradeAction then rebuilds each row's
 * condition JSON from those values plus a looked-up item name, and writes every row back in one
 * batch update. upgradeAction must run after beforeUpgradeAction on the same instance; otherwise
 * propMapById is empty and nothing is written.
 */
package kd.wtc.wtp.mservice.upgrade;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DBRoute;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.common.util.HRDBUtil;
import kd.wtc.wtbs.business.upgrade.WTCUpgradeService;
import kd.wtc.wtbs.common.util.third.collect.Lists;
import kd.wtc.wtbs.common.util.third.collect.Maps;
import kd.wtc.wtbs.common.util.third.util.StringUtils;

/**
 * 质检项目-修复合格标准，合格范围为空数据
 *
 */
public class QTQualificationUpgrade extends WTCUpgradeService {

    private static final Log LOG = LogFactory.getLog(QTQualificationUpgrade.class);

    /**
     * Ids of the rows found by beforeUpgradeAction. The list is never cleared, so a second call on
     * the same instance appends to it and reads the earlier ids again.
     */
    private final List<Long> idList = Lists.newArrayListWithExpectedSize(10);

    /**
     * Replacement values for each qualification id, filled in beforeUpgradeAction and read in
     * upgradeAction. A repeated fid overwrites the earlier entry.
     */
    private final Map<Long, Map<String, Object>> propMapById = Maps.newHashMapWithExpectedSize(10);

    @Override
    public void upgradeAction(String ver, String iteration, String dbKey, String sqlFileName) {
        LOG.info("QTQualificationUpgrade upgradeAction start .....");
        // Either no rows were found or beforeUpgradeAction did not run, so no update statement is
        // issued.
        if (CollectionUtils.isEmpty(propMapById)) {
            return;
        }
        try {
            LOG.info("QTQualificationUpgrade upgradeAction ids={}", propMapById.keySet());
            DBRoute dbRoute = new DBRoute("wtc");
            // The parameter order must match the Object[] built below: six column values, then the
            // id for the where clause.
            String sql = "update t_wtp_qtqualification set finspectrang =?," + "fconditionstr =?,fqualitytype=?,flimitmethod=?,flimitquatity=?," + "flimitprecentg=? where fid=?;";
            List<Object[]> paramsList = new ArrayList<>(propMapById.size());
            for (Map.Entry<Long, Map<String, Object>> entry : propMapById.entrySet()) {
                Long id = entry.getKey();
                Map<String, Object> propMap = entry.getValue();
                // Entries with an empty property map are skipped and get no update.
                if (!CollectionUtils.isEmpty(propMap)) {
                    Object inspectRang = propMap.get("inspectrang");
                    Object qualityType = propMap.get("qualitytype");
                    String relation = (String) propMap.get("relation");
                    BigDecimal value = (BigDecimal) propMap.get("quatity");
                    // Template for a one-condition expression named T01. String.format fills its
                    // positional placeholders below.
                    String conditionStr = "{\"conditionList\":[{\"displayParam\":\"%1$s\",\"paramType\":\"number\",\"displayValue\":\"%2$s\",\"index\":0,\"name\":\"T01\",\"operators\":\"%3$s\",\"param\":\"%4$s\",\"target\":false,\"value\":\"%5$s\",\"valueType\":\"2\"}]  ,\"conditionExpressType\":\"0\",\"conditionExpressList\":[{\"name\":\"T01\"}],\"conditionExpressStr\":\"T01\"}";
                    String name = "";
                    String param = "";

                    // Type A takes the item name from t_wtbd_attitem, keyed by attitemid. Any
                    // other type, null included, takes it from t_wtbd_qtvarcondition, keyed by
                    // varconditionid.
                    if ("A".equals(qualityType)) {
                        Long attItemId = (Long) propMap.get("attitemid");
                        param = String.valueOf(attItemId);
                        String itemSql = "select fname from t_wtbd_attitem where  fid =" + attItemId + " ;";
                        // If no row matches, name stays empty. If several rows match, the last one
                        // read wins.
                        try (DataSet dataSet = HRDBUtil.queryDataSet("attitem ", dbRoute, itemSql, null)) {
                            while (dataSet.hasNext()) {
                                Row row = dataSet.next();
                                name = row.getString("fname");
                            }
                        }
                    } else {
                        Long varConditionId = (Long) propMap.get("varconditionid");
                        param = String.valueOf(varConditionId);
                        String itemSql = "select fname from t_wtbd_qtvarcondition where  fid =" + varConditionId + " ;";
                        try (DataSet dataSet = HRDBUtil.queryDataSet("qtvarcondition ", dbRoute, itemSql, null)) {
                            while (dataSet.hasNext()) {
                                Row row = dataSet.next();
                                name = row.getString("fname");
                            }
                        }
                    }
                    // displayParam项目名称 displayValue 范围阀值 operators关系符 param项目id value范围阀值
                    String condition = String.format(conditionStr, name, value, relation, param, value);
                    Object limitMethod = propMap.get("limitmethod");
                    Object limitQuatity = propMap.get("limitquatity");
                    Object limitPrecentg = propMap.get("limitprecentg");

                    // Same order as the placeholders in the update statement.
                    paramsList.add(new Object[] {
                            inspectRang, condition, qualityType, limitMethod, limitQuatity, limitPrecentg, id
                    });
                }
            }

            // All collected rows go out in one batch. The logged size is the number of parameter
            // sets, one per updated id.
            int[] updateCounts = HRDBUtil.executeBatch(dbRoute, sql, paramsList);
            LOG.info("QTQualificationUpgrade upgradeAction success size={}", updateCounts.length);
        } catch (Exception exception) {
            String msg = "QTQualificationUpgrade exception";
            LOG.warn(msg, exception);
            throw new KDBizException(exception, new ErrorCode("AttendPersonUpgrade", msg));
        }

        LOG.info("QTQualificationUpgrade upgradeAction end .....");
    }

    @Override
    public void beforeUpgradeAction(String ver, String iteration, String dbKey, String sqlFileName) {
        super.beforeUpgradeAction(ver, iteration, dbKey, sqlFileName);
        DBRoute dbRoute = new DBRoute("wtc");
        // Selects only the rows whose inspection range is exactly one space.
        String qualificationSql = "select fid from t_wtp_qtqualification where  " + "finspectrang =' ';";

        try (DataSet dataSet = HRDBUtil.queryDataSet("qtqualification", dbRoute, qualificationSql, null)) {
            while (dataSet.hasNext()) {
                Row row = dataSet.next();
                idList.add(row.getLong("fid"));
            }
        }
        if (!CollectionUtils.isEmpty(idList)) {
            // Ids are sent to the detail table in chunks of about 200, which keeps the in list
            // bounded.
            int size = 200;

            List<Long> ids = new ArrayList<>(size);

            for (int i = 0; i < idList.size(); i++) {
                Long id = idList.get(i);
                ids.add(id);
                // A flush fires at i = 0, at every multiple of 200 and at the last index. With 450
                // ids it runs at i = 0 (one id), 200 (ids 1 to 200), 400 (ids 201 to 400) and 449
                // (ids 401 to 449).
                if (i % size == 0 || i == idList.size() - 1) {
                    String idListStr = StringUtils.join(ids, ",");

                    String sql = "select fid,finspectrang,fqualitytype,frelation,fvarconditionid,"
                                    + "fattitemid,fquatity,flimitquatity,flimitprecentg,flimitmethod from "
                                    + "t_wtp_qtqualificationinf where fid in(" + idListStr + ");";
                    // Each detail row becomes a property map whose keys are the lowercase names
                    // that upgradeAction reads back.
                    HRDBUtil.query(dbRoute, sql, null, resultSet -> {
                        while (resultSet.next()) {
                            Map<String, Object> propMap = Maps.newHashMapWithExpectedSize(10);
                            propMap.put("inspectrang", resultSet.getString("finspectrang"));
                            propMap.put("qualitytype", resultSet.getString("fqualitytype"));
                            propMap.put("relation", resultSet.getString("frelation"));
                            propMap.put("varconditionid", resultSet.getLong("fvarconditionid"));
                            propMap.put("attitemid", resultSet.getLong("fattitemid"));
                            propMap.put("quatity", resultSet.getBigDecimal("fquatity", 2));
                            propMap.put("limitquatity", resultSet.getBigDecimal("flimitquatity"));
                            propMap.put("limitprecentg", resultSet.getBigDecimal("flimitprecentg"));
                            propMap.put("limitmethod", resultSet.getString("flimitmethod"));
                            propMapById.put(resultSet.getLong("fid"), propMap);
                        }
                        return null;
                    });

                    // Clears the reused list so the next chunk starts empty.
                    ids.clear();
                }
            }
        }
    }
}
