/*
 * Rewrites person numbers and company references in stored attendance records and reports the
 * outcome in a result map instead of throwing. modifyPersonNumber builds an old-to-new number
 * lookup. It then queries wtp_attfilebase by personnum and wtp_attendperson by number and by
 * oldempnumber, rewrites the matching field through updateDyPersonNumberByPro and saves each
 * array. modifyCompanyBoId finds wtp_attfilebase and wtp_depempjob rows whose adminorg is in the
 * given set, sets their company, and saves them through updateDyData in batches of at most 5000.
 * Any exception is logged and returned as a failure entry.
 */
package kd.wtc.wtp.mservice;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.wtc.wtbs.common.util.WTCCollections;
import kd.wtc.wtbs.common.util.WTCStringUtils;
import kd.wtc.wtbs.common.util.third.collect.Lists;
import kd.wtc.wtbs.common.util.third.collect.Maps;
import kd.wtc.wtp.mservice.api.IPersonAttFileService;

public class PersonAttFileServiceImpl implements IPersonAttFileService {
    private static final Log LOG = LogFactory.getLog(PersonAttFileServiceImpl.class);
    /**
     * Shared by the select list, the filter and the update in the third pass, so all three always
     * name the same field.
     */
    private static final String OLD_EMP_NUMBER = "oldempnumber";


    /**
     * Expects param "data" to be a list of maps with oriNumber and newNumber keys. A missing data
     * key still returns success true, with message "param is null", so callers must also read the
     * message.
     */
    @Override
    public Map<String, Object> modifyPersonNumber(Map<String, Object> param) {
        Map<String, Object> result = Maps.newHashMapWithExpectedSize(16);
        result.put("success", true);
        Object dataObj = param.get("data");
        if (dataObj == null) {
            result.put("message", "param is null");
            return result;
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("modifyPersonNumber param {}", SerializationUtils.toJsonString(dataObj));
        }
        try {
            List<Map<String, String>> personNumberData = (List<Map<String, String>>) dataObj;
            // The size check runs before any query, so an oversized request changes nothing;
            // exactly 10000 entries still pass.
            if (personNumberData.size() > 10000){
                result.put("success", false);
                result.put("message", "data size more then 10000");
                return result;
            }
            // Entries with an empty oriNumber are dropped, and a duplicate oriNumber keeps its
            // first newNumber, e.g. [{A->B},{A->C}] gives A->B. A null newNumber makes
            // Collectors.toMap throw NullPointerException, which the catch below reports as
            // success false.
            Map<String, String> personNumberMap = personNumberData.stream()
                    .filter(d -> WTCStringUtils.isNotEmpty(d.get("oriNumber")))
                    .collect(Collectors.toMap(personNumberDatum -> personNumberDatum.get("oriNumber"),
                            personNumberDatum -> personNumberDatum.get("newNumber"), (first, second) -> first));
            Set<String> oriPersonNumberSet = personNumberMap.keySet();
            HRBaseServiceHelper fileBaseServiceHelper = new HRBaseServiceHelper("wtp_attfilebase");
            HRBaseServiceHelper attPersonBaseServiceHelper = new HRBaseServiceHelper("wtp_attendperson");
            // Selects only id and the one field that updateDyPersonNumberByPro reads and writes.
            DynamicObject[] attFileDyArr = fileBaseServiceHelper.query("id,personnum",
                    new QFilter[]{new QFilter("personnum", "in", oriPersonNumberSet)});
            if (attFileDyArr != null && attFileDyArr.length > 0) {
                for (DynamicObject attFile : attFileDyArr) {
                    updateDyPersonNumberByPro(personNumberMap, attFile, "personnum");
                }
                // Every matched row is saved in one call, including rows left unchanged because
                // their mapped new number was empty.
                fileBaseServiceHelper.updateDatas(attFileDyArr);
                if (LOG.isInfoEnabled()) {
                    LOG.info("modifyPersonNumber update attFile size {}", attFileDyArr.length);
                }
            }

            DynamicObject[] attPersonDyArr = attPersonBaseServiceHelper.query("id,number",
                    new QFilter[]{new QFilter("number", "in", oriPersonNumberSet)});
            if (attPersonDyArr != null && attPersonDyArr.length > 0) {
                for (DynamicObject attPerson : attPersonDyArr) {
                    updateDyPersonNumberByPro(personNumberMap, attPerson, "number");
                }
                attPersonBaseServiceHelper.updateDatas(attPersonDyArr);
                if (LOG.isInfoEnabled()) {
                    LOG.info("modifyPersonNumber update attPerson size {}", attPersonDyArr.length);
                }
            }

            // Runs after the number pass has been saved, and each row found here is rewritten only
            // in its oldempnumber field.
            DynamicObject[] attPersonDyOldNumArr = attPersonBaseServiceHelper.query("id,"+OLD_EMP_NUMBER,
                    new QFilter[]{new QFilter(OLD_EMP_NUMBER, "in", oriPersonNumberSet)});
            if (attPersonDyOldNumArr != null && attPersonDyOldNumArr.length > 0) {
                for (DynamicObject attPersonOldNum : attPersonDyOldNumArr) {
                    updateDyPersonNumberByPro(personNumberMap, attPersonOldNum, OLD_EMP_NUMBER);
                }
                attPersonBaseServiceHelper.updateDatas(attPersonDyOldNumArr);
                if (LOG.isInfoEnabled()) {
                    LOG.info("modifyPersonNumber update attPersonDyOldNumArr size {}", attPersonDyOldNumArr.length);
                }
            }
            return result;
        } catch (Exception exception) {
            // Arrays saved before the exception are not rolled back here; the caller gets success
            // false and the exception message.
            LOG.error(exception);
            result.put("success", false);
            result.put("message", exception.getMessage());
            return result;
        }
    }


    /**
     * Returns isSuccess as the string "true" or "false". On empty input it stays "true" and only
     * errorMsg is added.
     */
    @Override
    public Map<String, String> modifyCompanyBoId(Set<Long> orgBoIdSet, Long companyId, Date effectDate) {
        int batchSize = 5000;
        String isSuccess = "isSuccess";
        Map<String, String> result = Maps.newHashMapWithExpectedSize(16);
        result.put(isSuccess, "true");
        // A companyId of 0 is treated the same as a missing one.
        if (WTCCollections.isEmpty(orgBoIdSet) || companyId == null || companyId == 0L) {
            result.put("errorMsg", "param is empty");
            return result;
        }
        if (LOG.isInfoEnabled()) {
            LOG.info("modifyCompanyBoId orgBoIdSet size = {},companyId = {}", orgBoIdSet.size(), companyId);
        }
        try {
            HRBaseServiceHelper fileBaseServiceHelper = new HRBaseServiceHelper("wtp_attfilebase");
            HRBaseServiceHelper empPosOrgRelBaseServiceHelper = new HRBaseServiceHelper("wtp_depempjob");
            // Pending-save buffers that updateDyData fills and flushes whenever they reach
            // batchSize.
            List<DynamicObject> batchFileDyList = Lists.newArrayListWithExpectedSize(batchSize);
            List<DynamicObject> batchEmpPosOrgRelDyList = Lists.newArrayListWithExpectedSize(batchSize);

            //处理考勤档案
            DynamicObject[] attFileDyArr = fileBaseServiceHelper.query("id,company,company.id",
                    new QFilter[]{new QFilter("adminorg.id", "in", orgBoIdSet)});
            if (attFileDyArr != null && attFileDyArr.length > 0) {
                for (DynamicObject attFile : attFileDyArr) {
                    updateDyData(companyId, batchSize, fileBaseServiceHelper, batchFileDyList, attFile);
                }
                // Saves the remainder. For example, 12000 rows are flushed as 5000 and 5000 inside
                // the loop and 2000 here; with exactly 10000 the buffer is already empty and this
                // is skipped.
                if (!batchFileDyList.isEmpty()) {
                    fileBaseServiceHelper.updateDatas(batchFileDyList.toArray(new DynamicObject[0]));
                }
                if (LOG.isInfoEnabled()) {
                    LOG.info("modifyCompanyBoId update attFile size {}", attFileDyArr.length);
                }
            }

            //处理任职经历
            DynamicObject[] empPosOrgRelDyArr = empPosOrgRelBaseServiceHelper.query("id,company,company.id",
                    new QFilter[]{new QFilter("adminorg.id", "in", orgBoIdSet)});
            if (empPosOrgRelDyArr != null && empPosOrgRelDyArr.length > 0) {
                for (DynamicObject empPosOrgRelDy : empPosOrgRelDyArr) {
                    updateDyData(companyId, batchSize, empPosOrgRelBaseServiceHelper, batchEmpPosOrgRelDyList, empPosOrgRelDy);
                }
                if (!batchEmpPosOrgRelDyList.isEmpty()) {
                    empPosOrgRelBaseServiceHelper.updateDatas(batchEmpPosOrgRelDyList.toArray(new DynamicObject[0]));
                }
                if (LOG.isInfoEnabled()) {
                    LOG.info("modifyCompanyBoId update empPosOrgRel size {}", empPosOrgRelDyArr.length);
                }
            }
            return result;
        } catch (Exception exception) {
            LOG.error(exception);
            result.put(isSuccess, "false");
            result.put("errorMsg", exception.getMessage());
            return result;
        }
    }

    /**
     * Sets company on one row and appends it to the caller's buffer, saving and clearing the
     * buffer once it holds batchSize rows, so the caller must flush what is left after its loop.
     */
    private void updateDyData(Long companyId, int batchSize, HRBaseServiceHelper baseServiceHelper,
                              List<DynamicObject> batchDyList, DynamicObject updateDy) {
        updateDy.set("company", companyId);
        batchDyList.add(updateDy);
        if (batchDyList.size() >= batchSize) {
            baseServiceHelper.updateDatas(batchDyList.toArray(new DynamicObject[0]));
            batchDyList.clear();
        }
    }

    /**
     * Looks up the row's current value of field pro in the map; when there is no match or the
     * mapped number is empty, the row keeps its value.
     */
    private void updateDyPersonNumberByPro(Map<String, String> personNumberMap, DynamicObject attFile, String pro) {
        String attFileExistPersonNumber = attFile.getString(pro);
        String newPersonNumber = personNumberMap.get(attFileExistPersonNumber);
        if (HRStringUtils.isNotEmpty(newPersonNumber)) {
            attFile.set(pro, newPersonNumber);
        }
    }
}
