package com.ellavel.session;

import com.ellavel.dao.WFtaskDAO;
import com.ellavel.dto.WFtaskDTO;

import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * Stateless remote bean that logs each call and hands it to its WFtaskDAO, returning the DAO's
 * result unchanged. Its mappedName is the part before '#' of the name the client queries and looks
 * up.
 */
@Stateless(name = "WFtaskSession" , mappedName = "SoaInfraEJB-SoaInfraEJB-WFtaskSession")
@Remote(value = {WFtaskSession.class})
public class WFtaskSessionBean  implements WFtaskSession {

	WFtaskDAO wFtaskDAOImpl = new WFtaskDAO();
	
	@Override
	public Boolean deleteRequest(WFtaskDTO request) {
		System.out.println("wFtaskDAOImpl deleteRequest");
		return wFtaskDAOImpl.deleteRequest(request);
	}
	
	@Override
	public Long getCompositeInstanceId(String taskId) {
		System.out.println("wFtaskDAOImpl getCompositeInstanceId");
		return wFtaskDAOImpl.getCompositeInstanceId(taskId);
	}
	

}
