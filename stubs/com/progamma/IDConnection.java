// Stand-in for the Instant Developer runtime: a database connection, opened over JDBC when first used.
package com.progamma;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class IDConnection {
    private final String URL;
    private Connection Conn;

    public IDConnection(String url) {
        URL = url;
    }

    public IDCachedRowSet OpenRS(String SQL) throws SQLException {
        if (Conn == null) Conn = DriverManager.getConnection(URL);
        IDCachedRowSet rs = new IDCachedRowSet();
        try (Statement st = Conn.createStatement(); ResultSet r = st.executeQuery(SQL)) {
            int n = r.getMetaData().getColumnCount();
            while (r.next()) {
                IDVariant[] row = new IDVariant[n];
                for (int i = 0; i < n; i++) {
                    Object o = r.getObject(i + 1);
                    row[i] = o == null ? new IDVariant() : o instanceof Number ? new IDVariant(((Number) o).longValue()) : new IDVariant(o.toString());
                }
                rs.Rows.add(row);
            }
        }
        return rs;
    }
}
