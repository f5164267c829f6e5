/*
 * Serializable body for committing an exception: order id, process code, task id, an exception
 * code and the list of CommitExcptionItem answers.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

public class CommitExcptionModel implements Serializable {

	private String orderId;
	private String processCode;
	private String taskId;
	private String exception_code;
	private List<CommitExcptionItem> answers;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	/**
	 * exception_code has a setter but no getter, so nothing in this class reads it back.
	 */
	public void setException_code(String exception_code) {
		this.exception_code = exception_code;
	}

	public List<CommitExcptionItem> getAnswers() {
		return answers;
	}

	/**
	 * Keeps the passed list itself, so later changes the caller makes to it show up here.
	 */
	public void setAnswers(List<CommitExcptionItem> commitExcptionItems) {
		this.answers = commitExcptionItems;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}
}
