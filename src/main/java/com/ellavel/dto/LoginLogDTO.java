/*
 * Holds the four login values as plain fields with no checks; each getter returns what its setter
 * last stored, and all start null, so channelId stays null when a caller leaves it unset.
 */
package com.ellavel.dto;

import java.io.Serializable;

/**
 * What a caller of LoginLogClient.add fills; LoginLogEntityBuilder copies it into a LoginLogEntity.
 */
public class LoginLogDTO  implements Serializable{

	/**
	 * Explicit version keeps the serialized form's identity fixed while the fields stay as they
	 * are.
	 */
	private static final long serialVersionUID = 1L;

	private Long real_civil_id;
	private String userName;
	private String clientIpAddress;
	private Long channelId;
	
	public void setReal_civil_id(Long real_civil_id) {
		this.real_civil_id = real_civil_id;
	}
	
	public Long getReal_civil_id() {
		return this.real_civil_id;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getUserName() {
		return this.userName;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}
	
	public String getClientIpAddress() {
		return this.clientIpAddress;
	}

	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}
	
	public Long getChannelId() {
		return this.channelId;
	}

}
