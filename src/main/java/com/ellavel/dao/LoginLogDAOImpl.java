/*
 * Writes one login record into ESRV_OWNER.LOGIN_LOG as a literal INSERT statement with no column
 * list, so its five values must follow the table's column order: civil id, user name, database
 * time, client IP and channel id. Failures are printed rather than thrown, so callers cannot tell
 * whether the row was stored.
 */
package com.ellavel.dao;

import com.ellavel.entity.LoginLogEntity;
import com.ellavel.shared.DBConnector;
import com.ellavel.shared.LoginLogConstants;

import java.sql.Connection;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.EntityManager;

public class LoginLogDAOImpl {

	protected EntityManager em;

	

	public void add(LoginLogEntity loginLogEntity) {
		Statement statement = null;
		Connection   conn = null;
		
		try {
			System.out.println("Add loginLogEntity loginLogEntity loginLogEntity");
			conn= DBConnector.getConnection();
			StringBuilder query = new StringBuilder("insert into ESRV_OWNER.LOGIN_LOG values ( ");
			// A null civil id is appended as the text null, which SQL reads as NULL.
			query.append(loginLogEntity.getReal_civil_id());
			query.append(",");
			
			if (loginLogEntity.getUserName() != null) {
				query.append("'");
				// single quotes are doubled so the value stays inside the SQL literal
				query.append(loginLogEntity.getUserName().replace("'", "''"));
				query.append("'");
			} else {
				query.append("NULL");
			}
			
			query.append(" , SYSDate,");
			if (loginLogEntity.getClientIpAddress() != null) {
				query.append("'");
				query.append(loginLogEntity.getClientIpAddress().replace("'", "''"));
				query.append("'");
			} else {
				query.append("NULL");
			}
			query.append(",");
			if (loginLogEntity.getChannelId() != null) {
				query.append(loginLogEntity.getChannelId());
			} else {
				// For civil id 123, user O'Neil, no IP and no channel, the query becomes values (
				// 123,'O''Neil' , SYSDate,NULL,1).
				query.append(""+LoginLogConstants.CHANNEL_ID_PORTAL);
			}
			query.append(")");
			System.out.println("LoginLog Query >>>" + query.toString());
			statement = conn.createStatement();
			statement.executeUpdate(query.toString());
			System.out.println("Add LOG");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (statement != null)
					statement.close();
			} catch (Exception ignore) {
			}
			try {
				// This closes this thread's connection cached in DBConnector.
				if (conn != null)
					conn.close();
			} catch (Exception ignore) {
			}
		}
	}
	
	private void em() {
		 try { InitialContext ic = new InitialContext();
		 // On a naming failure the trace is printed and em keeps its old value.
		 em = (EntityManager) ic.lookup("java:comp/env/jdbc/ESRVDS");
		 } catch (NamingException e) { e.printStackTrace(); }

	}
}
