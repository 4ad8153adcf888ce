package com.ellavel.dto;

import java.io.Serializable;

/**
 * Sent as the argument of the remote WFtaskSession interface, so it must stay Serializable.
 * requestNo and requestType are bound into the delete SQL as numbers.
 */
public class WFtaskDTO  implements Serializable{

	private static final long serialVersionUID = 1L;

	private Long requestNo;
	private Long requestType;
	private String taskID;
	
	public void setRequestNo(Long requestNo) {
		this.requestNo = requestNo;
	}
	
	public Long getRequestNo() {
		return this.requestNo;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}
	
	public String getTaskID() {
		return this.taskID;
	}

	public void setRequestType(Long requestType) {
		this.requestType = requestType;
	}
	
	public Long getRequestType() {
		return this.requestType;
	}

}
