/*
 * Lists the report statuses in order, each holding an int equal to its position, so values() can
 * map server numbers.
 */
package com.norteren.bgt.pojo;

public enum BaoGuangStatus {
	// 未审核:未审核, 已录用:已经进入公司内部流程, 已拒绝:直接退回, 待企业反馈:工信部无法判断
	// 待用户反馈:反馈给用户, 未采用:申请过反馈但未得到回应,未审核状态为隐藏或展示中
	unverified(0), accepting(1), rejected(2), pending_company_feedback(3), pending_user_feedback(
			4), not_adopted(5) ,adopted(6);

	private final int value;

	public final int getValue() {
		return value;
	}

	BaoGuangStatus(int value) {
		this.value = value;
	}
};
