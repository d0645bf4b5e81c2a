/*
 * OpenAPI test endpoint that runs an attendance-file query from posted parameters and returns how
 * long it took and how many records came back. createAttFileQueryParam copies each non-null or
 * non-empty field of AttFileServiceParam onto an AttFileQueryParam. When limitPersonIds is given,
 * it also loads attendance files through the shared helper to build person and boid id sets. After
 * the query, the endpoint empties the cached id set stored under the wtp/wtp_periodtaskdetail key.
 */
package kd.wtc.wtp.mservice.mockfile;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.cache.DistributeSessionlessCache;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.business.web.WTCAttFileService;
import kd.wtc.wtbs.business.web.file.AttFileQueryServiceImpl;
import kd.wtc.wtbs.business.web.file.IAttFileQueryService;
import kd.wtc.wtbs.common.enums.file.AttStatusEnum;
import kd.wtc.wtbs.common.model.attfile.AttFileQueryParam;
import kd.wtc.wtbs.common.util.WTCCacheUtils;
import kd.wtc.wtbs.common.util.third.collect.Maps;
import kd.wtc.wtbs.common.util.third.util.StringUtils;

@ApiController(value = "AttFileApi", desc = "考勤档案微服务API测试")
@ApiMapping("/attFileApi")
public class AttFileApi implements Serializable {

    private static final Log LOG = LogFactory.getLog(AttFileApi.class);
    /**
     * Static and shared by all calls; used only to preload ids for the person and boid limits.
     */
    private static final HRBaseServiceHelper helper = new HRBaseServiceHelper("wtp_attfilebase");

    @ApiPostMapping(value = "attFileApi", desc = "attFileApi")
    public CustomApiResult<Map<String, Object>> doCustomService(@ApiParam("入参") AttFileServiceParam attFileServiceParam) {
        Map<String, Object> res = Maps.newHashMap();
        IAttFileQueryService attFileQueryService = AttFileQueryServiceImpl.getInstance();
        AttFileQueryParam attFileQueryParam = createAttFileQueryParam(attFileServiceParam);
        Long startTime = System.currentTimeMillis();
        LOG.info("AttFileApi start  queryAttFiles {}", attFileServiceParam);
        List<DynamicObject> attFiles = attFileQueryService.queryAttFiles(attFileQueryParam);
        Long endTime = System.currentTimeMillis();
        // Whole seconds from integer division, e.g. 1999 ms gives 1, so queries under a second
        // report 0.
        Long useTime = (endTime - startTime) / 1000;
        LOG.info("AttFileApi queryAttFiles use time {} s ", useTime);
        CustomApiResult<Map<String, Object>> customApiResult = new CustomApiResult<>();
        res.put("useTime", useTime);
        // countSize is only added for a non-empty result, so an empty query returns only useTime.
        if (!CollectionUtils.isEmpty(attFiles)) {
            res.put("countSize", attFiles.size());
        }
        customApiResult.setData(res);
        if (customApiResult != null) {
            // The cached value is a JSON set string. It is parsed, cleared and written back as an
            // empty set, and only when a value already exists under the key.
            DistributeSessionlessCache redisCache = WTCCacheUtils.getCache();
            String cacheKey = WTCCacheUtils.getKey("wtp", "wtp_periodtaskdetail");
            Set<Long> set = JSON.parseObject((String) redisCache.get(cacheKey), Set.class);
            if (set != null) {
                set.clear();
                redisCache.put(cacheKey, JSON.toJSONString(set));
            }
        }
        return customApiResult;
    }

    /**
     * initProperties, when present, is passed to the constructor; every other field is applied
     * only when the caller supplied it, so absent fields keep the defaults of AttFileQueryParam.
     */
    private AttFileQueryParam createAttFileQueryParam(AttFileServiceParam attFileServiceParam) {
        AttFileQueryParam attFileQueryParam;
        if (attFileServiceParam.getInitProperties() != null) {
            attFileQueryParam = new AttFileQueryParam(attFileServiceParam.getInitProperties());
        } else {
            attFileQueryParam = new AttFileQueryParam();
        }
        if (attFileServiceParam.getBeCurrent() != null) {
            attFileQueryParam.setBeCurrent(attFileServiceParam.getBeCurrent());
        }
        if (attFileServiceParam.getAuthCheck() != null) {
            attFileQueryParam.setAuthCheck(attFileServiceParam.getAuthCheck());
        }
        if (!StringUtils.isEmpty(attFileServiceParam.getAttStatus())) {
            // Only a code equal to ATT_NORMAL's code selects ATT_NORMAL; any other non-empty value
            // selects ATT_STOP.
            AttStatusEnum attStatusEnum = AttStatusEnum.ATT_NORMAL.getCode().equals(attFileServiceParam.getAttStatus()) ?
                    AttStatusEnum.ATT_NORMAL : AttStatusEnum.ATT_STOP;
            attFileQueryParam.setAttStatus(attStatusEnum);
        }
        if (attFileServiceParam.getStartDate() != null) {
            attFileQueryParam.setStartDate(attFileServiceParam.getStartDate());
        }
        if (attFileServiceParam.getEndDate() != null) {
            attFileQueryParam.setEndDate(attFileServiceParam.getEndDate());
        }
        if (attFileServiceParam.getBoId() != null) {
            attFileQueryParam.setBoId(attFileServiceParam.getBoId());
        }
        if (attFileServiceParam.getAttPersonId() != null) {
            attFileQueryParam.setAttPersonId(attFileServiceParam.getAttPersonId());
        }
        if (attFileServiceParam.getEmpGroupId() != null) {
            attFileQueryParam.setEmpGroupId(attFileServiceParam.getEmpGroupId());
        }
        if (attFileServiceParam.getEmpPosAdminOrgId() != null) {
            attFileQueryParam.setEmpPosAdminOrgId(attFileServiceParam.getEmpPosAdminOrgId());
        }

        if (attFileServiceParam.getAffiliateAdminOrgId() != null) {
            attFileQueryParam.setAffiliateAdminOrgId(attFileServiceParam.getAffiliateAdminOrgId());
        }

        if (attFileServiceParam.getOrgId() != null) {
            attFileQueryParam.setOrgId(attFileServiceParam.getOrgId());
        }

        if (!StringUtils.isEmpty(attFileServiceParam.getProperties())) {
            attFileQueryParam.setProperties(attFileServiceParam.getProperties());
        }

        if (attFileServiceParam.getHisStatus() != null) {
            attFileQueryParam.setHisStatus(attFileServiceParam.getHisStatus());
        }

        if (attFileServiceParam.getLimitPersonIds() != null) {
            // Loads person.id and boid for every file matched by the status filter built with
            // TRUE; the same array feeds both id limits below.
            QFilter qFilter = WTCAttFileService.getAttFileStatusQFilter(Boolean.TRUE);
            DynamicObject[] attFileDys = helper.query("person.id,boid", new QFilter[]{qFilter});
            // Keeps distinct person ids in query order, capped at limitPersonIds times 10000, e.g.
            // 3 allows at most 30000 ids.
            Set<Long> personids = Arrays.stream(attFileDys)
                    .map(t -> t.getLong("person.id"))
                    .distinct()
                    .limit(attFileServiceParam.getLimitPersonIds() * 10000L)
                    .collect(Collectors.toSet());
            attFileQueryParam.setPersonSetIds(personids);
            LOG.info("AttFileApi query personids size {}", personids.size());

            // The boid limit is only applied inside the person branch, so limitBoIds without
            // limitPersonIds has no effect.
            if (attFileServiceParam.getLimitBoIds() != null) {
                Set<Long> boids = Arrays.stream(attFileDys)
                        .map(t -> t.getLong("boid"))
                        .distinct()
                        .limit(attFileServiceParam.getLimitBoIds() * 10000L)
                        .collect(Collectors.toSet());
                attFileQueryParam.setSetBoIds(boids);
                LOG.info("AttFileApi query boids size {}", boids.size());
            }
        }

        return attFileQueryParam;
    }

}
