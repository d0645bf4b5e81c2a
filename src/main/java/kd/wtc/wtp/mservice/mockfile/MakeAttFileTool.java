/*
 * Makes attendance files for generated persons. checkParams resolves the organisations that the files
 * name, given by number under the keys org, company and adminorg, in the bos_org entity. geneAttFile
 * saves one current file in normal attendance per person, valid from today, with a new id as its
 * boid.
 */
package kd.wtc.wtp.mservice.mockfile;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.id.ID;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.common.enums.file.AttStatusEnum;
import kd.wtc.wtbs.common.util.third.collect.Maps;

public class MakeAttFileTool {
    private static final Log LOG = LogFactory.getLog(MakeAttFileTool.class);
    private static final String[] ORG_KEYS = {"org", "company", "adminorg"};

    private final Map<String, Object> params;
    private Map<String, DynamicObject> idMap = Maps.newHashMapWithExpectedSize(ORG_KEYS.length);

    public MakeAttFileTool(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * Puts each organisation found into the id map under its key, and returns the keys that are
     * missing from the params or name no organisation.
     */
    public List<String> checkParams() {
        HRBaseServiceHelper orgHelper = new HRBaseServiceHelper("bos_org");
        List<String> errorList = new ArrayList<>();
        for (String key : ORG_KEYS) {
            Object number = params.get(key);
            DynamicObject[] orgs = number == null ? new DynamicObject[0]
                    : orgHelper.query("id,number", new QFilter[]{new QFilter("number", "=", String.valueOf(number))});
            if (orgs.length == 0) {
                errorList.add(key);
            } else {
                idMap.put(key, orgs[0]);
            }
        }
        return errorList;
    }

    public Map<String, DynamicObject> getIdMap() {
        return idMap;
    }

    public void setIdMap(Map<String, DynamicObject> idMap) {
        this.idMap = idMap;
    }

    public OperationResult geneAttFile(DynamicObject[] persons) {
        HRBaseServiceHelper fileHelper = new HRBaseServiceHelper("wtp_attfilebase");
        OperationResult operationResult = new OperationResult();
        Date today = java.sql.Date.valueOf(LocalDate.now());
        DynamicObject[] attFiles = new DynamicObject[persons.length];
        for (int i = 0; i < persons.length; i++) {
            long id = ID.genLongId();
            DynamicObject attFile = fileHelper.generateEmptyDynamicObject();
            attFile.set("id", id);
            attFile.set("boid", id);
            attFile.set("person", persons[i].getLong("id"));
            attFile.set("personnum", persons[i].getString("number"));
            for (String key : ORG_KEYS) {
                attFile.set(key, idMap.get(key).getLong("id"));
            }
            attFile.set("attstatus", AttStatusEnum.ATT_NORMAL.getCode());
            attFile.set("iscurrentversion", Boolean.TRUE);
            attFile.set("startdate", today);
            attFiles[i] = attFile;
            operationResult.getSuccessPkIds().add(id);
        }
        fileHelper.save(attFiles);
        operationResult.setSuccess(true);
        LOG.info("MakeAttFileTool geneAttFile size {}", attFiles.length);
        return operationResult;
    }
}
