package com.ellavel.entity;

import com.ellavel.shared.SqlDateAdapter;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The DAO writes rows with plain SQL into ESRV_OWNER.LOGIN_LOG, not through this mapping.
 */
@Entity
@NamedQueries({
		@NamedQuery(name = "LoginLogEntity.findAll", query = "select o from LoginLogEntity o") })
@Table(name = "LOGIN_LOG", schema = "ESRV_OWNER")
public class LoginLogEntity implements Serializable {

	// The entity is serialized to the remote EJB, so changing this value breaks compatibility with
	// instances serialized before.
	private static final long serialVersionUID = 1L;
	// Two @Id fields form the key, civil id plus login time, so one person can have many login
	// rows.
	@Id
	@Column(name = "REAL_CIVIL_ID", nullable = false)
	private Long real_civil_id;

	@Column(name = "USER_NAME")
	private String userName;

	@Id
	@Column(name = "LOGIN_TIME_STAMP", nullable = false)
	private Timestamp loginTimeStamp;

	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	@Column(name = "CHANNEL_ID")
	private Long channelId;

	public LoginLogEntity() {

	}

	// Leaves clientIpAddress null.
	public LoginLogEntity(Long real_civil_id, String userName,
			Timestamp loginTimeStamp, Long channelId) {
		this.real_civil_id = real_civil_id;
		this.userName = userName;
		this.loginTimeStamp = loginTimeStamp;
		this.channelId = channelId;
	}

	/**
	 * @param real_civil_id
	 *            the real civil id to set
	 */
	public void setReal_civil_id(Long real_civil_id) {
		this.real_civil_id = real_civil_id;
	}

	/**
	 * @return the real civil id
	 */
	public Long getReal_civil_id() {
		return real_civil_id;
	}

	
	/**
	 * @param userName
	 *            the user name to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the user name
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param loginTimeStamp
	 *            the login time stamp to set
	 */
	public void setLoginTimeStamp(Timestamp loginTimeStamp) {
		this.loginTimeStamp = loginTimeStamp;
	}

	/**
	 * @return the login time stamp
	 */
	@XmlJavaTypeAdapter(value = SqlDateAdapter.class, type = Date.class)
	public Timestamp getLoginTimeStamp() {
		return loginTimeStamp;
	}
	
	/**
	 * @param clientIpAddress
	 *            the client IP address to set
	 */
	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}

	/**
	 * @return the client IP address
	 */
	public String getClientIpAddress() {
		return clientIpAddress;
	}

	/**
	 * @param channelId
	 *            the channel id to set
	 */
	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	/**
	 * @return the channel id
	 */
	public Long getChannelId() {
		return channelId;
	}
}
