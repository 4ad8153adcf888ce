package com.ellavel.dao;

import com.ellavel.dto.WFtaskDTO;
import com.ellavel.shared.DBConnector;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.sql.DataSource;

public class WFtaskDAO {

	DataSource ds = null;
	Connection conn = null;
	
	/**
	 * Deletes COMPOSITE_INSTANCE rows before WFTASK rows, because the first statement's subqueries
	 * read WFTASK for the instance id and composite DN. Returns true on success and null on any
	 * exception.
	 */
	public Boolean deleteRequest(WFtaskDTO request) {
		try {
			System.out.println("WFtaskDAO >> start Method deleteRequest");
			Connection conn = DBConnector.getSOAInfraConnection();
			
			StringBuilder query = new StringBuilder("DELETE FROM  COMPOSITE_INSTANCE CO WHERE  CO.ID IN ( ");
			query.append("SELECT WF.COMPOSITEINSTANCEID FROM  WFTASK WF WHERE WF.COMPOSITEINSTANCEID = ");
			// requestNo and requestType are appended as bare numbers. A null value becomes the
			// text null inside the SQL.
			query.append(request.getRequestNo());
			query.append(" AND PROTECTEDTEXTATTRIBUTE4 = ");
			query.append(request.getRequestType());
			query.append(" ) ");
			query.append(" AND  COMPOSITE_DN IN ( ");
			query.append("SELECT WF.COMPOSITEDN FROM  WFTASK WF WHERE WF.COMPOSITEINSTANCEID = ");
			query.append(request.getRequestNo());
			query.append(" AND PROTECTEDTEXTATTRIBUTE4 = ");
			query.append(request.getRequestType());
			query.append(" ) ");
			
			System.out.println("WFtaskDAOWFtaskDAOWFtaskDAOWFtaskDAOWFtaskDAOWFtaskDAOWFtaskDAOWFtaskDAO222" + query.toString());
			
			
			StringBuilder query2 = new StringBuilder("DELETE FROM  WFTASK WF WHERE  WF.COMPOSITEINSTANCEID = ");
			query2.append(request.getRequestNo());
			query2.append(" AND PROTECTEDTEXTATTRIBUTE4 = ");
			query2.append(request.getRequestType());
			
			
			System.out.println("WFtaskDAO >> deleteRequest Query >>> " + query2.toString());
			Statement statement = conn.createStatement();
			statement.executeUpdate(query.toString());
			statement.executeUpdate(query2.toString());
			statement.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * Returns null for a null or blank taskId, when no row has a non-null id, or on any error.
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
			// Uses only the first non-null COMPOSITEINSTANCEID. It is read as text and parsed, so
			// a non-numeric value ends in the catch and yields null.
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
