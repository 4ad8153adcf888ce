/*
 * Remote contract that the client looks up and the stateless bean implements.
 */
package com.ellavel.session;

import com.ellavel.dto.WFtaskDTO;

import javax.ejb.Remote;

@Remote
public interface WFtaskSession {

	public Boolean deleteRequest(WFtaskDTO request);
	public Long getCompositeInstanceId(String taskId);
	
}
