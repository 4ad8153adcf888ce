package com.ellavel.session.loginlog;

import com.ellavel.dao.LoginLogDAOImpl;
import com.ellavel.entity.LoginLogEntity;

import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * The mappedName, then '#', then the interface's full class name form the lookup string that
 * LoginLogClient uses.
 */
@Stateless(name = "LoginLogEJB" , mappedName = "LoginLog-LoginLog-LoginLogEJB")
@Remote(value = {LoginLogEJB.class})
public class LoginLogEJBBean  implements LoginLogEJB {

	LoginLogDAOImpl loginLogDAOImpl = new LoginLogDAOImpl();
	
	@Override
	public void add(LoginLogEntity loginLogEntity) {
		System.out.println("loginLogDAOImpl add");
		loginLogDAOImpl.add(loginLogEntity);
	}

}
