package com.ellavel.shared;

import java.sql.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Lets JAXB bind a java.sql.Date as a java.util.Date, as LoginLogEntity names it.
 */
public class SqlDateAdapter extends XmlAdapter<java.util.Date, Date> {

	@Override
	public Date unmarshal(java.util.Date value) {
		return value == null ? null : new Date(value.getTime());
	}

	@Override
	public java.util.Date marshal(Date value) {
		return value == null ? null : new java.util.Date(value.getTime());
	}

}
