package com.ec.common.query;

import java.util.Map;

/**
 * A query that implements this interface can get parameters in String without
 * reflection <br>
 * It is especially for mybatis or other query support.<br>
 * The user needn't to use reflection which is take up many system resource
 * 
 */
public interface QueryGetParameters {
	/**
	 * this get all parameters which the query have to String Received the
	 * javabean query
	 */
	public Map<String, String> getParameters();
}
