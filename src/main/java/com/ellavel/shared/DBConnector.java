package com.ellavel.shared;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Keeps one cached connection per data source in static fields, shared by every caller in the JVM.
 * All callers share the same Connection while it is open, and closing it affects all holders.
 */
public class DBConnector {

	static Connection conn = null;
	static Connection esrvConn = null;
	static Connection soaInfraConn = null;

	public static Connection getConnection() throws Exception {
		// A closed cached connection is replaced by a new one from the data source.
		if (conn != null && !conn.isClosed()) {
			return conn;
		} else {
			try {
				InitialContext ic = new InitialContext();
				// The JNDI name here differs from the "esrv" name that getEsrvConnection tries first;
				// the two cached connections are separate.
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
		// Returns the cached connection until it is closed. After cleanEsrvResources closes it,
		// the next call fetches a new one.
		if (esrvConn != null && !esrvConn.isClosed()) {
			return esrvConn;
		}
		InitialContext ic;
		DataSource ds;
		try {
			ic = new InitialContext();

			try {
				// Tries the name "esrv" first and falls back to "jdbc/ESRVDS" if that lookup
				// throws.
				ds = (DataSource) ic.lookup("esrv");
			} catch (Exception e) {
				ds = (DataSource) ic.lookup("jdbc/ESRVDS");
			}

			System.out.println("initinitinitinitinit" + ds);

			esrvConn = ds.getConnection();
			System.out.println("initinitinitinitinit" + esrvConn);
			return esrvConn;

		} catch (NamingException ne) {
			throw ne;
		} catch (SQLException e) {
			throw e;
		}
	}

	public static Connection getSOAInfraConnection() throws Exception {

		if (soaInfraConn != null && !soaInfraConn.isClosed()) {
			return soaInfraConn;
		}
		InitialContext ic;
		DataSource ds;
		try {
			ic = new InitialContext();

			ds = (DataSource) ic.lookup("jdbc/SOADataSource");

			System.out.println("initinitinitinitinit" + ds);

			soaInfraConn = ds.getConnection();
			System.out.println("initinitinitinitinit" + soaInfraConn);
			return soaInfraConn;

		} catch (NamingException ne) {
			throw ne;
		} catch (SQLException e) {
			throw e;
		}
	}

	/**
	 * Closes the cached connection but leaves the field set. The isClosed check in the getter then
	 * triggers a reconnect. The close in finally repeats the first one.
	 */
	public static void cleanEsrvResources() {

		try {
			if (esrvConn != null)
				esrvConn.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (esrvConn != null)
					esrvConn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static void cleanSOAInfraResources() {

		try {
			if (soaInfraConn != null)
				soaInfraConn.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (soaInfraConn != null)
					soaInfraConn.close();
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
