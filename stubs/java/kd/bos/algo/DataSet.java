/* Stand-in for the host platform's data set: the rows of one query, read once. */
package kd.bos.algo;

import java.util.Iterator;
import java.util.List;

public class DataSet implements AutoCloseable {
    private final Iterator<Row> rows;

    public DataSet(List<Row> rows) {
        this.rows = rows.iterator();
    }

    public boolean hasNext() {
        return rows.hasNext();
    }

    public Row next() {
        return rows.next();
    }

    /* The rows are held in memory and the query's statement is already closed: nothing to release. */
    @Override
    public void close() {
    }
}
