package kd.wtc.wtp.mservice;

import java.util.ArrayList;
import java.util.List;

import kd.bos.db.DBRoute;
import kd.hr.hbp.common.util.HRDBUtil;

/**
 * Puts rows into the in-memory database and reads them back for the tests.
 */
public final class Db {

    public static void exec(String... statements) {
        for (String statement : statements) {
            HRDBUtil.executeBatch(new DBRoute("test"), statement, List.<Object[]>of(new Object[0]));
        }
    }

    /** The rows of the query, each row's values joined by "|". */
    public static List<String> rows(String sql) {
        return HRDBUtil.query(new DBRoute("test"), sql, null, resultSet -> {
            List<String> rows = new ArrayList<>();
            while (resultSet.next()) {
                List<String> values = new ArrayList<>();
                for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                    values.add(resultSet.getString(i));
                }
                rows.add(String.join("|", values));
            }
            return rows;
        });
    }
}
