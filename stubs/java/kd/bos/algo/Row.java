/* Stand-in for the host platform's data-set row: column names are case-insensitive. */
package kd.bos.algo;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import kd.bos.dataentity.entity.DynamicObject;

public class Row {
    private final DynamicObject values = new DynamicObject();

    public Row(ResultSet resultSet) throws SQLException {
        ResultSetMetaData metaData = resultSet.getMetaData();
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            values.set(metaData.getColumnLabel(i).toLowerCase(), resultSet.getObject(i));
        }
    }

    public String getString(String name) {
        return values.getString(name.toLowerCase());
    }

    public Long getLong(String name) {
        return values.getLong(name.toLowerCase());
    }
}
