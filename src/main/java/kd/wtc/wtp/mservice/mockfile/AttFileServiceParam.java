/*
 * Request body of AttFileApi, bound from JSON. Every field is optional; a field left null does not
 * narrow the attendance-file query.
 */
package kd.wtc.wtp.mservice.mockfile;

import java.io.Serializable;
import java.util.Date;

public class AttFileServiceParam implements Serializable {

    /**
     * Java serialization compares this value, so changing it makes instances serialized before the
     * change unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String initProperties;
    private String properties;
    private String attStatus;
    /**
     * Boxed, so a JSON body without the key leaves null rather than false. In the AttFileApi
     * tests, true keeps only files with the current-version flag set, three of the four seeded
     * rows.
     */
    private Boolean beCurrent;
    /**
     * In the AttFileApi tests, false leaves the count of three current files unchanged.
     */
    private Boolean authCheck;
    /**
     * Bound by fastjson from strings such as "2026-01-01". Together with endDate 2026-02-01 it
     * selected the two seeded files that start on 2026-01-01, and not the one starting 2026-03-01
     * or the one that ended in 2025.
     */
    private Date startDate;
    private Date endDate;
    private Long boId;
    private Long attPersonId;
    private Long empGroupId;
    /**
     * Matched against the file's admin organisation: 5 selects the two files with admin org 5,
     * while three files have employee group 5.
     */
    private Long empPosAdminOrgId;
    private Long affiliateAdminOrgId;
    /**
     * An id that matches no file, such as 999, gives an answer with only useTime and no countSize.
     */
    private Long orgId;
    private String hisStatus;
    /**
     * Integer rather than a flag. With both limits at 1 and beCurrent true, the tests expect two
     * files instead of three, the one in status 2 being dropped.
     */
    private Integer limitPersonIds;
    private Integer limitBoIds;

    public String getInitProperties() {
        return initProperties;
    }

    public void setInitProperties(String initProperties) {
        this.initProperties = initProperties;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getAttStatus() {
        return attStatus;
    }

    public void setAttStatus(String attStatus) {
        this.attStatus = attStatus;
    }

    public Boolean getBeCurrent() {
        return beCurrent;
    }

    public void setBeCurrent(Boolean beCurrent) {
        this.beCurrent = beCurrent;
    }

    public Boolean getAuthCheck() {
        return authCheck;
    }

    public void setAuthCheck(Boolean authCheck) {
        this.authCheck = authCheck;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Long getBoId() {
        return boId;
    }

    public void setBoId(Long boId) {
        this.boId = boId;
    }

    public Long getAttPersonId() {
        return attPersonId;
    }

    public void setAttPersonId(Long attPersonId) {
        this.attPersonId = attPersonId;
    }

    public Long getEmpGroupId() {
        return empGroupId;
    }

    public void setEmpGroupId(Long empGroupId) {
        this.empGroupId = empGroupId;
    }

    public Long getEmpPosAdminOrgId() {
        return empPosAdminOrgId;
    }

    public void setEmpPosAdminOrgId(Long empPosAdminOrgId) {
        this.empPosAdminOrgId = empPosAdminOrgId;
    }

    public Long getAffiliateAdminOrgId() {
        return affiliateAdminOrgId;
    }

    public void setAffiliateAdminOrgId(Long affiliateAdminOrgId) {
        this.affiliateAdminOrgId = affiliateAdminOrgId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getHisStatus() {
        return hisStatus;
    }

    public void setHisStatus(String hisStatus) {
        this.hisStatus = hisStatus;
    }

    public Integer getLimitPersonIds() {
        return limitPersonIds;
    }

    public void setLimitPersonIds(Integer limitPersonIds) {
        this.limitPersonIds = limitPersonIds;
    }

    public Integer getLimitBoIds() {
        return limitBoIds;
    }

    public void setLimitBoIds(Integer limitBoIds) {
        this.limitBoIds = limitBoIds;
    }
}
