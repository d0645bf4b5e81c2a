/* Stand-in for the host platform's id service: new ids from a database sequence. */
package kd.bos.id;

import kd.bos.db.DBRoute;
import kd.hr.hbp.common.util.HRDBUtil;

public class ID {
    public static long genLongId() {
        return HRDBUtil.query(new DBRoute("sys"), "select next value for t_id_seq", null, resultSet -> {
            resultSet.next();
            return resultSet.getLong(1);
        });
    }
}
