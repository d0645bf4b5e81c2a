/*
 * Micro-service that rewrites person numbers and company references in stored attendance records.
 */
package kd.wtc.wtp.mservice.api;

import java.util.Date;
import java.util.Map;
import java.util.Set;

public interface IPersonAttFileService {

    Map<String, Object> modifyPersonNumber(Map<String, Object> param);

    Map<String, String> modifyCompanyBoId(Set<Long> orgBoIdSet, Long companyId, Date effectDate);
}
