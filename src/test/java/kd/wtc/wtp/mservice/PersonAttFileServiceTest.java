/*
 * Drives PersonAttFileServiceImpl and WtpHiesVersionService through Example.run, the entry the
 * host would use, then reads the tables back with Db.rows. The tables are reset to the same rows
 * before each test. The person-number test shows that a rename reaches each number column it
 * covers: the file's person number, the person's number and the person's old employee number. The
 * company tests show that only rows whose admin organisation is in the given set take the new
 * company, both in attendance files and in t_wtp_depempjob. Rejected input leaves the rows as they
 * were, and the two methods report it under different keys.
 */
package kd.wtc.wtp.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.example.Example;
import kd.hr.hbp.common.model.hies.HRHiesVersionResp;

class PersonAttFileServiceTest {

    @BeforeEach
    void rows() {
        // Deletes run before the inserts because the database outlives each test, so rows from an
        // earlier test would otherwise still be there.
        Db.exec("delete from t_wtp_attfilebase", "delete from t_wtp_attendperson", "delete from t_wtp_depempjob",
                "insert into t_wtp_attfilebase (fid, fpersonnum, fadminorgid, fcompanyid) values (1, 'A1', 11, 1), (2, 'A2', 12, 1), (3, 'C3', 13, 1)",
                "insert into t_wtp_attendperson (fid, fnumber, foldempnumber) values (1, 'A1', 'X'), (2, 'Z', 'A1'), (3, 'A2', 'A2')",
                "insert into t_wtp_depempjob (fid, fadminorgid, fcompanyid) values (1, 11, 5), (2, 14, 5)");
    }

    @Test
    void modifyPersonNumberRewritesEveryNumberField() {
        // A1 maps to B1 and A2 to an empty string; the expected rows show A1 replaced wherever it
        // appears, including person 2's old number, while A2 stays, so a pair with an empty new
        // number is skipped rather than written.
        Map<?, ?> result = (Map<?, ?>) Example.run("modifyPersonNumber",
                "{\"data\":[{\"oriNumber\":\"A1\",\"newNumber\":\"B1\"},{\"oriNumber\":\"A2\",\"newNumber\":\"\"}]}");

        assertEquals(true, result.get("success"));
        assertEquals(List.of("1|B1", "2|A2", "3|C3"), Db.rows("select fid, fpersonnum from t_wtp_attfilebase order by fid"));
        assertEquals(List.of("1|B1|X", "2|Z|B1", "3|A2|A2"),
                Db.rows("select fid, fnumber, foldempnumber from t_wtp_attendperson order by fid"));
    }

    @Test
    void modifyPersonNumberRejectsMissingAndOversizedData() {
        // Without data the answer still carries success true, and only the message shows that
        // nothing was done.
        Map<?, ?> missing = (Map<?, ?>) Example.run("modifyPersonNumber", "{}");
        assertEquals(true, missing.get("success"));
        assertEquals("param is null", missing.get("message"));

        StringBuilder data = new StringBuilder("{\"data\":[");
        // i runs from 0 to 10000 inclusive, giving 10001 pairs; the service refuses them as a
        // whole, so file 1 keeps A1 even though each pair would rename it.
        for (int i = 0; i <= 10000; i++) {
            data.append(i == 0 ? "" : ",").append("{\"oriNumber\":\"A1\",\"newNumber\":\"B").append(i).append("\"}");
        }
        Map<?, ?> oversized = (Map<?, ?>) Example.run("modifyPersonNumber", data.append("]}").toString());
        assertEquals(false, oversized.get("success"));
        assertEquals(List.of("1|A1", "2|A2", "3|C3"), Db.rows("select fid, fpersonnum from t_wtp_attfilebase order by fid"));
    }

    @Test
    void modifyCompanyBoIdMovesRowsOfTheOrganisations() {
        // Organisations 11 and 12 are the admin orgs of files 1 and 2. File 3 (org 13) keeps
        // company 1 and job row 2 (org 14) keeps company 5, so rows are picked by admin org alone,
        // whatever their old company.
        Map<?, ?> result = (Map<?, ?>) Example.run("modifyCompanyBoId",
                "{\"orgBoIdSet\":[11,12],\"companyId\":900,\"effectDate\":\"2026-12-01\"}");

        // isSuccess comes back as the string "true", not a Boolean.
        assertEquals("true", result.get("isSuccess"));
        assertEquals(List.of("1|900", "2|900", "3|1"), Db.rows("select fid, fcompanyid from t_wtp_attfilebase order by fid"));
        assertEquals(List.of("1|900", "2|5"), Db.rows("select fid, fcompanyid from t_wtp_depempjob order by fid"));
    }

    @Test
    void modifyCompanyBoIdChangesNothingOnEmptyParams() {
        // An empty organisation set and a company id of 0 are each taken as empty input, and both
        // still report isSuccess "true".
        for (String json : new String[]{"{\"orgBoIdSet\":[],\"companyId\":900}", "{\"orgBoIdSet\":[11],\"companyId\":0}"}) {
            Map<?, ?> result = (Map<?, ?>) Example.run("modifyCompanyBoId", json);
            assertEquals("true", result.get("isSuccess"));
            assertEquals("param is empty", result.get("errorMsg"));
        }
        assertEquals(List.of("1|1", "2|1", "3|1"), Db.rows("select fid, fcompanyid from t_wtp_attfilebase order by fid"));
    }

    @Test
    void getVersionTellsWhetherAnyAttendanceFileExists() {
        // With the seeded files isStandardVersion is true; once every attendance file is deleted
        // it turns false.
        assertTrue(((HRHiesVersionResp) Example.run("getVersion", "{}")).isStandardVersion());
        Db.exec("delete from t_wtp_attfilebase");
        assertFalse(((HRHiesVersionResp) Example.run("getVersion", "{}")).isStandardVersion());
    }
}
