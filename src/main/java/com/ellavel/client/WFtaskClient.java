/*
 * Finds the provider URL and admin credentials for a remote session bean in the esrv database,
 * then looks the bean up over JNDI and forwards deleteRequest and getCompositeInstanceId to it.
 * The constructor runs detectInfo once to fill the four fields. getInstance reads those fields on
 * every call, builds a new context and narrows the looked-up object to the interface named after
 * '#'. Query and lookup failures are printed, not thrown.
 */
package com.ellavel.client;

import com.ellavel.dto.WFtaskDTO;
import com.ellavel.session.WFtaskSession;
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

public class WFtaskClient {

	/**
	 * The full session string given to detectInfo is used whole as the JNDI lookup name, and its
	 * text after '#' is used as the interface class name; it stays null when no row matches.
	 */
	private String jndiURL;
	private String serverInfo;
	private String userName;
	private String password;
	
	
	public WFtaskClient(){
		try {
			System.out.println("WFtaskClientWFtaskClientWFtaskClientWFtaskClientWFtaskClient");
			detectInfo("SoaInfraEJB-SoaInfraEJB-WFtaskSession#com.ellavel.session.WFtaskSession");
		} catch (SQLException e) {
			
			e.printStackTrace();
		}
	}
	
	public Boolean deleteRequest(WFtaskDTO request) {
		return getSESSION().deleteRequest(request);
	}

	
	public Long getCompositeInstanceId(String taskId) {
		return getSESSION().getCompositeInstanceId(taskId);
	}
	

	/**
	 * Returns null instead of throwing when the context, lookup, narrowing or cast fails, and the
	 * failure is only printed.
	 */
	private WFtaskSession getSESSION(){
		try {
			return getInstance();
		} catch (Exception e) {
			System.out.println("Error ");
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	
	private void detectInfo(String sessionName) throws SQLException {
		Statement stm = null;
		StringBuilder detect_Info_QUERY = new StringBuilder(" SELECT concat(concat(concat(IIOP_PROTOCOL,'://'), HOST_IP),concat(':',IIOP_PORT)) as SERVER_URL , ");
		detect_Info_QUERY.append("ADMIN_USER_NAME AS USER_NAME, ADMIN_PASSWORD AS PASSWORD from TECH_DPL_SERVER ");
		detect_Info_QUERY.append(" where id in (select SERVERID from EJB_SESSIONS where ejb_sessions.ejb_session_id ='");
		// The whole session name, including its '#interface' suffix, must equal
		// ejb_sessions.ejb_session_id.
		detect_Info_QUERY.append(sessionName+"' ) ");
		ResultSet rst = null;
		
		try {
			Connection conn = DBConnector.getEsrvConnection();
			stm = conn.createStatement();
			System.out.println(detect_Info_QUERY.toString());
			rst = stm.executeQuery(detect_Info_QUERY.toString());
			// Only the first matching row is read.
			if (rst.next()) {
				System.out.println("serverInfo"+rst.getString(1));
				System.out.println("userName"+rst.getString(2));
				
				
				this.jndiURL = sessionName;
				this.serverInfo = rst.getString(1);
				this.userName = rst.getString(2);
				this.password = rst.getString(3);
			}
			stm.close();
			// Closes this thread's cached esrv connection, so the next getEsrvConnection on the
			// thread opens a new one.
			DBConnector.cleanEsrvResources();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// statement and result set stay null when the connection or query fails
			if (stm != null)
				stm.close();
			DBConnector.cleanEsrvResources();
			if (rst != null)
				rst.close();
		}

	}

	/**
	 * Builds a new WebLogic context on every call, so every getSESSION call does a fresh remote
	 * lookup. Any failure here reaches getSESSION, which prints it and returns null.
	 */
	public WFtaskSession getInstance() throws Throwable {
		Context lkpContext = getInitialContext(this.serverInfo,this.userName,this.password);
		System.out.println(" serverInfo : "+serverInfo+" userName : "+userName);
		Object o = lkpContext.lookup(this.jndiURL);
		// Takes the text after the first '#'. A name without '#' throws here, and getSESSION then
		// returns null.
		String ifaceString = this.jndiURL.split("#")[1];
		Class<?> iface = Class.forName(ifaceString);
		// Converts the remote reference to the interface type so that the cast below applies to an
		// IIOP stub.
		o = PortableRemoteObject.narrow(o,iface);
		return 	(WFtaskSession) o;
	}

	/**
	 * Establish an initial context
	 * 
	 * @throws NamingException
	 */
	private static Context getInitialContext(String serverInfo,String userName,String password) throws NamingException {
		Hashtable map = new Hashtable();
		map.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
		map.put(Context.PROVIDER_URL, serverInfo);
		map.put(Context.SECURITY_PRINCIPAL, userName);
		map.put(Context.SECURITY_CREDENTIALS, password);
		return new InitialContext(map);
	}


	
}
