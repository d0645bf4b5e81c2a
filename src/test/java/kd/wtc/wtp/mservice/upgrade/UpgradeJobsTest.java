/*
 * Runs the upgrade jobs through Example.run on the shared database and checks the rows they
 * rewrite. The qualification test expects the qualifications with a blank inspect range to be
 * rebuilt from their detail rows, with an item or variable condition written as JSON, while a
 * qualification with a range keeps its row. The account-step tests expect create and use org
 * 100000 on every step, and a task that writes them in one transaction, so a single failing write
 * leaves no step changed. The last test expects the self-service rule job to enable its schedule.
 */
package kd.wtc.wtp.mservice.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.example.Example;
import kd.bos.exception.KDBizException;
import kd.bos.service.upgrade.UpgradeResult;
import kd.wtc.wtp.mservice.Db;

class UpgradeJobsTest {
    /**
     * Gives one row per distinct create/use org pair, so a table in which every step carries the
     * same pair reads back as a single row.
     */
    private static final String ACCOUNT_STEP_ORGS = "select distinct fcreateorgid || '|' || fuseorgid from t_wtp_accountsteps";

    @BeforeEach
    void rows() {
        // Every account step starts with create and use org 1, so any 100000 seen afterwards was
        // written by the job.
        Db.exec("update t_wtp_accountsteps set fcreateorgid = 1, fuseorgid = 1");
    }

    /**
     * Joins the display name, parameter id, operator and value of the first condition stored in
     * one qualification's condition JSON.
     */
    private static String condition(String fid) {
        JSONObject condition = JSON.parseObject(Db.rows("select fconditionstr from t_wtp_qtqualification where fid = " + fid).get(0))
                .getJSONArray("conditionList").getJSONObject(0);
        return String.join("|", condition.getString("displayParam"), condition.getString("param"),
                condition.getString("operators"), condition.getString("value"));
    }

    @Test
    void qualificationUpgradeRebuildsRowsWithABlankRange() {
        // Qualifications 1 and 2 have a blank range and 3 has range B. Detail row 1 gives
        // qualification 1 a Late condition (item 501, >=, 8.5) and row 2 gives qualification 2 an
        // Absent condition (variable 601, <, 3); detail row 3 points at qualification 3, and its
        // values do not show up afterwards.
        Db.exec("delete from t_wtp_qtqualification", "delete from t_wtp_qtqualificationinf",
                "delete from t_wtbd_attitem", "delete from t_wtbd_qtvarcondition",
                "insert into t_wtp_qtqualification (fid, finspectrang) values (1, ' '), (2, ' '), (3, 'B')",
                "insert into t_wtp_qtqualificationinf values (1, 'A', 'A', '>=', null, 501, 8.5, 1, 2, 'M'), "
                        + "(2, 'B', 'C', '<', 601, null, 3, 4, 5, 'N'), (3, 'Z', 'A', '=', null, 501, 1, 1, 1, 'X')",
                "insert into t_wtbd_attitem values (501, 'Late')", "insert into t_wtbd_qtvarcondition values (601, 'Absent')");

        assertTrue(((UpgradeResult) Example.run("qtQualificationUpgrade", "{}")).isSuccess());

        // Limit numbers come back at ten decimal places and condition values at two, so 8.5
        // becomes 8.50.
        assertEquals(List.of("1|A|A|M|1.0000000000|2.0000000000", "2|B|C|N|4.0000000000|5.0000000000", "3|B|null|null|null|null"),
                Db.rows("select fid, finspectrang, fqualitytype, flimitmethod, flimitquatity, flimitprecentg from t_wtp_qtqualification order by fid"));
        assertEquals("Late|501|>=|8.50", condition("1"));
        assertEquals("Absent|601|<|3.00", condition("2"));
    }

    @Test
    void accountStepUpgradeAssignsTheRootOrganisation() {
        assertTrue(((UpgradeResult) Example.run("qtAccountStepUpgrade", "{}")).isSuccess());
        assertEquals(List.of("100000|100000"), Db.rows(ACCOUNT_STEP_ORGS));
    }

    @Test
    void accountStepTaskCommitsOrRollsBackItsWrites() {
        // The constraint fails the write for one step only when it sets use org 100000, so the
        // task meets an error partway through its writes.
        Db.exec("alter table t_wtp_accountsteps add constraint one_step_fails check (fid <> 1930396268614483969 or fuseorgid <> 100000)");
        try {
            assertThrows(KDBizException.class, () -> Example.run("qtAccountStepTask", "{}"));
            // Every row still reads 1|1, so the writes made before the failure were rolled back as
            // well.
            assertEquals(List.of("1|1"), Db.rows(ACCOUNT_STEP_ORGS));
        } finally {
            Db.exec("alter table t_wtp_accountsteps drop constraint one_step_fails");
        }

        // With the constraint dropped the same task returns true and every row gets 100000.
        assertEquals(true, Example.run("qtAccountStepTask", "{}"));
        assertEquals(List.of("100000|100000"), Db.rows(ACCOUNT_STEP_ORGS));
    }

    @Test
    void selfServiceRuleUpgradeEnablesItsSchedule() {
        // Every schedule is disabled first, so a 1 read back can only have been set by the job.
        Db.exec("update t_sch_schedule set fenable = '0'");
        Example.run("selfServiceRuleUpgrade", "{}");
        assertEquals(List.of("1"), Db.rows("select fenable from t_sch_schedule where fid = '4ITIU7710Y1F'"));
    }
}
