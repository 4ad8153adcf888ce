/*
 * Finds where a named remote session bean is deployed and calls it to record logins. The
 * constructor runs detectInfo, which reads the server URL and admin credentials for the session
 * name from the esrv database into fields. getInstance later uses those fields to open a WebLogic
 * JNDI context, look up the session name and narrow the result to the interface class named after
 * the '#'. add builds an entity from the DTO and hands it to that remote bean, so it depends on
 * the constructor having found a row.
 */
package com.ellavel.client;

import com.ellavel.dto.LoginLogDTO;
import com.ellavel.dto.converter.LoginLogEntityBuilder;
import com.ellavel.entity.LoginLogEntity;
import com.ellavel.session.loginlog.LoginLogEJB;
import com.ellavel.shared.DBConnector;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

public class LoginLogClient {

	private String jndiURL;
	private String serverInfo;
	private String userName;
	private String password;
	public LoginLogClient(){
		try {
			// The text before '#' is the JNDI name looked up later, and the text after it is the
			// class name getInstance loads.
			detectInfo("LoginLog-LoginLog-LoginLogEJB#com.ellavel.session.loginlog.LoginLogEJB");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void add(LoginLogDTO request){
		LoginLogEntity loginLogEntity = new LoginLogEntityBuilder().withBasicInfo(request).build();
		// A new JNDI lookup happens on every call; if it fails, getSESSION yields null and this
		// call throws NullPointerException.
		getSESSION().add(loginLogEntity);
	}
	
	/** get the ejb object
	 * @return LoginLogEJB 
	 */
	public LoginLogEJB getSESSION(){
		LoginLogEJB objEjb = null;  
		// Any failure, including an Error, is printed and turned into a null return.
		try{
			objEjb = getInstance();
		}catch(Exception e){
			System.out.println("Error ");
			e.printStackTrace();
			return null;
		}catch(Throwable e){
			e.printStackTrace();
			return null;
		} 
		return objEjb;
	}
	
	private void detectInfo(String sessionName) throws SQLException {
		StringBuilder detectInfoQuery = new StringBuilder(" SELECT concat(concat(concat(IIOP_PROTOCOL,'://'), HOST_IP),concat(':',IIOP_PORT)) as SERVER_URL , ");
		detectInfoQuery.append("ADMIN_USER_NAME AS USER_NAME, ADMIN_PASSWORD AS PASSWORD from TECH_DPL_SERVER ");
		detectInfoQuery.append(" where id in (select SERVERID from EJB_SESSIONS where ejb_sessions.ejb_session_id ='");
		detectInfoQuery.append(sessionName + "' ) ");
		Statement stm = null;
		ResultSet rst = null;
		Connection conn = null;
		try {
			conn = DBConnector.getEsrvConnection();
			stm = conn.createStatement();
			System.out.println(detectInfoQuery.toString());
			rst = stm.executeQuery(detectInfoQuery.toString());
			// Only the first matching row is used; with no row the four fields keep their previous
			// values, which are null on a new client.
			while(rst.next()){
				System.out.println(rst.getString(1));
				System.out.println(rst.getString(2));
				jndiURL = sessionName; 
				serverInfo = rst.getString(1);
				userName = rst.getString(2);
				password = rst.getString(3);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {if (stm != null) stm.close();} catch (Exception ignore) { }
			try {if (rst != null) rst.close();} catch (Exception ignore) { }
			try {
				// This closes this thread's cached esrv connection, which is the same object as conn.
				// The next getEsrvConnection opens a new one.
				DBConnector.cleanEsrvResources();
				if (conn != null) conn.close();
			} catch (Exception ignore) { }
		}
	}
	
	@SuppressWarnings("unused")
	private Statement getDataSourceConnection() {
		try {
			DataSource dataSource = getDataSource();
			return ((dataSource.getConnection()).createStatement());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * @return DataSource
	 */
	private static DataSource getDataSource() {
		try {
			InitialContext context = new InitialContext();
			// A naming failure is printed and null is returned.
			DataSource dataSource = (DataSource) context.lookup("esrv");
			return dataSource;
		} catch (NamingException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public LoginLogEJB getInstance() throws Throwable{
		LoginLogEJB objHome = null;
		final Context lkpContext  = getInitialContext(serverInfo , userName , password);
		System.out.println(" serverInfo : " + serverInfo + " userName : " + userName);
		final Object o = lkpContext.lookup(jndiURL);
		// For the constructor's name this yields com.ellavel.session.loginlog.LoginLogEJB; a name
		// without '#' throws ArrayIndexOutOfBoundsException.
		String ifaceString = jndiURL.split("#")[1];
		final Class iface = Class.forName(ifaceString);
		objHome = (LoginLogEJB) PortableRemoteObject.narrow(o, iface);
		return objHome;
	}
	/**
	 * @param serverInfo
	 * @param userName
	 * @param password
	 * @return Context
	 * @throws NamingException
	 */
	private static Context getInitialContext(String serverInfo, String userName,
			String password) throws NamingException {
		Hashtable map = new Hashtable();
		map.put("java.naming.factory.initial",
				"weblogic.jndi.WLInitialContextFactory");
		map.put("java.naming.provider.url", serverInfo);
		map.put("java.naming.security.principal", userName);
		map.put("java.naming.security.credentials", password);

		return new InitialContext(map);
	}
	
	
}
