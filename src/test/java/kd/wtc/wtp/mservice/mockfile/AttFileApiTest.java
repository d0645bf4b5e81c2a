/*
 * Queries AttFileApi through Example.run with JSON bodies bound to AttFileServiceParam, and reads
 * the map held as the data of the CustomApiResult. Four files are seeded: person 100 has an old
 * version and a current version under bo 10, and two other current files differ in status, start
 * date, admin org and employee group. Each filter therefore leaves its own count.
 */
package kd.wtc.wtp.mservice.mockfile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.cache.DistributeSessionlessCache;
import kd.bos.example.Example;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.wtc.wtbs.common.util.WTCCacheUtils;
import kd.wtc.wtp.mservice.Db;

class AttFileApiTest {

    @BeforeEach
    void rows() {
        Db.exec("delete from t_wtp_attfilebase",
                "insert into t_wtp_attfilebase (fid, fboid, fpersonid, fattstatus, fiscurrentversion, fstartdate, fenddate, fadminorgid, fempgroupid) values "
                        + "(1, 10, 100, '1', true, '2026-01-01', '2999-12-31', 5, 7), (2, 20, 200, '1', true, '2026-03-01', '2999-12-31', 6, 5), "
                        + "(3, 30, 300, '2', true, '2026-01-01', '2999-12-31', 6, 5), (4, 10, 100, '1', false, '2025-01-01', '2025-12-31', 5, 5)");
    }

    private static Map<?, ?> query(String json) {
        return (Map<?, ?>) ((CustomApiResult<?>) Example.run("attFileApi", json)).getData();
    }

    @Test
    void countsMatchingFilesAndEmptiesTheCachedIds() {
        DistributeSessionlessCache cache = WTCCacheUtils.getCache();
        String cacheKey = WTCCacheUtils.getKey("wtp", "wtp_periodtaskdetail");
        // The id list cached under the period-task-detail key is filled first, so the query can be
        // seen to reset it to an empty JSON array.
        cache.put(cacheKey, "[1,2]");

        Map<?, ?> data = query("{\"beCurrent\":true,\"attStatus\":\"1\",\"startDate\":\"2026-01-01\",\"endDate\":\"2026-12-31\"}");

        assertEquals(2, data.get("countSize"));
        assertEquals(0L, data.get("useTime"));
        assertEquals("[]", cache.get(cacheKey));
        // A filter that matches no file drops countSize from the answer and leaves only useTime.
        assertEquals("[useTime]", query("{\"orgId\":999}").keySet().toString());
    }

    @Test
    void limitsToPersonsAndBoIdsOfNormalFiles() {
        assertEquals(3, query("{\"beCurrent\":true}").get("countSize"));
        assertEquals(2, query("{\"beCurrent\":true,\"limitPersonIds\":1,\"limitBoIds\":1}").get("countSize"));
    }

    @Test
    void eachFieldFiltersItsOwnProperty() {
        assertEquals(3, query("{\"beCurrent\":true,\"authCheck\":false}").get("countSize"));
        assertEquals(2, query("{\"startDate\":\"2026-01-01\",\"endDate\":\"2026-02-01\"}").get("countSize"));
        assertEquals(2, query("{\"empPosAdminOrgId\":5}").get("countSize"));
    }
}
