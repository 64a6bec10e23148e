/*
 * Pairs a gift id with how many the role holds; it is serializable so it is saved inside RoleVO.
 */
package com.game.vo;

import java.io.Serializable;

public class RoleGiftVO implements Serializable {
	public int id;
	public int count;

	public RoleGiftVO(int id, int count) {
		this.id = id;
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
