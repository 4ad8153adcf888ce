package com.ellavel.session;

import com.ellavel.dto.WFtaskDTO;

import javax.ejb.Remote;

@Remote
public interface WFtaskSession {
	
	/**
	 * Remote contract. The client narrows its lookups to this interface.
	 */
	public Boolean deleteRequest(WFtaskDTO requestDTO);

}
