/*
 * Stand-in for the host platform's attendance-file query: the selected properties, and one filter on
 * wtp_attfilebase for each field that is set (setting a field again replaces its filter).
 */
package kd.wtc.wtbs.common.model.attfile;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kd.bos.orm.query.QFilter;
import kd.wtc.wtbs.common.enums.file.AttStatusEnum;

public class AttFileQueryParam {
    private final Map<String, QFilter> filters = new LinkedHashMap<>();
    private String properties;
    private boolean authCheck;

    public AttFileQueryParam() {
        this("id");
    }

    public AttFileQueryParam(String initProperties) {
        this.properties = initProperties;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public QFilter[] getFilters() {
        return filters.values().toArray(new QFilter[0]);
    }

    public void setAuthCheck(Boolean authCheck) {
        this.authCheck = authCheck;
    }

    public void setBeCurrent(Boolean beCurrent) {
        filter("iscurrentversion", "=", beCurrent);
    }

    public void setAttStatus(AttStatusEnum attStatus) {
        filter("attstatus", "=", attStatus.getCode());
    }

    public void setStartDate(Date startDate) {
        filter("enddate", ">=", startDate);
    }

    public void setEndDate(Date endDate) {
        filter("startdate", "<=", endDate);
    }

    public void setBoId(Long boId) {
        filter("boid", "=", boId);
    }

    public void setSetBoIds(Set<Long> boIds) {
        filter("boid", "in", boIds);
    }

    public void setAttPersonId(Long attPersonId) {
        filter("person.id", "=", attPersonId);
    }

    public void setPersonSetIds(Set<Long> personIds) {
        filter("person.id", "in", personIds);
    }

    public void setEmpGroupId(Long empGroupId) {
        filter("empgroup.id", "=", empGroupId);
    }

    public void setEmpPosAdminOrgId(Long empPosAdminOrgId) {
        filter("adminorg.id", "=", empPosAdminOrgId);
    }

    public void setAffiliateAdminOrgId(Long affiliateAdminOrgId) {
        filter("affiliateadminorg.id", "=", affiliateAdminOrgId);
    }

    public void setOrgId(Long orgId) {
        filter("org.id", "=", orgId);
    }

    public void setHisStatus(String hisStatus) {
        filter("datastatus", "=", hisStatus);
    }

    private void filter(String property, String cp, Object value) {
        filters.put(property + cp, new QFilter(property, cp, value));
    }
}
