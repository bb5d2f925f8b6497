package com.norteren.bgt.pojo;

/**
 * What a followed item is, sent as "type" to the follow calls: 0 exposure, 1 event, 2 news, 3 company.
 */
public interface IUserInfoType {
	/**
	 * Implementations return one of the codes listed above.
	 */
	int getType();
}
