/*
 * Deploys once over an in-memory H2 database, then drives WFtaskClient and LoginLogClient and
 * checks table contents through separate connections from the "esrv" data source. clear empties
 * the task, composite and login tables after each test, but leaves EJB_SESSIONS and the server
 * rows that every client constructor reads.
 */
package com.ellavel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellavel.dto.LoginLogDTO;
import com.ellavel.dto.WFtaskDTO;
import com.ellavel.example.BackEndExample;
import com.ellavel.shared.DBConnector;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The three jobs through the clients, with the stand-ins joined as the example joins them.
 */
class ClientJobsTest {

	/**
	 * Matches the name deploy binds for LoginLogEJBBean: its mappedName, '#', then its remote
	 * interface's class name.
	 */
	private static final String LOGIN_SESSION = "LoginLog-LoginLog-LoginLogEJB#com.ellavel.session.loginlog.LoginLogEJB";

	@BeforeAll
	static void deploy() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so rows
		// written on one are seen on the next; it must be set before deploy reads esrv.db.url.
		System.setProperty("esrv.db.url", "jdbc:h2:mem:esrv;MODE=Oracle;DB_CLOSE_DELAY=-1");
		BackEndExample.deploy();
	}

	@AfterEach
	void clear() throws Exception {
		sql("DELETE FROM WFTASK", "DELETE FROM COMPOSITE_INSTANCE", "DELETE FROM ESRV_OWNER.LOGIN_LOG");
	}

	@Test
	void deleteRequestRemovesOnlyThatRequestsRows() throws Exception {
		sql("INSERT INTO WFTASK VALUES ('t1', '1001', 'dn/a', '7')", "INSERT INTO COMPOSITE_INSTANCE VALUES (1001, 'dn/a')",
				"INSERT INTO WFTASK VALUES ('t2', '1002', 'dn/b', '7')", "INSERT INTO COMPOSITE_INSTANCE VALUES (1002, 'dn/b')");
		// Both tasks have type 7, so only the number separates them: the composite delete matches
		// ID 1001 with 'dn/a', and the task delete removes t1, leaving 1002 and t2.
		WFtaskDTO request = new WFtaskDTO();
		request.setRequestNo(1001L);
		request.setRequestType(7L);

		assertEquals(Boolean.TRUE, new WFtaskClient().deleteRequest(request));
		assertEquals("1002", query("SELECT LISTAGG(ID) FROM COMPOSITE_INSTANCE"));
		assertEquals("t2", query("SELECT LISTAGG(TASKID) FROM WFTASK"));
	}

	@Test
	void compositeInstanceIdIsParsedFromTheTasksRow() throws Exception {
		sql("INSERT INTO WFTASK VALUES ('t1', '2001', 'dn/a', '7')", "INSERT INTO WFTASK VALUES ('t2', 'abc', 'dn/a', '7')");
		WFtaskClient client = new WFtaskClient();

		assertEquals(Long.valueOf(2001), client.getCompositeInstanceId("t1"));
		// A blank id returns null before any query runs.
		assertNull(client.getCompositeInstanceId("  "));
		// The 'abc' id makes Long.valueOf throw inside the DAO, which catches it and returns null.
		assertNull(client.getCompositeInstanceId("t2"));
	}

	@Test
	void loginIsWrittenWithTheDatabasesTime() throws Exception {
		LoginLogDTO login = new LoginLogDTO();
		login.setReal_civil_id(123L);
		login.setUserName("O'Brien");
		login.setClientIpAddress("127.0.0.1");
		// Opens a connection on another thread; DBConnector caches one per thread, so the add
		// below must leave that one open.
		ExecutorService otherRequest = Executors.newSingleThreadExecutor();
		Connection othersConnection = otherRequest.submit(DBConnector::getConnection).get();
		otherRequest.shutdown();

		new LoginLogClient().add(login);

		assertTrue(!othersConnection.isClosed(), "closed another request's connection");
		othersConnection.close();

		try (Connection conn = dataSource().getConnection(); Statement statement = conn.createStatement();
				ResultSet rs = statement.executeQuery("SELECT L.*, SYSDATE FROM ESRV_OWNER.LOGIN_LOG L")) {
			assertTrue(rs.next());
			assertEquals(123L, rs.getLong("REAL_CIVIL_ID"));
			assertEquals("O'Brien", rs.getString("USER_NAME"));
			assertEquals("127.0.0.1", rs.getString("CLIENT_IP_ADDRESS"));
			// Channel id is never set on the DTO, yet the stored row is expected to hold 1.
			assertEquals(1L, rs.getLong("CHANNEL_ID"));
			Timestamp written = rs.getTimestamp("LOGIN_TIME_STAMP");
			// Column 6 is SYSDATE from this select; the stored stamp must lie within 60000 ms of
			// the database clock.
			assertTrue(Math.abs(rs.getTimestamp(6).getTime() - written.getTime()) < 60000, "written at " + written);
			assertTrue(!rs.next());
		}
	}

	@Test
	void aSessionMissingFromEjbSessionsFailsTheCall() throws Exception {
		sql("DELETE FROM EJB_SESSIONS WHERE EJB_SESSION_ID = '" + LOGIN_SESSION + "'");
		try {
			LoginLogClient client = new LoginLogClient();
			LoginLogDTO login = new LoginLogDTO();
			login.setReal_civil_id(123L);
			// Once the session row is gone, add is expected to fail with NullPointerException.
			assertThrows(NullPointerException.class, () -> client.add(login));
		} finally {
			// Restores the row, which clear never puts back, so later tests can still find the
			// session.
			sql("INSERT INTO EJB_SESSIONS VALUES ('" + LOGIN_SESSION + "', 1)");
		}
	}

	private static DataSource dataSource() throws Exception {
		return (DataSource) new InitialContext().lookup("esrv");
	}

	private static void sql(String... statements) throws Exception {
		try (Connection conn = dataSource().getConnection(); Statement statement = conn.createStatement()) {
			for (String each : statements) {
				statement.executeUpdate(each);
			}
		}
	}

	private static String query(String select) throws Exception {
		try (Connection conn = dataSource().getConnection(); Statement statement = conn.createStatement();
				ResultSet rs = statement.executeQuery(select)) {
			rs.next();
			return rs.getString(1);
		}
	}

}
