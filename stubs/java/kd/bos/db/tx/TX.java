/* Stand-in for the host platform's transactions: a transaction on the thread's connection. */
package kd.bos.db.tx;

import kd.bos.db.DBRoute;

public class TX {
    public static TXHandle requiresNew() {
        return new TXHandle(DBRoute.getConnection());
    }
}
