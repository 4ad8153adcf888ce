package com.ellavel.session.loginlog;

import com.ellavel.entity.LoginLogEntity;

import javax.ejb.Remote;

/**
 * Remote business view. LoginLogClient narrows lookups of the bean's mapped name to this type.
 */
@Remote
public interface LoginLogEJB {

	public void add(LoginLogEntity loginLogEntity);
	
}
