/*
 * Deletes a workflow request's composite instance and task rows, and looks up the composite
 * instance id of a task, each call opening its own connection from DBConnector. deleteRequest runs
 * two parameterized deletes in a fixed order: composite instance rows first, located through
 * WFTASK, then the WFTASK rows themselves.
 */
package com.ellavel.dao;

import com.ellavel.dto.WFtaskDTO;
import com.ellavel.shared.DBConnector;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.DataSource;

public class WFtaskDAO {

	// Data source
	DataSource ds = null;
	// Connection
	Connection conn = null;
	
	/**
	 * Returns TRUE once both deletes run; any exception prints a stack trace and yields null, so
	 * callers never see FALSE.
	 */
	public Boolean deleteRequest(WFtaskDTO requestDTO){
		
		try {
			
			System.out.println("WFtaskDAO >> start Method deleteRequest");
			Connection conn = DBConnector.getSOAInfraConnection();
			// The request number and type are each bound twice, once per subquery, so a row is
			// removed only if both its ID and COMPOSITE_DN come from WFTASK rows matching that
			// pair.
			StringBuilder query = new StringBuilder("DELETE FROM  COMPOSITE_INSTANCE CO WHERE  CO.ID IN ( ");
			query.append("SELECT WF.COMPOSITEINSTANCEID FROM  WFTASK WF WHERE WF.COMPOSITEINSTANCEID = ");
			query.append("?");
			query.append(" AND PROTECTEDTEXTATTRIBUTE4 = ");
			query.append("?");
			query.append(" ) ");
			query.append(" AND  COMPOSITE_DN IN ( ");
			query.append("SELECT WF.COMPOSITEDN FROM  WFTASK WF WHERE WF.COMPOSITEINSTANCEID = ");
			query.append("?");
			query.append(" AND PROTECTEDTEXTATTRIBUTE4 = ");
			query.append("?");
			query.append(" ) ");
			
			System.out.println("WFtaskDAOWFtaskDAOWFtaskDAOWFtaskDAOWFtaskDAOWFtaskDAOWFtaskDAOWFtaskDAO222" + query.toString 
					());
			
			StringBuilder query2 = new StringBuilder("DELETE FROM  WFTASK WF WHERE  WF.COMPOSITEINSTANCEID = ");
			query2.append("?");
			query2.append(" AND PROTECTEDTEXTATTRIBUTE4 = ");
			query2.append("?");
			
			
			System.out.println("WFtaskDAO >> deleteRequest Query >>> " + query2.toString());

			PreparedStatement statement = conn.prepareStatement(query.toString());
			statement.setObject(1, requestDTO.getRequestNo());
			statement.setObject(2, requestDTO.getRequestType());
			statement.setObject(3, requestDTO.getRequestNo());
			statement.setObject(4, requestDTO.getRequestType());
			statement.executeUpdate();
			statement.close();
			// Must run after the first delete, whose subqueries read the WFTASK rows removed here.
			PreparedStatement statement2 = conn.prepareStatement(query2.toString());
			statement2.setObject(1, requestDTO.getRequestNo());
			statement2.setObject(2, requestDTO.getRequestType());
			statement2.executeUpdate();
			statement2.close();
		
		
			return Boolean.TRUE;
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			return null;
			
		}
		
	}
	
	
	/**
	 * Returns null for a null or blank task id, when no row has a non-null value, or on any
	 * exception.
	 */
	public Long getCompositeInstanceId(String taskId) {
		Long result = null;
		try {
			System.out.println("WFtaskDAO >> start Method getCompositeInstanceId");
			Connection conn = DBConnector.getSOAInfraConnection();
			
			if(taskId == null || taskId.trim().equals(""))
				return result;
				
				
			StringBuilder query = new StringBuilder("SELECT WF.COMPOSITEINSTANCEID FROM  WFTASK WF WHERE  WF.TASKID = ?");
	
			System.out.println("WFtaskDAO >> getCompositeInstanceId Query >>> " + query.toString());
			PreparedStatement statement = conn.prepareStatement(query.toString());
			statement.setString(1, taskId);
			ResultSet rs = statement.executeQuery();
			// Keeps the first non-null value; a non-numeric string makes Long.valueOf throw, which
			// is caught, leaving null.
			while (rs.next()) {
				if (rs.getString(1) != null) {
					result = Long.valueOf(rs.getString(1));
					break;
				}
			}
			statement.close();
			return result;
		} catch (Exception e) {
			System.out.println("Failed to get CompositeInstanceId ...");
			e.printStackTrace();
		}
		
		return result;
	}
	
	

}
