package com.ellavel.shared;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * One connection per data source is cached in static fields. All callers share the same Connection
 * while it is open, and closing it affects all holders.
 */
public class DBConnector {
	static Connection conn = null;
	static Connection esrvConn = null;

	
	public static Connection getConnection() throws Exception {
		// A closed cached connection is replaced by a new one from the data source.
		if (conn != null && !conn.isClosed()) {
			return conn;
		} else {
			try {
				InitialContext ic = new InitialContext();
				// The JNDI name here differs from the "esrv" name used below; the two connections
				// come from separate data sources.
				DataSource ds = (DataSource) ic.lookup("jdbc/ESRVDS");
				System.out.println("initinitinitinitinit"+ds);
				conn = ds.getConnection();
				System.out.println("initinitinitinitinit"+conn);
				return conn;

			} catch (NamingException ne) {
				throw ne;
			} catch (SQLException se) {
				throw se;
			}
		}
	}

	public static Connection getEsrvConnection() throws Exception {
		if (esrvConn != null && !esrvConn.isClosed()) {
			return esrvConn;
		} else {
			try {
				InitialContext ic = new InitialContext();
				DataSource ds = (DataSource) ic.lookup("esrv");
				System.out.println("initinitinitinitinit"+ds);
				esrvConn = ds.getConnection();
				System.out.println("initinitinitinitinit"+esrvConn);
				return esrvConn;

			} catch (NamingException ne) {
				throw ne;
			} catch (SQLException se) {
				throw se;
			}
		}
	}
	
	/**
	 * Closes the connection but keeps the field set. The next getEsrvConnection sees it closed and
	 * reopens.
	 */
	public static void cleanEsrvResources() {
		try {
			if (esrvConn != null) (esrvConn).close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (esrvConn != null) esrvConn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void cleanResources() {
		try {
			if (conn != null) (conn).close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (conn != null) conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
