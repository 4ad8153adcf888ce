/*
 * Copies the civil id, user name, client IP and channel id from a DTO onto an entity; the login
 * timestamp is not copied. build returns the same instance each time, and the second constructor
 * updates a given entity in place.
 */
package com.ellavel.dto.converter;

import com.ellavel.dto.LoginLogDTO;
import com.ellavel.entity.LoginLogEntity;

public class LoginLogEntityBuilder
{
    private LoginLogEntity loginLogEntity;
    
    public LoginLogEntityBuilder() {
    	loginLogEntity = new LoginLogEntity();
    }
    
    public LoginLogEntityBuilder(final LoginLogEntity loginLogEntity) {
    	this.loginLogEntity = loginLogEntity;
    }
    
    public LoginLogEntityBuilder withBasicInfo(final LoginLogDTO loginLog) {
    	loginLogEntity.setReal_civil_id(loginLog.getReal_civil_id());
    	loginLogEntity.setUserName(loginLog.getUserName());
    	loginLogEntity.setClientIpAddress(loginLog.getClientIpAddress());
    	loginLogEntity.setChannelId(loginLog.getChannelId());
        return this;
    }
    
    public LoginLogEntity build() {
        return loginLogEntity;
    }
}
