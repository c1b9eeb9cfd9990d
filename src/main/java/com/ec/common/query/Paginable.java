package com.ec.common.query;

/**
 * mybatis 查询之后得分页处理
 *
 */
public interface Paginable {

	/**
	 * 如果发现当页无结果，就向前一页移动
	 */
	public int getPrePage();
}
