/*
 * Stand-in for the host platform's database route. Every route reaches the one database at system
 * property db.url, each thread through its own JDBC connection; the first connection of the JVM runs
 * the schema scripts, which can run again on a reused file database.
 */
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class DBRoute {
    private static final ThreadLocal<Connection> CONNECTION = new ThreadLocal<>();
    private static boolean schemaReady;

    public DBRoute(String routeKey) {
    }

    public static Connection getConnection() {
        Connection connection = CONNECTION.get();
        if (connection == null) {
            try {
                connection = DriverManager.getConnection(System.getProperty("db.url", "jdbc:h2:mem:wtc;DB_CLOSE_DELAY=-1"));
                initSchema(connection);
            } catch (SQLException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
            CONNECTION.set(connection);
        }
        return connection;
    }

    private static synchronized void initSchema(Connection connection) throws SQLException {
        if (!schemaReady) {
            try (Statement statement = connection.createStatement()) {
                statement.execute("RUNSCRIPT FROM 'classpath:/wtp_schema.sql'");
                statement.execute("RUNSCRIPT FROM 'classpath:/platform_schema.sql'");
            }
            schemaReady = true;
        }
    }
}
