package com.ec.common.dao;

import java.io.Serializable;

/**
 * A generic DAO (data access object) to execute ORM operations against any
 * entity that can be persisted to Database.
 * 
 * @param <T>
 *            a type variable
 * @param <PK>
 *            the primary key for that type
 */
public interface GenericDao<T, PK extends Serializable> {

	/**
	 * 
	 * @return sqlmap xml configuration file namespace inside the DAO
	 *         implementation class.
	 */
	public String getSqlMapSpace();

	/**
	 * retrieve data for an entity.
	 * 
	 * @param pkId
	 *            the id
	 */
	public T get(PK pkId);

	/**
	 * Checks whether an entity with this primary key is stored, without loading it through get.
	 */
	public boolean exists(PK pkId);
	/**
	 * Saves an entity.
	 * 
	 * @param entity
	 */
	PK save(T entity);

}
