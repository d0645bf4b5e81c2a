/*
 * Stand-in for the host platform's entity service over table t_<entity>. A property maps to column
 * f<property without dots>, with id appended where the table has no such column, so "company" and
 * "company.id" both mean fcompanyid. Saving writes the undotted properties, keyed by id.
 */
package kd.hr.hbp.business.servicehelper;

import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DBRoute;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.util.HRDBUtil;

public class HRBaseServiceHelper {
    private static final DBRoute ROUTE = new DBRoute("hr");
    private final String tableName;
    private Set<String> columns;

    public HRBaseServiceHelper(String entityName) {
        this.tableName = "t_" + entityName;
    }

    /**
     * Gives an object with no properties or defaults, while the platform's empty object carries
     * its entity's fields.
     */
    public DynamicObject generateEmptyDynamicObject() {
        return new DynamicObject();
    }

    public DynamicObject[] query(String selectProperties, QFilter[] filters) {
        String[] properties = selectProperties.split(",");
        List<Object> params = new ArrayList<>();
        String sql = "select " + columnList(List.of(properties), ",") + " from " + tableName + where(filters, params);
        return HRDBUtil.query(ROUTE, sql, params.toArray(), resultSet -> {
            List<DynamicObject> rows = new ArrayList<>();
            while (resultSet.next()) {
                DynamicObject row = new DynamicObject();
                for (int i = 0; i < properties.length; i++) {
                    row.set(properties[i], resultSet.getObject(i + 1));
                }
                rows.add(row);
            }
            return rows.toArray(new DynamicObject[0]);
        });
    }

    public boolean isExists(QFilter[] filters) {
        List<Object> params = new ArrayList<>();
        return HRDBUtil.query(ROUTE, "select 1 from " + tableName + where(filters, params) + " limit 1",
                params.toArray(), resultSet -> resultSet.next());
    }

    public void updateDatas(DynamicObject[] dynamicObjects) {
        write(dynamicObjects, false);
    }

    /**
     * Always writes an insert, even for an id that is stored already, whereas the platform's save
     * updates such rows.
     */
    public void save(DynamicObject[] dynamicObjects) {
        write(dynamicObjects, true);
    }

    private void write(DynamicObject[] dynamicObjects, boolean insert) {
        Map<String, List<Object[]>> batches = new LinkedHashMap<>();
        for (DynamicObject dynamicObject : dynamicObjects) {
            List<String> properties = dynamicObject.getProperties().stream()
                    .filter(property -> !property.contains(".") && !"id".equals(property))
                    .collect(Collectors.toList());
            List<Object> values = new ArrayList<>();
            properties.forEach(property -> values.add(dynamicObject.get(property)));
            values.add(dynamicObject.get("id"));
            String sql = insert ? "insert into " + tableName + " (" + columnList(properties, ",") + ",fid) values ("
                    + placeholders(values.size()) + ")"
                    : "update " + tableName + " set " + columnList(properties, "=?,") + "=? where fid=?";
            batches.computeIfAbsent(sql, key -> new ArrayList<>()).add(values.toArray());
        }
        batches.forEach((sql, paramsList) -> HRDBUtil.executeBatch(ROUTE, sql, paramsList));
    }

    private String where(QFilter[] filters, List<Object> params) {
        List<String> conditions = new ArrayList<>();
        for (QFilter filter : filters) {
            String column = column(filter.getProperty());
            if ("in".equals(filter.getCP())) {
                Collection<?> values = (Collection<?>) filter.getValue();
                params.addAll(values);
                conditions.add(values.isEmpty() ? "1=0"
                        : column + " in (" + placeholders(values.size()) + ")");
            } else {
                params.add(filter.getValue());
                conditions.add(column + " " + filter.getCP() + " ?");
            }
        }
        return conditions.isEmpty() ? "" : " where " + String.join(" and ", conditions);
    }

    private static String placeholders(int count) {
        return String.join(",", Collections.nCopies(count, "?"));
    }

    private String columnList(List<String> properties, String delimiter) {
        return properties.stream().map(this::column).collect(Collectors.joining(delimiter));
    }

    private synchronized String column(String property) {
        if (columns == null) {
            columns = HRDBUtil.query(ROUTE, "select * from " + tableName + " where 1=0", null, resultSet -> {
                Set<String> names = new HashSet<>();
                ResultSetMetaData metaData = resultSet.getMetaData();
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    names.add(metaData.getColumnName(i).toLowerCase());
                }
                return names;
            });
        }
        String column = "f" + property.trim().replace(".", "");
        return columns.contains(column) ? column : column + "id";
    }
}
