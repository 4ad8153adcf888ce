/*
 * Hands out JDBC connections from three container data sources found through JNDI. Callers get a
 * connection, use it, then call the matching clean method. That method closes the connection, so
 * the next get on that thread opens a new one. Lookup and connection errors are rethrown to the
 * caller, while errors from the clean methods are only printed.
 */
package com.ellavel.shared;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Keeps one cached connection per data source and thread. A thread's calls share its Connection
 * while it is open, and closing it affects only that thread's holders.
 */
public class DBConnector {

	/**
	 * A closed Connection stays in its ThreadLocal after cleanup, and the isClosed check in each
	 * getter is what makes the getter reopen.
	 */
	static ThreadLocal<Connection> conn = new ThreadLocal<Connection>();
	static ThreadLocal<Connection> esrvConn = new ThreadLocal<Connection>();
	static ThreadLocal<Connection> soaInfraConn = new ThreadLocal<Connection>();

	public static Connection getConnection() throws Exception {
		// Reuses the thread's connection only while it is non-null and still open. Otherwise a new
		// one is taken from the pool and replaces the old entry.
		if (conn.get() != null && !conn.get().isClosed()) {
			return conn.get();
		} else {
			try {
				InitialContext ic = new InitialContext();
				// The JNDI name here differs from the "esrv" name that getEsrvConnection tries first;
				// the two cached connections are separate.
				DataSource ds = (DataSource) ic.lookup("jdbc/ESRVDS");
				System.out.println("initinitinitinitinit"+ds);
				conn.set(ds.getConnection());
				System.out.println("initinitinitinitinit"+conn.get());
				return conn.get();

			} catch (NamingException ne) {
				throw ne;
			} catch (SQLException se) {
				throw se;
			}
		}
	}

	public static Connection getEsrvConnection() throws Exception {
		if (esrvConn.get() != null && !esrvConn.get().isClosed()) {
			return esrvConn.get();
		}
		InitialContext ic;
		DataSource ds;
		try {
			ic = new InitialContext();

			try {
				// Any failure to find "esrv" falls back to jdbc/ESRVDS, which is the same name
				// getConnection uses.
				ds = (DataSource) ic.lookup("esrv");
			} catch (Exception e) {
				ds = (DataSource) ic.lookup("jdbc/ESRVDS");
			}

			System.out.println("initinitinitinitinit" + ds);

			esrvConn.set(ds.getConnection());
			System.out.println("initinitinitinitinit" + esrvConn.get());
			return esrvConn.get();

		} catch (NamingException ne) {
			throw ne;
		} catch (SQLException e) {
			throw e;
		}
	}

	public static Connection getSOAInfraConnection() throws Exception {

		if (soaInfraConn.get() != null && !soaInfraConn.get().isClosed()) {
			return soaInfraConn.get();
		}
		InitialContext ic;
		DataSource ds;
		try {
			ic = new InitialContext();

			// Only this one name is tried, with no fallback.
			ds = (DataSource) ic.lookup("jdbc/SOADataSource");

			System.out.println("initinitinitinitinit" + ds);

			soaInfraConn.set(ds.getConnection());
			System.out.println("initinitinitinitinit" + soaInfraConn.get());
			return soaInfraConn.get();

		} catch (NamingException ne) {
			throw ne;
		} catch (SQLException e) {
			throw e;
		}
	}

	/**
	 * Does nothing when the thread holds no esrv connection. Under JDBC, a second close on an
	 * already closed Connection has no effect.
	 */
	public static void cleanEsrvResources() {

		try {
			if (esrvConn.get() != null)
				esrvConn.get().close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (esrvConn.get() != null)
					esrvConn.get().close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static void cleanSOAInfraResources() {

		try {
			if (soaInfraConn.get() != null)
				soaInfraConn.get().close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (soaInfraConn.get() != null)
					soaInfraConn.get().close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Closes the jdbc/ESRVDS connection that getConnection cached for this thread, printing rather
	 * than throwing any error.
	 */
	public static void cleanResources() {
		try {
			if (conn.get() != null) conn.get().close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (conn.get() != null) conn.get().close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

}
