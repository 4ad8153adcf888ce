package com.ellavel.session;

import com.ellavel.dao.WFtaskDAO;
import com.ellavel.dto.WFtaskDTO;

import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * mappedName must equal the part before '#' in the name the client looks up.
 */
@Stateless(
		name = "WFtaskSession", mappedName = "SoaInfraEJB-SoaInfraEJB-WFtaskSession"
			)
	    
		@Remote(WFtaskSession.class)
		
public class WFtaskSessionBean implements WFtaskSession{

	WFtaskDAO wFtaskDAOImpl = new WFtaskDAO();
	
	@Override
	public Boolean deleteRequest(WFtaskDTO requestDTO) {
		System.out.println("wFtaskDAOImplwFtaskDAOImplwFtaskDAOImplwFtaskDAOImpl");
		return wFtaskDAOImpl.deleteRequest(requestDTO);
	}

}
