package com.ellavel.example;

import com.ellavel.client.LoginLogClient;
import com.ellavel.client.WFtaskClient;
import com.ellavel.dto.LoginLogDTO;
import com.ellavel.dto.WFtaskDTO;
import com.ellavel.session.WFtaskSessionBean;
import com.ellavel.session.loginlog.LoginLogEJBBean;

import java.sql.Connection;
import java.sql.Statement;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.h2.jdbcx.JdbcDataSource;

import weblogic.jndi.WLInitialContextFactory;

/**
 * Does WebLogic's part, then a caller's, by its arguments:
 *   delete <requestNo> <requestType>
 *   composite <taskId>
 *   login <civilId> <userName> <ip> [channelId]
 * The database is the setting esrv.db.url, by default a file database under target/.
 */
public class BackEndExample {

	public static void main(String[] args) throws Exception {
		deploy();
		if ("delete".equals(args[0])) {
			WFtaskDTO request = new WFtaskDTO();
			request.setRequestNo(Long.valueOf(args[1]));
			request.setRequestType(Long.valueOf(args[2]));
			System.out.println("deleteRequest >> " + new WFtaskClient().deleteRequest(request));
		} else if ("composite".equals(args[0])) {
			System.out.println("getCompositeInstanceId >> " + new WFtaskClient().getCompositeInstanceId(args[1]));
		} else if ("login".equals(args[0])) {
			LoginLogDTO login = new LoginLogDTO();
			login.setReal_civil_id(Long.valueOf(args[1]));
			login.setUserName(args[2]);
			login.setClientIpAddress(args[3]);
			login.setChannelId(args.length > 4 ? Long.valueOf(args[4]) : null);
			new LoginLogClient().add(login);
		}
	}

	/**
	 * WebLogic's part: the stand-in becomes the default context factory, the data sources are bound
	 * to the H2 database with the schema applied, and each bean is bound under its mappedName, '#'
	 * and its remote interface's name.
	 */
	public static void deploy() throws Exception {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, WLInitialContextFactory.class.getName());
		JdbcDataSource ds = new JdbcDataSource();
		ds.setURL(System.getProperty("esrv.db.url", "jdbc:h2:./target/esrv;MODE=Oracle"));
		try (Connection conn = ds.getConnection(); Statement statement = conn.createStatement()) {
			statement.execute("RUNSCRIPT FROM 'classpath:/esrv-schema.sql'");
		}
		Context ctx = new InitialContext();
		for (String name : new String[] { "esrv", "jdbc/ESRVDS", "jdbc/SOADataSource" }) {
			ctx.rebind(name, ds);
		}
		for (Object bean : new Object[] { new WFtaskSessionBean(), new LoginLogEJBBean() }) {
			String mappedName = bean.getClass().getAnnotation(Stateless.class).mappedName();
			Class<?> remote = bean.getClass().getAnnotation(Remote.class).value()[0];
			ctx.rebind(mappedName + "#" + remote.getName(), bean);
		}
	}

}
