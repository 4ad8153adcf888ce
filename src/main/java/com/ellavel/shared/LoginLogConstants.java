/*
 * Channel ids for LOGIN_LOG; the DAO uses portal when none is given.
 */
package com.ellavel.shared;

public interface LoginLogConstants {
	public static final Long CHANNEL_ID_CSC = 0L;
	public static final Long CHANNEL_ID_PORTAL = 1L;
	public static final Long CHANNEL_ID_MOBILE = 2L;

}
