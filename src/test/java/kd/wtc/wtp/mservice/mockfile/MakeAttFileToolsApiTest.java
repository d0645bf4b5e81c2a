/*
 * Runs MakeAttFileToolsApi through Example.run with three organisations seeded by number, then
 * counts what it saved. With batchCount 2 and batchLimit 3 it expects two operation results of
 * three ids each and six persons with distinct numbers. It also expects six files whose boid
 * equals their id and which name their person by both id and number, the three organisations by
 * id, status 1 and the current-version flag. An unknown company number fails the whole call with
 * that key named and saves no person.
 */
package kd.wtc.wtp.mservice.mockfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.entity.api.ApiResult;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.example.Example;
import kd.wtc.wtp.mservice.Db;

class MakeAttFileToolsApiTest {

    @BeforeEach
    void rows() {
        Db.exec("delete from t_wtp_attfilebase", "delete from t_wtp_attendperson", "delete from t_bos_org",
                "insert into t_bos_org (fid, fnumber) values (1, 'O1'), (2, 'C1'), (3, 'D1')");
    }

    @Test
    void makesPersonsAndTheirFilesInEachTask() {
        ApiResult result = (ApiResult) Example.run("makeAttFile",
                "{\"batchCount\":2,\"batchLimit\":3,\"org\":\"O1\",\"company\":\"C1\",\"adminorg\":\"D1\"}");

        assertTrue(result.getSuccess());
        List<?> operationResults = (List<?>) result.getData();
        assertEquals(2, operationResults.size());
        for (Object operationResult : operationResults) {
            assertEquals(3, ((OperationResult) operationResult).getSuccessPkIds().size());
        }
        // Counting distinct numbers checks that the generated numbers do not collide across the
        // two tasks.
        assertEquals(List.of("6"), Db.rows("select count(distinct fnumber) from t_wtp_attendperson"));
        assertEquals(List.of("6"), Db.rows("select count(*) from t_wtp_attfilebase f join t_wtp_attendperson p "
                + "on f.fpersonid = p.fid and f.fpersonnum = p.fnumber where f.fboid = f.fid and f.forgid = 1 "
                + "and f.fcompanyid = 2 and f.fadminorgid = 3 and f.fattstatus = '1' and f.fiscurrentversion"));
    }

    @Test
    void unknownOrganisationFailsBeforeAnyTask() {
        ApiResult result = (ApiResult) Example.run("makeAttFile",
                "{\"batchCount\":2,\"batchLimit\":3,\"org\":\"O1\",\"company\":\"XX\",\"adminorg\":\"D1\"}");

        assertFalse(result.getSuccess());
        // The message lists the keys that checkParams could not resolve, here only company.
        assertEquals("these key not found id from db,[company]", result.getMessage());
        // No persons exist afterwards, so the organisation check runs before any task makes
        // persons.
        assertEquals(List.of("0"), Db.rows("select count(*) from t_wtp_attendperson"));
    }
}
